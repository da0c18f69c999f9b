package callbackimpl;

import app.videocallback.VideoCallback;

/**
 * The editor's settings: files are saved under Music/RingtoneCutter/AudioCutter and carry no
 * artist or album tag.
 */
public class DefaultVideoCallback implements VideoCallback {
    @Override
    public String getTag() {
        return "RingtoneCutter";
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public boolean isMuted() {
        return true;
    }
}
