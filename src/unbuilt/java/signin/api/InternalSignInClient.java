package signin.api;

/**
 * Client behind the internal sign-in API.
 */
public interface InternalSignInClient extends u9.a_2.f_2 {
    /**
     * Attaches the callbacks that receive results.
     */
    void bindHandler(sa.e_2 callbacks);

    void signOut();
}
