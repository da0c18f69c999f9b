package signin.api;

import android.content.Context;
import android.os.Looper;

/**
 * Builds the client for SignIn.API; the options cast throws ClassCastException for any
 * non-SignInOptions value, though the result is otherwise unused.
 */
public final class SignInClientBuilder extends u9.a_2.a_3 {
    @Override
    public final u9.a_2.f_2 a(Context context, Looper looper, x9.d_2 settings, Object options, u9.e_2.a_2 connectionCallbacks, u9.e_2.b_2 failedListener) {
        SignInOptions signInOptions = (SignInOptions) options;
        // The true flag and settings-derived extras come from the settings, not the options.
        return new sa.a_2(context, looper, true, settings, sa.a_2.l0(settings), connectionCallbacks, failedListener);
    }
}
