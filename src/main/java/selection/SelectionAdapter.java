package selection;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.databinding.CheckableItemBinding;
import app.media.TimeFormatter;
import app.recycler.BindingListAdapter;

import com.fenvaro.music.base.data.entity.Music;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The songs of the bulk selection, each row with a check box; the selection is kept by position.
 */
public final class SelectionAdapter extends BindingListAdapter<Object> {
    /**
     * Holds positions, not ids, so inserting or removing items does not move the selection.
     * LinkedHashSet keeps the order rows were picked.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();

    public SelectionAdapter(List<Object> items) {
        super(items);
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return CheckableItemBinding.inflate(inflater, parent, false);
    }

    @Override
    public void bindItem(ViewBinding binding, int position, Object item) {
        CheckableItemBinding row = (CheckableItemBinding) binding;
        // The checked state comes from the set, so a recycled row never keeps a stale check.
        row.checkBox.setChecked(selected.contains(position));
        if (item instanceof Music) {
            Music music = (Music) item;
            row.titleText.setText(music.getTitle());
            row.subtitleText.setText(music.artist);
            row.durationText.setText(TimeFormatter.formatDuration(music.getDuration()));
        }
    }

    /** The row of the song with this id, or -1. */
    public int positionOf(long id) {
        List<Object> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof Music && ((Music) item).getId() == id) return i;
        }
        return -1;
    }

    /** Selects the row, or unselects it when it was selected. */
    public void select(int position) {
        if (position < 0 || position >= getItemSize()) return;
        // remove() returns false when the position was absent, so one call toggles it.
        if (!selected.remove(position)) selected.add(position);
        notifyItemChanged(position);
    }

    /** The select-all button: selects every row, or none when all were selected. */
    public void clearSelection() {
        // Compares counts: when every row is selected the button clears them all; otherwise it
        // selects all.
        boolean all = selected.size() == getItemSize();
        selected.clear();
        if (!all) {
            for (int i = 0; i < getItemSize(); i++) selected.add(i);
        }
        // Every row's check box may change, so the whole list is rebound.
        notifyDataSetChanged();
    }

    public int selectedCount() {
        return selected.size();
    }

    public List<Object> getSelectedItems() {
        List<Object> result = new ArrayList<>();
        // Items come back in the order they were selected, not list order.
        for (int position : selected) result.add(getItem(position));
        return result;
    }
}
