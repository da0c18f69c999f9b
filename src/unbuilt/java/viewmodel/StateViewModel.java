package viewmodel;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.v0_2;

/**
 * Holds five observable slots for progress, error, success, message and result; callers read them
 * through the getters below.
 */
public final class StateViewModel extends v0_2 {
    public d0_2 progress = new d0_2();
    public d0_2 error = new d0_2();
    public d0_2 success = new d0_2();
    public d0_2 message = new d0_2();
    public d0_2 result = new d0_2();

    public final d0_2 getProgress() {
        return progress;
    }

    public final d0_2 getResult() {
        return result;
    }

    public final d0_2 getSuccess() {
        return success;
    }

    public final d0_2 getMessage() {
        return message;
    }

    public final d0_2 getError() {
        return error;
    }
}
