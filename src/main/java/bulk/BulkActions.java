package bulk;

import android.app.Activity;

import com.fenvaro.cutter1.R;
import com.fenvaro.music.base.data.entity.Music;

import java.util.ArrayList;
import java.util.List;

import deletion.MusicDeleter;
import util.ToastUtils;

/**
 * The action on the songs picked in bulk selection: delete them all once the user confirms, then
 * close the selection screen (EXIT_BULK_ACTION).
 */
public final class BulkActions {
    public static final String EXIT_BULK_ACTION = "fenvaro.media.music.ringtone.cutter.EXIT_BULK_ACTION";

    private BulkActions() {
    }

    public static void startBulkAction(Activity activity, List<?> selectedItems) {
        if (activity == null) return;
        List<Music> songs = new ArrayList<>();
        if (selectedItems != null) {
            for (Object item : selectedItems) if (item instanceof Music) songs.add((Music) item);
        }
        if (songs.isEmpty()) {
            ToastUtils.showToast(activity, R.string.nothingSelected);
            return;
        }
        MusicDeleter.confirm(activity, activity.getString(R.string.deleteSelectedMessage, songs.size()), songs, EXIT_BULK_ACTION);
    }
}
