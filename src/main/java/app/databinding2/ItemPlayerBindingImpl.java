/*
 * Binds one player list item. Views come from an 8-slot array, the item's file path goes into the
 * file-name text, and the click listener goes onto the play and more buttons. dirtyFlags, guarded
 * by this, holds 0x1 for the item, 0x2 for the listener and 0x4 for a full invalidation. Setters
 * set a bit and request a rebind, and executeBindings clears the word and refreshes only what the
 * set bits select.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.media3.MediaItem;
import app.resources.styleable.IdResIds;
import app.resources.styleable.Mode;

public class ItemPlayerBindingImpl extends ItemPlayerBinding {

    /**
     * Holds slots 4 to 7 for views found by id. Slots 0 to 3 are the tagged root, file-name text
     * and two buttons, whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        ItemPlayerBindingImpl.sViewsWithIds.put(IdResIds.itemImageIcon, 4);
        ItemPlayerBindingImpl.sViewsWithIds.put(IdResIds.itemSeekBarProgress, 5);
        ItemPlayerBindingImpl.sViewsWithIds.put(IdResIds.itemTextDuration, 6);
        ItemPlayerBindingImpl.sViewsWithIds.put(IdResIds.itemTextElapsed, 7);
    }

    public ItemPlayerBindingImpl(DataBindingComponent component, View root) {
        // Eight slots, numbered 0 to 7.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, ItemPlayerBindingImpl.sViewsWithIds));
    }

    public ItemPlayerBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Local field count 0 means there are no observed fields, so onFieldChange always returns
        // false.
        super(component, root,
                0
                , (AppCompatTextView) bindings[1]
                , (AppCompatImageButton) bindings[2]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageButton) bindings[3]
                , (AppCompatSeekBar) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[7]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textFileName.setTag(null);
        this.buttonPlay.setTag(null);
        this.buttonMore.setTag(null);
        setRootTag(root);

        // Sets 0x4 so the first bind writes the text and listeners even if no setter has run.
        invalidateAll();
    }

    @Override
    public void setItem(MediaItem value) {
        this.item = value;
        synchronized (this) {
            // Bit 0x1 causes the file path to be read again on the next bind.
            this.dirtyFlags = this.dirtyFlags | 1L;
        }
        notifyPropertyChanged(Mode.item);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener value) {
        this.clickListener = value;
        synchronized (this) {
            // Bit 0x2 causes the listener to be applied again to both buttons.
            this.dirtyFlags = this.dirtyFlags | 2L;
        }
        notifyPropertyChanged(Mode.clickListener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object objectValue, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // note change flags
        long flag;
        synchronized (this) {
            flag = this.dirtyFlags;
            // Clearing the flags inside the same lock as the read keeps later setter bits for the
            // next pass.
            this.dirtyFlags = 0;
        }
        long flags = flag;
        // from values
        final MediaItem mItem = this.item;
        final View.OnClickListener mClickListener = this.clickListener;
        final java.lang.String itemFilePath;

        // Mask 0x5 is the item bit or the invalidate bit. A null item yields a null path, which is
        // still written to the text view below.
        itemFilePath = (flags & 0x5L) != 0
                ? (mItem != null ? mItem.getFilePath() : null)
            : null;

        // view synchronizers
        if ((flags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFileName, itemFilePath);
        }
        if ((flags & 0x6L) != 0) {
            // Mask 0x6 is the listener bit or the invalidate bit. Example: setItem alone leaves
            // the flags at 0x1; 0x1 & 0x5 is 1, so the text updates, and 0x1 & 0x6 is 0, so the
            // buttons keep their listener.
            this.buttonPlay.setOnClickListener(mClickListener);
            this.buttonMore.setOnClickListener(mClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Handles the item and clickListener ids and returns false for any other. A value of the
        // wrong type throws ClassCastException.
        if (Mode.item == variableId) {
            setItem((MediaItem) variable);
            return true;
        }
        if (Mode.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, including before the first bind.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
