/*
 * Binds the player layout. Views are located by tag or by id into a 16-slot array and handed to
 * the base constructor, and the click listener is pushed onto the previous, next, play and rewind
 * buttons. A long dirtyFlags word, guarded by synchronizing on this, records what changed: bit 0x1
 * for the listener and bit 0x2 for a full invalidation. Setters set a bit and request a rebind.
 * executeBindings later snapshots and clears the flags, then applies only the parts whose bits are
 * set.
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

import com.google.android.material.appbar.MaterialToolbar;

import app.resources.styleable.IdResIds;
import app.resources.styleable.Mode;

public class ActivityPlayerBindingImpl extends ActivityPlayerBinding {

    /**
     * Maps view ids to binding-array slots 5 to 15 for views found by id. Slots 0 to 4 (the root
     * and the four buttons) are not listed here; they are the views whose tags the constructor
     * clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any bind runs.
     */
    public long dirtyFlags = -1L;

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        ActivityPlayerBindingImpl.sViewsWithIds.put(IdResIds.toolbar, 5);
        ActivityPlayerBindingImpl.sViewsWithIds.put(IdResIds.imageThumbnail, 6);
        ActivityPlayerBindingImpl.sViewsWithIds.put(IdResIds.textTime, 7);
        ActivityPlayerBindingImpl.sViewsWithIds.put(IdResIds.seekBarProgress, 8);
        ActivityPlayerBindingImpl.sViewsWithIds.put(IdResIds.textPrimary, 9);
        ActivityPlayerBindingImpl.sViewsWithIds.put(IdResIds.textSecondary, 10);
        ActivityPlayerBindingImpl.sViewsWithIds.put(IdResIds.imageIcon, 11);
        ActivityPlayerBindingImpl.sViewsWithIds.put(IdResIds.textLabel, 12);
        ActivityPlayerBindingImpl.sViewsWithIds.put(IdResIds.seekBarVolume, 13);
        ActivityPlayerBindingImpl.sViewsWithIds.put(IdResIds.textDuration, 14);
        ActivityPlayerBindingImpl.sViewsWithIds.put(IdResIds.textCurrent, 15);
    }

    public ActivityPlayerBindingImpl(DataBindingComponent component, View root) {
        // Sixteen is the highest slot, 15, plus one.
        this(component, root, ViewDataBinding.mapBindings(component, root, 16, null, ActivityPlayerBindingImpl.sViewsWithIds));
    }

    public ActivityPlayerBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange always returns
        // false.
        super(component, root,
                0
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[10]
                , (AppCompatImageButton) bindings[1]
                , (AppCompatImageButton) bindings[2]
                , (AppCompatSeekBar) bindings[8]
                , (AppCompatTextView) bindings[7]
                , (AppCompatImageView) bindings[6]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[15]
                , (AppCompatImageButton) bindings[3]
                , (AppCompatImageButton) bindings[4]
                , (AppCompatSeekBar) bindings[13]
                , (AppCompatTextView) bindings[12]
                , (AppCompatImageView) bindings[11]
                , (MaterialToolbar) bindings[5]
        );
        // Clears the tags on the tag-mapped views once they have been placed into the bindings
        // array.
        this.buttonPrevious.setTag(null);
        this.buttonNext.setTag(null);
        this.buttonPlay.setTag(null);
        this.buttonRewind.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        // Marks everything dirty so the first bind applies the listener, even a null one.
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener value) {
        this.clickListener = value;
        synchronized (this) {
            // OR keeps any bits already pending, such as 0x2 from construction.
            this.dirtyFlags = this.dirtyFlags | 1L;
        }
        notifyPropertyChanged(Mode.clickListener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object objectValue, int fieldId) {
        // No observable fields are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment rather than OR, because bit 0x2 alone already selects
            // every binding.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // note change flags
        long flag;
        // Reading and clearing happen together under the lock. A setter running after this
        // snapshot therefore sets a fresh bit, and its change is bound on the next pass instead of
        // being lost.
        synchronized (this) {
            flag = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        long flags = flag;
        // from values
        final View.OnClickListener mClickListener = this.clickListener;

        // view synchronizers
        if ((flags & 0x3L) != 0) {
            // Mask 0x3 covers the listener bit and the invalidate bit. Example: right after
            // construction the flags are 0x2, and 0x2 & 0x3 is 2, so all four buttons receive the
            // current listener.
            this.buttonPrevious.setOnClickListener(mClickListener);
            this.buttonNext.setOnClickListener(mClickListener);
            this.buttonPlay.setOnClickListener(mClickListener);
            this.buttonRewind.setOnClickListener(mClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the clickListener id. The cast throws ClassCastException if the
        // value is not a View.OnClickListener.
        if (Mode.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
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
