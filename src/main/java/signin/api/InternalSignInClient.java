/*
 * An Api.Client that binds a zae callback handler and can sign out.
 */
package signin.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.signin.internal.zae;

public interface InternalSignInClient extends Api.Client {
    void bindHandler(zae callbacks);

    void signOut();
}
