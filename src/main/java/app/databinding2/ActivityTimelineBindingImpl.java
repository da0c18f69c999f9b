/*
 * Binds the timeline layout. Views are mapped into a 19-slot array, the click listener is set on
 * the thumbnail, timeline, range and step cards and on the three buttons, and the elapsed-time
 * text follows the view model's current-item LiveData. dirtyFlags records pending work under a
 * lock on this: 0x1 when the observed LiveData changes, 0x2 for the listener, 0x4 for the view
 * model and 0x8 for a full invalidation. Setters and the LiveData callback set bits and request a
 * rebind. executeBindings snapshots and clears the word, re-registers the LiveData when needed,
 * and updates only the views whose bits are set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenvaro.timeline.rangeview.RangeSingleThumbView;
import com.fenvaro.videotoolui.ui.view.CTimeStepView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import app.media3.MediaItem;
import app.resources.styleable.IdResIds;
import app.resources.styleable.Mode;
import app.timeline.viewmodel.ThumbnailViewModel;

public class ActivityTimelineBindingImpl extends ActivityTimelineBinding {

    /**
     * Holds slots 9 to 18 for views found by id. Slots 0 to 8 are the tagged views whose tags the
     * constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with 0x8.
     */
    public long dirtyFlags = -1L;

    static {
        ActivityTimelineBindingImpl.sViewsWithIds.put(IdResIds.toolbar, 9);
        ActivityTimelineBindingImpl.sViewsWithIds.put(IdResIds.rangeView, 10);
        ActivityTimelineBindingImpl.sViewsWithIds.put(IdResIds.textTotal, 11);
        ActivityTimelineBindingImpl.sViewsWithIds.put(IdResIds.stepEnd, 12);
        ActivityTimelineBindingImpl.sViewsWithIds.put(IdResIds.stepStart, 13);
        ActivityTimelineBindingImpl.sViewsWithIds.put(IdResIds.timelineImageIcon, 14);
        ActivityTimelineBindingImpl.sViewsWithIds.put(IdResIds.timelineTextCurrent, 15);
        ActivityTimelineBindingImpl.sViewsWithIds.put(IdResIds.imageThumb, 16);
        ActivityTimelineBindingImpl.sViewsWithIds.put(IdResIds.timelineTextLabel, 17);
        ActivityTimelineBindingImpl.sViewsWithIds.put(IdResIds.guideline, 18);
    }

    public ActivityTimelineBindingImpl(DataBindingComponent component, View root) {
        // Nineteen is the highest slot, 18, plus one.
        this(component, root, ViewDataBinding.mapBindings(component, root, 19, null, ActivityTimelineBindingImpl.sViewsWithIds));
    }

    public ActivityTimelineBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Local field count 1, because slot 0 is the current-item LiveData registered in
        // executeBindings.
        super(component, root,
                1
                , (Guideline) bindings[18]
                , (AppCompatImageView) bindings[16]
                , (MaterialCardView) bindings[5]
                , (AppCompatTextView) bindings[17]
                , (AppCompatImageButton) bindings[7]
                , (AppCompatImageButton) bindings[6]
                , (AppCompatImageButton) bindings[8]
                , (MaterialCardView) bindings[4]
                , (AppCompatImageView) bindings[14]
                , (AppCompatTextView) bindings[15]
                , (MaterialCardView) bindings[2]
                , (AppCompatTextView) bindings[11]
                , (ConstraintLayout) bindings[0]
                , (RangeSingleThumbView) bindings[10]
                , (MaterialCardView) bindings[1]
                , (CTimeStepView) bindings[13]
                , (CTimeStepView) bindings[12]
                , (AppCompatTextView) bindings[3]
                , (MaterialToolbar) bindings[9]
        );
        // Clears the tags on the nine tag-mapped views once they have been placed into the
        // bindings array.
        this.cardThumb.setTag(null);
        this.buttonPrevious.setTag(null);
        this.buttonNext.setTag(null);
        this.buttonPlay.setTag(null);
        this.cardTimeline.setTag(null);
        this.cardRange.setTag(null);
        this.container.setTag(null);
        this.cardStep.setTag(null);
        this.textElapsed.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener value) {
        this.clickListener = value;
        synchronized (this) {
            // Bit 0x2 selects only the listener block in executeBindings.
            this.dirtyFlags = this.dirtyFlags | 2L;
        }
        notifyPropertyChanged(Mode.clickListener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ThumbnailViewModel value) {
        this.item = value;
        synchronized (this) {
            // Bit 0x4 makes the next bind call getCurrentItem again, so switching view models also
            // switches the observed LiveData.
            this.dirtyFlags = this.dirtyFlags | 4L;
        }
        notifyPropertyChanged(Mode.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object objectValue, int fieldId) {
        // Local field 0 is the only observed field; any other id yields false and no rebind.
        switch (localFieldId) {
            case 0: {
                return this.onCurrentItemChanged((MutableLiveData) objectValue, fieldId);
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 appears in both masks used by executeBindings, so it refreshes the text and
            // every listener.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public final boolean onCurrentItemChanged(MutableLiveData value, int fieldId) {
        // Only the whole-object change id Mode._all marks bit 0x1. Returning true lets
        // ViewDataBinding schedule the rebind, while any other fieldId is ignored.
        if (fieldId == Mode._all) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // note change flags
        long flag;
        // The snapshot and reset happen under one lock, so bits set by a concurrent setter or
        // LiveData change after this point survive for the next pass.
        synchronized (this) {
            flag = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        long flags = flag;
        // from values
        final View.OnClickListener mClickListener = this.clickListener;
        final ThumbnailViewModel mItem = this.item;
        // Stays null when the view model, its LiveData or the LiveData's value is null, and
        // setText then receives null.
        String elapsedText = null;

        // Mask 0xd is 0x1 | 0x4 | 0x8: the LiveData value changed, the view model changed, or
        // everything is invalid.
        if ((flags & 0xdL) != 0) {
            // A null view model yields a null LiveData, and the registration that follows then
            // clears slot 0. Otherwise slot 0 observes this LiveData, so later value changes reach
            // onCurrentItemChanged.
            final LiveData itemCurrentItem = mItem != null ? mItem.getCurrentItem() : null;
            // observes the current item as local field 0
            updateLiveDataRegistration(0, itemCurrentItem);
            // The cast assumes the LiveData holds a MediaItem; any other value type throws
            // ClassCastException.
            final MediaItem currentEntry = itemCurrentItem != null ? (MediaItem) itemCurrentItem.getValue() : null;
            if (currentEntry != null) {
                elapsedText = currentEntry.getElapsedText();
            }
        }

        // view synchronizers
        if ((flags & 0xaL) != 0) {
            // Mask 0xa is 0x2 | 0x8. Example: after setViewModel alone the flags are 0x4, so 0x4 &
            // 0xa is 0 and the listeners are left alone, while 0x4 & 0xd is 4 and the text is
            // refreshed.
            this.cardThumb.setOnClickListener(mClickListener);
            this.buttonPrevious.setOnClickListener(mClickListener);
            this.buttonNext.setOnClickListener(mClickListener);
            this.buttonPlay.setOnClickListener(mClickListener);
            this.cardTimeline.setOnClickListener(mClickListener);
            this.cardRange.setOnClickListener(mClickListener);
            this.cardStep.setOnClickListener(mClickListener);
        }
        if ((flags & 0xdL) != 0) {
            // Runs under the same 0xd mask as the read above, so elapsedText here is always the
            // value just computed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textElapsed, elapsedText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Recognises the clickListener and viewModel ids and returns false for any other. A value
        // of the wrong type throws ClassCastException.
        if (Mode.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        if (Mode.viewModel == variableId) {
            setViewModel((ThumbnailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, including before the first bind runs.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
