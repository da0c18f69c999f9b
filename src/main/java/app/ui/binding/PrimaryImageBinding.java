/*
 * Concrete binding for a layout with one image view and no variables. Construction maps the views,
 * clears the image view's tag, tags the root view, and then calls invalidateAll() to mark the
 * binding dirty. executeBindings() binds nothing and only clears that mark, so
 * hasPendingBindings() reports true from construction until the first execution. The methods read
 * and write dirtyFlags under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PrimaryImageBinding extends BaseImageBinding {
    public static final SparseIntArray viewsWithIds = null;
    /**
     * Starts at -1, which is non-zero, so the binding already counts as pending before
     * invalidateAll() sets the value to 1.
     */
    public long dirtyFlags = -1;
    
    public PrimaryImageBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings is asked for one view with no include info and a null id map; index 0 of the
        // returned array becomes the image view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, viewsWithIds));
    }
    
    public PrimaryImageBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (AppCompatImageView)objArr[0]);
        this.imageView.setTag((Object)null);
        setRootTag(view);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // Setting the flags to 1 marks the binding dirty; requestRebind() then schedules a rebind.
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole of execution, after which hasPendingBindings()
            // returns false until the next invalidateAll().
            this.dirtyFlags = 0;
        }
    }
    
    /**
     * Reports pending work until executeBindings() clears the flags to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        // The binding observes no fields, so no change ever triggers a rebind.
        return false;
    }

    /**
     * Returns true for any id, so a caller never sees a variable rejected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }
}
