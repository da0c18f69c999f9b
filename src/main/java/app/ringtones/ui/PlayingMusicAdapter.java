/*
 * Binds Music items into expandable ControlPanelBinding rows and forwards every user action to an
 * OnMusicActionListener. Only the row at playingPosition is expanded: bindMusic hands it to the
 * listener through onPlayingBound and then expands it with updatePlayingState, while every other
 * row is collapsed by resetItem. The playing flag is shared: updatePlayingState compares the new
 * state with it to decide whether to animate the play/pause icon, then stores it. The slider
 * reports drags back as seek positions scaled from its value and the track duration.
 * setPlayingPosition and setSearchKeyword only store values, so callers refresh rows themselves.
 */
package app.ringtones.ui;

import app.media.TimeFormatter;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.color.MaterialColors;
import androidx.core.content.ContextCompat;
import app.databinding.ControlPanelBinding;
import app.media2.ColorIds;
import app.media2.DrawableIds;
import app.recycler.BindingListAdapter;

import com.fenvaro.music.base.data.entity.Music;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.List;

public final class PlayingMusicAdapter extends BindingListAdapter<Music> {
    public final Context context;
    public final OnMusicActionListener listener2;
    /**
     * -1 means no row is expanded.
     */
    public int playingPosition;
    public String searchKeyword;
    /**
     * Last state applied by updatePlayingState; it decides whether the next call animates the
     * icon.
     */
    public boolean playing;

    /**
     * Callbacks for each row control; onItemPlay and onPlayingBound receive the row binding so the
     * listener can update that row directly.
     */
    public interface OnMusicActionListener {
        void onItemPlay(int position, ControlPanelBinding binding);

        void onEdit(Music music);

        void onFavorite(Music music);

        void onAddToQueue(Music music);

        void onDelete(Music music);

        /**
         * seedProgress is the slider value scaled onto the track duration, as computed in seekTo
         * below.
         */
        void onProgressChanged(Music music, int seedProgress);

        void onStopPlayback();

        void onItemLongPress(int position);

        void onPlayingBound(Music music, ControlPanelBinding binding);

        void onSetRingtone(Music music);
    }

    public PlayingMusicAdapter(Context context, List<Music> data, OnMusicActionListener onMusicPlayListener) {
        super(data);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(onMusicPlayListener, "onMusicPlayListener");
        this.context = context;
        this.listener2 = onMusicPlayListener;
        this.playingPosition = -1;
        this.searchKeyword = "";
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ControlPanelBinding binding = ControlPanelBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public void bindItem(ViewBinding binding, int position, Music item) {
        bindMusic(binding, position, item);
    }

    public void bindMusic(ViewBinding binding, int position, Music item) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(item, "item");

        if (binding instanceof ControlPanelBinding) {
            ControlPanelBinding controlBinding = (ControlPanelBinding) binding;
            // The title is highlighted against searchKeyword in colorB.
            controlBinding.durationText.setText(TimeFormatter.highlight(item.title, this.searchKeyword, ContextCompat.getColor(this.context, ColorIds.colorB)));
            controlBinding.artistText.setText(item.artist);
            controlBinding.timeText.setText(TimeFormatter.formatDuration(item.getDuration()));

            Slider volumeSlider = controlBinding.volumeSlider;
            // Recycled rows keep earlier touch listeners, which captured another item; clearing
            // first leaves only this item's listener.
            volumeSlider.clearOnSliderTouchListeners();
            volumeSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                @Override
                public void onStartTrackingTouch(Slider slider) {
                    pausePlayback(slider);
                }

                @Override
                public void onStopTrackingTouch(Slider slider) {
                    seekTo(slider);
                }

                public void pausePlayback(Slider slider) {
                    Intrinsics.checkNotNullParameter(slider, "slider");
                    // Starting a drag asks the listener to stop playback.
                    listener2.onStopPlayback();
                }

                public void seekTo(Slider slider) {
                    Intrinsics.checkNotNullParameter(slider, "slider");
                    // Treats the slider value as a percent of the duration: value 50 on a duration
                    // of 200000 gives 100000.
                    int seedProgress = (int) ((slider.getValue() * ((float) item.getDuration())) / 100.0f);
                    listener2.onProgressChanged(item, seedProgress);
                }
            });
            volumeSlider.setLabelFormatter(new LabelFormatter() {
                @Override
                public final String getFormattedValue(float value) {
                    // The drag label uses formatTime on the same item.
                    return formatTime(item, value);
                }
            });
            // The listener fills the playing row first, then the row is expanded with the current
            // playing flag, so no icon animation runs during a bind.
            if (this.playingPosition == position) {
                this.listener2.onPlayingBound(item, controlBinding);
                updatePlayingState(controlBinding, this.playing, true);
            } else {
                resetItem(controlBinding, item);
            }

