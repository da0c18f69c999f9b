package signin.api;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.e0_2;

/**
 * Builder for SignIn.INTERNAL_API.
 */
public final class InternalClientBuilder extends u9.a_2.a_3 {
    @Override
    public final u9.a_2.f_2 a(Context context, Looper looper, x9.d_2 settings, Object options, u9.e_2.a_2 connectionCallbacks, u9.e_2.b_2 failedListener) {
        // Runs the check on the options before failing.
        e0_2.a(options);
        int clientFlag = sa.a_2.M;
        // no client can be built for the internal API; this always fails
        throw null;
    }
}
