/*
 * Reads the saved Google sign-in account from a private SharedPreferences file through a single
 * process-wide instance. getInstance creates that instance lazily under a static lock.
 * getSavedAccount reads the default account id, builds the per-account key from it, and parses the
 * string stored there. Each preference read is taken under the instance's own lock.
 */
package auth.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

import com.google.android.gms.common.internal.Preconditions;

public class SignInAccountStore {


    public static final Lock instanceLock = new ReentrantLock();

    public static SignInAccountStore instance;
    public final Lock lock;
    public final SharedPreferences prefs;

    public SignInAccountStore(Context context) {
        lock = new ReentrantLock();
        prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static SignInAccountStore getInstance(Context context) {
        Preconditions.checkNotNull(context);
        instanceLock.lock();

        try {
            if (instance == null) {
                // Stored with the application context, since the instance outlives any one caller.
                instance = new SignInAccountStore(context.getApplicationContext());
            }

            return instance;
        } finally {
            instanceLock.unlock();
        }

    }

    public static final String buildKey(String prefix, String key) {
        // A null key becomes "null" in both length and text; e.g. ("googleSignInAccount", "42")
        // yields "googleSignInAccount:42".
        int keyLength = String.valueOf(key).length();
        return (new StringBuilder(prefix.length() + 1 + keyLength)).append(prefix).append(":").append(key).toString();
    }

    public GoogleSignInAccount getSavedAccount() {
        GoogleSignInAccount account = null;
        String userKey = null;
        String accountId = readPref("defaultGoogleSignInAccount");

        // A missing or empty id returns null without a second lookup.
        if (!TextUtils.isEmpty(accountId)) {
            userKey = readPref(buildKey("googleSignInAccount", accountId));

            if (userKey != null) {
                try {
                    account = GoogleSignInAccount.zab(userKey);
                } catch (JSONException e) {
                    // an unreadable stored account is treated as absent
                }
            }
        }

        return account;
    }

    public final String readPref(String key) {
        lock.lock();

        try {
            // Null when the key is absent.
            String value = prefs.getString(key, null);
            return value;
        } finally {
            lock.unlock();
        }

    }
}
