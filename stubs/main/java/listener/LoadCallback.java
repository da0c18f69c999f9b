// Stand-in for the vendor promotion SDK's load callback (not on any registry).
package listener;

public interface LoadCallback {
    void onSuccess();

    void onFailure(String message);
}
