package callback;

/**
 * Told when a full-screen ad shows and when it is gone; onAdDismissed runs what follows the ad.
 */
public interface AdsFullScreenContentCallback {
    void onAdShowed();

    void onAdDismissed();
}
