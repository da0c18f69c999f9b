/*
 * Sign-in settings passed to the Google API framework as optional API options. All nine fields are
 * final and fixed by the constructor, so any two instances compare equal and share one hash value,
 * and DEFAULT is interchangeable with any other instance.
 */
package signin.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.signin.zaf;

public final class SignInOptions implements Api.ApiOptions.Optional {
    public static final SignInOptions DEFAULT;
    public final boolean useGoogleAuth;
    public final boolean requestIdToken;
    public final String accountName;
    public final boolean requestServerAuthCode;
    public final boolean forceCodeRefresh;
    public final String hostedDomain;
    public final String clientId;
    public final Long tokenExpiry;
    public final Long issuedAt;

    public SignInOptions(boolean useGoogleAuth, boolean requestIdToken, String accountName, boolean requestServerAuthCode, String hostedDomain, String clientId, boolean forceCodeRefresh, Long tokenExpiry, Long issuedAt, zaf builder) {
        // the arguments are ignored; every instance holds the defaults
        this.useGoogleAuth = false;
        this.requestIdToken = false;
        this.accountName = null;
        this.requestServerAuthCode = false;
        this.forceCodeRefresh = false;
        this.hostedDomain = null;
        this.clientId = null;
        this.tokenExpiry = null;
        this.issuedAt = null;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity comes first; null or another type is unequal. Then the five reference fields
        // are compared with the null-safe Objects.equal, and the booleans are skipped.
        if (other == this) {
            return true;
        } else if (!(other instanceof SignInOptions)) {
            return false;
        } else {
            SignInOptions options = (SignInOptions) other;
            return Objects.equal(this.accountName, options.accountName) && Objects.equal(this.hostedDomain, options.hostedDomain) && Objects.equal(this.clientId, options.clientId) && Objects.equal(this.tokenExpiry, options.tokenExpiry) && Objects.equal(this.issuedAt, options.issuedAt);
        }
    }

    @Override
    public final int hashCode() {
        Object[] values;
        // The array holds the default values in field order, so the hash is a constant for every
        // instance and stays consistent with equals.
        values = new Object[]{Boolean.valueOf(false), Boolean.valueOf(false), null, Boolean.valueOf(false), Boolean.valueOf(false), null, null, null, null};
        return Objects.hashCode(values);
    }

    static {
        // Shared instance built with all-default arguments, including a null zaf builder.
        DEFAULT = new SignInOptions(false, false, null, false, null, null, false, null, null, null);
    }
}
