/*
 * Binds Music items as either full rows (ProgressItemBinding) or compact cards
 * (ProgressCardBinding), chosen once by the compact flag at creation. The adapter tracks a single
 * playing row through playingPosition, together with its playing, progress and max values.
 * bindMusic shows a progress bar and a selected play icon only on that row and resets every other
 * row. setPlayingItem moves the playing row and refreshes both the old and new rows, while
 * setPlayingState and setProgressValues refresh only the playing row with an id payload.
 */
package app.ringtones.ui;

import app.media.TimeFormatter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import androidx.core.content.ContextCompat;
import app.databinding.ProgressCardBinding;
import app.databinding.ProgressItemBinding;
import app.media2.ColorIds;
import app.media2.ViewIds;
import app.recycler.BindingListAdapter;

import com.fenvaro.music.base.data.entity.Music;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MusicListAdapter extends BindingListAdapter<Music> {
    public final Context context;
    public final boolean compact;
    /**
     * -1 means no row is playing; playing, progress and max describe only the row at this
     * position.
     */
    public int playingPosition;
    public String searchKeyword;
    public boolean playing;
    public int progress;
    public int max;

    public MusicListAdapter(Context context, List<Music> musicList, boolean compact) {
        super(musicList);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.compact = compact;
        this.playingPosition = -1;
        this.searchKeyword = "";
    }

    // Bits 2, 4 and 8 of the mask replace playing, progress and max with their defaults
    public static void setPlayingItemDefaults(MusicListAdapter adapter, int position, boolean playing, int progress, int max, int mask, Object o) {
        // For example, mask 6 with max 300 calls setPlayingItem(position, false, 0, 300), and mask
        // 0 forwards all three arguments unchanged.
        adapter.setPlayingItem(position, (mask & 2) != 0 ? false : playing, (mask & 4) != 0 ? 0 : progress, (mask & 8) != 0 ? 0 : max);
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Compact mode inflates cards, otherwise full rows; bindMusic tells them apart by binding
        // type.
        if (this.compact) {
            ProgressCardBinding binding = ProgressCardBinding.inflate(inflater, parent, false);
            Intrinsics.checkNotNull(binding);
            return binding;
        }
        ProgressItemBinding binding2 = ProgressItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNull(binding2);
        return binding2;
    }

    @Override
    public void bindItem(ViewBinding binding, int position, Music item) {
        bindMusic(binding, position, item);
    }

    public void bindMusic(ViewBinding binding, int position, Music item) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(item, "item");
        if (binding instanceof ProgressItemBinding) {
            ProgressItemBinding progressBinding = (ProgressItemBinding) binding;
            // Only the full row highlights searchKeyword in the title; the card shows the plain
            // title.
            progressBinding.durationView.setText(TimeFormatter.highlight(item.title, this.searchKeyword, ContextCompat.getColor(this.context, ColorIds.colorB)));
            progressBinding.titleView.setText(item.artist);
            progressBinding.subtitleView.setText(TimeFormatter.formatDuration(item.getDuration()));
            setClickListeners(position, progressBinding.imageView, progressBinding.thumbnailView);

            // Non-playing rows are reset explicitly because recycled views may still show another
            // row's progress and selection.
            if (this.playingPosition == position) {
                progressBinding.imageView.setSelected(this.playing);
                progressBinding.progressBar.setVisibility(View.VISIBLE);
                progressBinding.progressBar.setMax(this.max);
                progressBinding.progressBar.setProgress(this.progress);
            } else {
                progressBinding.imageView.setSelected(false);
                progressBinding.progressBar.setVisibility(View.GONE);
                progressBinding.progressBar.setMax(0);
                progressBinding.progressBar.setProgress(0);
            }
        } else if (binding instanceof ProgressCardBinding) {
            ProgressCardBinding cardBinding = (ProgressCardBinding) binding;
            cardBinding.durationView.setText(item.title);
            cardBinding.titleView.setText(item.artist);
            cardBinding.subtitleView.setText(TimeFormatter.formatDuration(item.getDuration()));
            // The card also marks the playing row by text color: colorB for it and colorA for the
            // rest.
            if (this.playingPosition == position) {
                cardBinding.durationView.setTextColor(ContextCompat.getColor(this.context, ColorIds.colorB));
                cardBinding.imageView.setSelected(this.playing);
                cardBinding.progressBar.setVisibility(View.VISIBLE);
                cardBinding.progressBar.setMax(this.max);
                cardBinding.progressBar.setProgress(this.progress);
            } else {
                cardBinding.durationView.setTextColor(ContextCompat.getColor(this.context, ColorIds.colorA));
                cardBinding.imageView.setSelected(false);
                cardBinding.progressBar.setVisibility(View.GONE);
                cardBinding.progressBar.setMax(0);
                cardBinding.progressBar.setProgress(0);
            }
        }
    }

    /**
     * Linear search by music id; returns -1 when the list is null or no item matches.
     */
    public final int findPositionById(long id) {
        if (getItems() != null) {
            List list = getItems();
            Intrinsics.checkNotNull(list);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                List it = getItems();
                Intrinsics.checkNotNull(it);
                if (((Music) it.get(i)).getId() == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final int getPlayingPosition() {
        return this.playingPosition;
    }

    public final void setPlayingState(boolean playing) {
        this.playing = playing;
        // Refreshes only the playing row, tagging the change with the avatar view id as payload.
        notifyItemChanged(this.playingPosition, Integer.valueOf(ViewIds.imgAvatar));
    }

    public final void setPlayingItem(int position, boolean playing, int progress, int max) {
        this.playing = playing;
        this.progress = progress;
        this.max = max;
        // The old row is notified before playingPosition moves so it rebinds as non-playing; the
        // new row then rebinds with the stored playing, progress and max.
        notifyItemChanged(this.playingPosition);
        this.playingPosition = position;
        notifyItemChanged(position);
    }

    public final void setProgressValues(int progress, int max) {
        this.progress = progress;
        this.max = max;
        // Stores the new values, then refreshes only the playing row with the progress bar id as
        // payload.
        notifyItemChanged(this.playingPosition, Integer.valueOf(ViewIds.progressBar));
    }
}
