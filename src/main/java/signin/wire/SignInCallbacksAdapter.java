/*
 * Adds no members to the stub; subclasses still supply onResolveAccount.
 */
package signin.wire;

public abstract class SignInCallbacksAdapter extends SignInCallbacksStub {
}
