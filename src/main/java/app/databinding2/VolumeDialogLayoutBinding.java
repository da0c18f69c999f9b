/*
 * Binds the volume dialog layout in the way data binding's generated classes do. mapBindings fills
 * a 10-slot array, and the static table maps view ids to slots 3 to 9, which are passed on to
 * ActivityToolbarBinding. dirtyFlags bit 0 marks a new click listener and bit 1 a full
 * invalidation. executeBindings reads and clears the flags under the lock and, when either bit is
 * set, puts the listener on both buttons.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import app.resources.styleable.IdResIds;
import app.resources.styleable.Mode;

/**
 * Binding of volume_dialog_layout: the root and the two tagged buttons (slots 0 to 2), the other
 * views by id; the click listener goes to both buttons.
 */
public class VolumeDialogLayoutBinding extends ActivityToolbarBinding {

    /**
     * Maps each view id to its slot in the bindings array the second constructor reads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(IdResIds.toolbar, 3);
        sViewsWithIds.put(IdResIds.textTitle, 4);
        sViewsWithIds.put(IdResIds.textSubtitle, 5);
        sViewsWithIds.put(IdResIds.textAction, 6);
        sViewsWithIds.put(IdResIds.seekBarProgress, 7);
        sViewsWithIds.put(IdResIds.textCount, 8);
        sViewsWithIds.put(IdResIds.imageIcon, 9);
    }

    public VolumeDialogLayoutBinding(DataBindingComponent component, View root) {
        // 10 is the number of slots, 0 to 9, that mapBindings fills.
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, null, sViewsWithIds));
    }

    public VolumeDialogLayoutBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (MaterialToolbar) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (AppCompatImageButton) bindings[1]
                , (AppCompatImageButton) bindings[2]
                , (AppCompatSeekBar) bindings[7]
                , (AppCompatTextView) bindings[8]
                , (AppCompatImageView) bindings[9]
        );
        ((View) bindings[0]).setTag(null);
        // The tags used to find these views are cleared once the views are mapped.
        this.buttonBack.setTag(null);
        this.buttonMenu.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener value) {
        this.clickListener = value;
        synchronized (this) {
            // Set under the same lock that executeBindings uses to read and clear the flags, so a
            // change made while bindings run is not lost.
            this.dirtyFlags = this.dirtyFlags | 1L;
        }
        notifyPropertyChanged(Mode.clickListener);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces any pending bits with the full-rebind bit.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // clickListener is the only variable. Any other id returns false and changes nothing.
        if (Mode.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x3 tests both bits. After invalidateAll the flags are 2, and 2 & 3 = 2, so the listener
        // is applied even when it is still null.
        if ((flags & 0x3L) != 0) {
            this.buttonBack.setOnClickListener(this.clickListener);
            this.buttonMenu.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending while any flag bit is set.
            return this.dirtyFlags != 0;
        }
    }
}
