/*
 * Declares the binding for one player list item. It holds final references to the file-name text,
 * play and more buttons, icon, seek bar and time texts, plus a MediaItem variable and a click
 * listener. Subclasses implement the two setters, which store the value and request a rebind, and
 * the static methods inflate LayoutAltIds.itemPlayer.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.media3.MediaItem;
import app.resources.styleable.LayoutAltIds;

public abstract class ItemPlayerBinding extends ViewDataBinding {

    /**
     * Written by setItem and returned by getItem; null until set.
     */
    protected MediaItem item;

    public View.OnClickListener clickListener;

    public final androidx.appcompat.widget.AppCompatTextView textFileName;

    public final androidx.appcompat.widget.AppCompatImageButton buttonPlay;

    public final androidx.appcompat.widget.AppCompatImageView imageIcon;

    public final androidx.appcompat.widget.AppCompatImageButton buttonMore;

    public final androidx.appcompat.widget.AppCompatSeekBar seekBarProgress;

    public final androidx.appcompat.widget.AppCompatTextView textDuration;

    public final androidx.appcompat.widget.AppCompatTextView textElapsed;

    /**
     * Views must be passed in this order. The two image buttons are play then more, and the two
     * texts after the seek bar are duration then elapsed.
     */
    public ItemPlayerBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatImageButton appCompatImageButton, AppCompatImageView appCompatImageView, AppCompatImageButton appCompatImageButton2, AppCompatSeekBar appCompatSeekBar, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        super(obj, view, i);
        this.textFileName = appCompatTextView;
        this.buttonPlay = appCompatImageButton;
        this.imageIcon = appCompatImageView;
        this.buttonMore = appCompatImageButton2;
        this.seekBarProgress = appCompatSeekBar;
        this.textDuration = appCompatTextView2;
        this.textElapsed = appCompatTextView3;
    }

    public static ItemPlayerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The default component is fetched but unused, and the overload below receives null.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public static ItemPlayerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // Attaches to viewGroup only when z is true. The cast assumes the layout binds to this
        // type.
        return (ItemPlayerBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutAltIds.itemPlayer, viewGroup, z, obj);
    }

    public abstract void setClickListener(View.OnClickListener onClickListener);

    /**
     * Implementations store the item and request a rebind that writes its file path into
     * textFileName.
     */
    public abstract void setItem(MediaItem mediaEntry);

    public MediaItem getItem() {
        return item;
    }
}
