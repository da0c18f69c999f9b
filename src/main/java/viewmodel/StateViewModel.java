/*
 * Holds five LiveData holders for Music, Folder and Contact lists. Each is created with no value
 * when the ViewModel is built, and its getter returns that same instance.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenvaro.cutterbase.entity.Contact;
import com.fenvaro.music.base.data.entity.Folder;
import com.fenvaro.music.base.data.entity.Music;

import java.util.List;

public final class StateViewModel extends ViewModel {
    /**
     * The fields are public and non-final. Assigning a new holder leaves existing observers on the
     * old one, while later getter calls return the new one.
     */
    public MutableLiveData<List<Music>> progress = new MutableLiveData<>();
    public MutableLiveData<List<Music>> error = new MutableLiveData<>();
    public MutableLiveData<List<Music>> success = new MutableLiveData<>();
    public MutableLiveData<List<Folder>> message = new MutableLiveData<>();
    public MutableLiveData<List<Contact>> result = new MutableLiveData<>();

    public final MutableLiveData<List<Music>> getProgress() {
        return progress;
    }

    public final MutableLiveData<List<Contact>> getResult() {
        return result;
    }

    public final MutableLiveData<List<Music>> getSuccess() {
        return success;
    }

    public final MutableLiveData<List<Folder>> getMessage() {
        return message;
    }

    public final MutableLiveData<List<Music>> getError() {
        return error;
    }
}