            // Tapping the content area or prevButton requests onItemPlay for this position; the
            // other buttons pass the bound item to their own callbacks.
            controlBinding.contentLayout.setOnClickListener(v -> onPlayButtonClick(this, position, controlBinding, v));
            controlBinding.contentLayout.setOnLongClickListener(v -> onItemLongClick(this, position, v));
            controlBinding.prevButton.setOnClickListener(v -> onCoverClick(this, position, controlBinding, v));
            controlBinding.playButton.setOnClickListener(v -> onEditClick(this, item, v));
            controlBinding.shuffleButton.setOnClickListener(v -> onFavoriteClick(this, item, v));
            controlBinding.repeatButton.setOnClickListener(v -> onAddClick(this, item, v));
            controlBinding.nextButton.setOnClickListener(v -> onDeleteClick(this, item, v));
            controlBinding.stopButton.setOnClickListener(v -> onRingtoneClick(this, item, v));
        }
    }

    /**
     * Linear search by id; returns -1 when the list is null or nothing matches.
     */
    public final int findPositionById(long id) {
        if (getItems() == null) {
            return -1;
        }
        List list = getItems();
        Intrinsics.checkNotNull(list);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            List items = getItems();
            Intrinsics.checkNotNull(items);
            if (((Music) items.get(i)).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public final int getPlayingPosition() {
        return this.playingPosition;
    }

    public final void updatePlayingState(ControlPanelBinding binding, boolean playing, boolean isPlayChanged) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // When isPlayChanged is set, the static icon for the target state is applied first,
        // without animation.
        if (isPlayChanged) {
            if (playing) {
                binding.prevButton.setIconResource(DrawableIds.avd_play_to_pause);
            } else {
                binding.prevButton.setIconResource(DrawableIds.avd_pause_to_play);
            }
        }
        // The animation runs only when the state flips relative to the stored flag: paused to
        // playing starts play-to-pause, and playing to paused starts pause-to-play. Both the
        // framework and compat animated drawable types are handled.
        if (playing) {
            if (!this.playing) {
                binding.prevButton.setIconResource(DrawableIds.avd_play_to_pause);
                Drawable drawable = binding.prevButton.getIcon();
                if (drawable instanceof AnimatedVectorDrawable) {
                    ((AnimatedVectorDrawable) drawable).start();
                } else if (drawable instanceof AnimatedVectorDrawableCompat) {
                    ((AnimatedVectorDrawableCompat) drawable).start();
                }
            }
        } else if (this.playing) {
            binding.prevButton.setIconResource(DrawableIds.avd_pause_to_play);
            Drawable drawable = binding.prevButton.getIcon();
            if (drawable instanceof AnimatedVectorDrawable) {
                ((AnimatedVectorDrawable) drawable).start();
            } else if (drawable instanceof AnimatedVectorDrawableCompat) {
                ((AnimatedVectorDrawableCompat) drawable).start();
            }
        }
        // Stored after the comparison, so a repeat call with the same state animates nothing.
        this.playing = playing;
        // INVISIBLE rather than GONE keeps the space of the time and artist text while the
        // expanded controls show.
        if (binding.timeText.getVisibility() == View.VISIBLE) {
            binding.timeText.setVisibility(View.INVISIBLE);
        }
        if (binding.artistText.getVisibility() == View.VISIBLE) {
            binding.artistText.setVisibility(View.INVISIBLE);
        }
        TextView tvProgress = binding.titleText;
        Intrinsics.checkNotNullExpressionValue(tvProgress, "tvProgress");
        if (!(tvProgress.getVisibility() == View.VISIBLE)) {
            TextView tvProgress2 = binding.titleText;
            Intrinsics.checkNotNullExpressionValue(tvProgress2, "tvProgress");
            tvProgress2.setVisibility(View.VISIBLE);
        }
        Slider progress = binding.volumeSlider;
        Intrinsics.checkNotNullExpressionValue(progress, "progress");
        if (!(progress.getVisibility() == View.VISIBLE)) {
            Slider progress2 = binding.volumeSlider;
            Intrinsics.checkNotNullExpressionValue(progress2, "progress");
            progress2.setVisibility(View.VISIBLE);
        }
        View flowBtns = binding.controlFlow;
        Intrinsics.checkNotNullExpressionValue(flowBtns, "flowBtns");
        // The highlight background is set only when the control flow goes from hidden to visible,
        // so a row already expanded keeps its background.
        if (!(flowBtns.getVisibility() == View.VISIBLE)) {
            View flowBtns2 = binding.controlFlow;
            Intrinsics.checkNotNullExpressionValue(flowBtns2, "flowBtns");
            flowBtns2.setVisibility(View.VISIBLE);
            binding.contentLayout.setBackgroundColor(MaterialColors.getColor(binding.contentLayout, com.google.android.material.R.attr.colorControlHighlight));
        }
    }

    /**
     * Takes effect on the next bind; nothing is refreshed here.
     */
    public final void setSearchKeyword(String keyword) {
        Intrinsics.checkNotNullParameter(keyword, "name");
        this.searchKeyword = keyword;
    }

    /**
     * Stores the position only; the caller must refresh the affected rows.
     */
    public final void setPlayingPosition(int position) {
        this.playingPosition = position;
    }

    /**
     * Collapses a row to its resting state: paused icon without animation, time and artist text
     * visible, and the progress text, slider and control flow hidden. Each step runs only if the
     * view is in the other state, so collapsing a collapsed row changes nothing.
     */
    public final void resetItem(ControlPanelBinding binding, Music music) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(music, "music");
        binding.prevButton.setIconResource(DrawableIds.avd_pause_to_play);
        if (binding.timeText.getVisibility() == View.INVISIBLE) {
            binding.timeText.setVisibility(View.VISIBLE);
        }
        if (binding.artistText.getVisibility() == View.INVISIBLE) {
            binding.artistText.setVisibility(View.VISIBLE);
        }
        TextView tvProgress = binding.titleText;
        Intrinsics.checkNotNullExpressionValue(tvProgress, "tvProgress");
        if (tvProgress.getVisibility() == View.VISIBLE) {
            TextView tvProgress2 = binding.titleText;
            Intrinsics.checkNotNullExpressionValue(tvProgress2, "tvProgress");
            tvProgress2.setVisibility(View.GONE);
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            // Resets the progress text to zero over the duration, both formatted by
            // TimeFormatter.formatDuration, ready for the next expansion.
            String s = String.format("%s / %s", Arrays.copyOf(new Object[]{TimeFormatter.formatDuration(0L), TimeFormatter.formatDuration(music.getDuration())}, 2));
            Intrinsics.checkNotNullExpressionValue(s, "format(format, *args)");
            binding.titleText.setText(s);
        }
        Slider progress = binding.volumeSlider;
        Intrinsics.checkNotNullExpressionValue(progress, "progress");
        if (progress.getVisibility() == View.VISIBLE) {
            Slider progress2 = binding.volumeSlider;
            Intrinsics.checkNotNullExpressionValue(progress2, "progress");
            progress2.setVisibility(View.GONE);
            binding.volumeSlider.setValue(0.0f);
        }
        View flowBtns = binding.controlFlow;
        Intrinsics.checkNotNullExpressionValue(flowBtns, "flowBtns");
        if (flowBtns.getVisibility() == View.VISIBLE) {
            View flowBtns2 = binding.controlFlow;
            Intrinsics.checkNotNullExpressionValue(flowBtns2, "flowBtns");
            flowBtns2.setVisibility(View.GONE);
            // The background returns to colorE as the control flow hides.
            binding.contentLayout.setBackgroundColor(this.context.getColor(ColorIds.colorE));
        }
    }

    /**
     * Label text for the slider: value times duration divided by 100000, split into minutes and
     * seconds. With duration 200000 and value 50 this is 100, shown as 01:40.
     */
    public static final String formatTime(Music music, float value) {
        Intrinsics.checkNotNullParameter(music, "$item");
        int i = (int) ((value * ((float) music.getDuration())) / 100000.0f);
        int min = i / 60;
        int sec = i % 60;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String s = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(min), Integer.valueOf(sec)}, 2));
        Intrinsics.checkNotNullExpressionValue(s, "format(format, *args)");
        return s;
    }

    /**
     * Static lambda targets: each forwards to listener2 with the values captured at bind time.
     */
    public static final void onPlayButtonClick(PlayingMusicAdapter this$0, int position, ControlPanelBinding binding, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_run");
        this$0.listener2.onItemPlay(position, binding);
    }

    public static final boolean onItemLongClick(PlayingMusicAdapter this$0, int position, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.listener2.onItemLongPress(position);
        // Returning true consumes the long press so no click follows it.
        return true;
    }

    public static final void onCoverClick(PlayingMusicAdapter this$0, int position, ControlPanelBinding binding, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_run");
        this$0.listener2.onItemPlay(position, binding);
    }

    public static final void onEditClick(PlayingMusicAdapter this$0, Music item, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        this$0.listener2.onEdit(item);
    }

    public static final void onFavoriteClick(PlayingMusicAdapter this$0, Music item, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        this$0.listener2.onFavorite(item);
    }

    public static final void onAddClick(PlayingMusicAdapter this$0, Music item, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        this$0.listener2.onAddToQueue(item);
    }

    public static final void onDeleteClick(PlayingMusicAdapter this$0, Music item, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        this$0.listener2.onDelete(item);
    }

    public static final void onRingtoneClick(PlayingMusicAdapter this$0, Music item, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        this$0.listener2.onSetRingtone(item);
    }
}
