/*
 * Declares the two sign-in API definitions, each pairing a name with its own client builder and
 * client key, plus the profile and email scopes. The builder and key fields are initialized in
 * textual order before the static block that uses them.
 */
package signin.api;

import com.google.android.gms.common.api.Scope;

public abstract class SignInApis {
    public static final u9.a_2.g_2 profileClientKey = new u9.a_2.g_2();
    public static final u9.a_2.g_2 internalClientKey = new u9.a_2.g_2();
    public static final u9.a_2.a_3 apiClientBuilder = new SignInClientBuilder();
    public static final u9.a_2.a_3 internalClientBuilder = new InternalClientBuilder();
    public static final Scope profileScope = new Scope("profile");
    public static final Scope emailScope = new Scope("email");
    public static final u9.a_2 signInApi;
    public static final u9.a_2 signInInternalApi;

    static {
        signInApi = new u9.a_2("SignIn.API", apiClientBuilder, profileClientKey);
        signInInternalApi = new u9.a_2("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
    }

}
