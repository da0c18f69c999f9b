package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SecondaryImageBinding extends SecondaryBaseImageBinding {
    public static final SparseIntArray viewsWithIds = null;
    public long dirtyFlags = -1;
    
    public SecondaryImageBinding(DataBindingComponent bindingComponent, View view) {
        // One view is mapped; with no ids table, objArr[0] is the image view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, viewsWithIds));
    }
    
    public SecondaryImageBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (AppCompatImageView)objArr[0]);
        // The tag is cleared so the layout binding tag is not left on the child view.
        this.imageView.setTag((Object)null);
        setRootTag(view);
        markDirty();
    }
    
    public void markDirty() {
        // Setting the flags to 1 marks the binding dirty; y() then requests a rebind.
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        this.y();
    }
    
    @Override
    public void k() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    
    /**
     * Reports pending work until k() clears the flags to zero.
     */
    @Override
    public boolean p() {
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public boolean u(int n, Object object, int n2) {
        return false;
    }
}
