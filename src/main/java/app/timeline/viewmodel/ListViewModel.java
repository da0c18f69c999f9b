/*
 * Holds media item lists and selection state in an AndroidViewModel. The source list is a
 * MutableLiveData whose size is mapped into resultLiveData. A working list is built lazily and
 * refilled from the source by reload. Three more lists are created lazily on first access. Callers
 * read and write the flags, index, names and status booleans directly or through the accessors.
 */
package app.timeline.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.media3.MediaItem;

import media.cache.MediaCacheConfig;

public class ListViewModel extends AndroidViewModel {

    /**
     * Starts as an empty list, so the count mapping first yields 0 rather than no value.
     */
    private final MutableLiveData<List<MediaItem>> sourceList;
    private final Lazy<List<MediaItem>> listValue;
    private final Lazy<MutableLiveData<List<MediaItem>>> listLiveData;
    private final Lazy<MutableLiveData<List<MediaItem>>> secondaryLiveData;
    private final Lazy<List<MediaItem>> tertiaryLiveData;
    private final MutableLiveData<MediaItem> messageLiveData;
    public final LiveData resultLiveData;
    /**
     * Set to -1 at construction, which is below any valid list index.
     */
    public int selectedIndex;
    public boolean pending;
    public boolean loading;
    public int flags;
    public MutableLiveData countLiveData;
    public String selectedName;
    public String defaultName;


    public ListViewModel(Application application) {
        super(application);
        sourceList = new MutableLiveData(new ArrayList());
        listValue = LazyKt.lazy(ListValueInitializer.INSTANCE);
        listLiveData = LazyKt.lazy(LiveListInitializer.INSTANCE);
        secondaryLiveData = LazyKt.lazy(SecondaryLiveInitializer.INSTANCE);
        tertiaryLiveData = LazyKt.lazy(ListInitializer.INSTANCE);
        messageLiveData = new MutableLiveData();
        selectedIndex = -1;
        flags = 769;
        LiveData map = Transformations.map(sourceList, CountMapper.INSTANCE);
        UnitConsumer consumer = UnitConsumer.INSTANCE;
        // observeForever keeps the mapped LiveData active without a lifecycle owner, so a count is
        // computed on each source change. UnitConsumer discards that count.
        map.observeForever(new ObserverAdapter(consumer));
        resultLiveData = map;
        countLiveData = new MutableLiveData(0);
        // get(0) throws if the audio format list is empty, and the same holds for the video list
        // on the next line.
        selectedName = (String) MediaCacheConfig.instance.getAudioFormats().get(0);
        defaultName = (String) MediaCacheConfig.instance.getVideoFormats().get(0);
    }

    public final void reload() {
        this.pending = false;
        // The first call creates the working list lazily. The list is cleared and refilled in
        // place, so references held elsewhere see the new contents.
        List listValue = getListValue();
        listValue.clear();
        // A null source value leaves the working list empty. Example: a source of three items
        // yields three entries, each made by that item's copy().
        List source = (List) sourceList.getValue();
        if (source != null) {
            Intrinsics.checkNotNullExpressionValue(source, "source");
            for (MediaItem item : (List<MediaItem>) source) {
                listValue.add(item.copy());
            }
        }
        // Clears the held list in place without setValue, so observers of that LiveData get no new
        // notification.
        List secList = (List) getSecondaryLiveData().getValue();
        if (secList != null) {
            secList.clear();
        }
    }

    public final String getSelectedName() {
        return selectedName;
    }

    /**
     * Returns the value of the listLiveData lazy, which is created on the first call with an empty
     * list.
     */
    public final MutableLiveData<List<MediaItem>> getSecondaryLiveData() {
        return listLiveData.getValue();
    }

    public final int getFlags() {
        return flags;
    }

    public final MutableLiveData<MediaItem> getMessageLiveData() {
        return messageLiveData;
    }

    public final MutableLiveData<List<MediaItem>> getSourceLiveData() {
        return sourceList;
    }

    /**
     * Returns the value of the secondaryLiveData lazy.
     */
    public final MutableLiveData<List<MediaItem>> getTertiaryLiveData() {
        return secondaryLiveData.getValue();
    }

    public final boolean isPending() {
        return pending;
    }

    public final List<MediaItem> getListValue() {
        return listValue.getValue();
    }

    public final boolean isLoading() {
        return loading;
    }

    public final void setSelectedName(String str) {
        // Throws if str is null.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.selectedName = str;
    }

    public final void setFlags(int i) {
        this.flags = i;
    }

    public final void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }

    public final void setLoading(boolean z) {
        this.loading = z;
    }

    public final void setPending(boolean z) {
        this.pending = z;
    }
}
