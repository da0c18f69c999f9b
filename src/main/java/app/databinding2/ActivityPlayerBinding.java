/*
 * Declares the binding for the player activity layout. It holds one final reference per view in
 * that layout plus a click-listener variable, and it inflates the layout through ViewDataBinding.
 * A concrete subclass passes the views to the constructor in a fixed order and implements
 * setClickListener, which stores the listener and schedules the bind that attaches it to the
 * buttons. Callers inflate through one of the static inflate methods and then set the listener.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.resources.styleable.LayoutAltIds;

public abstract class ActivityPlayerBinding extends ViewDataBinding {

    /**
     * Public and writable, but assigning it directly sets no dirty flag, so use setClickListener
     * to have it applied to the views.
     */
    public View.OnClickListener clickListener;

    public final androidx.appcompat.widget.AppCompatTextView textPrimary;

    public final androidx.appcompat.widget.AppCompatTextView textSecondary;

    public final androidx.appcompat.widget.AppCompatImageButton buttonPrevious;

    public final androidx.appcompat.widget.AppCompatImageButton buttonNext;

    public final androidx.appcompat.widget.AppCompatSeekBar seekBarProgress;

    public final androidx.appcompat.widget.AppCompatTextView textTime;

    public final androidx.appcompat.widget.AppCompatImageView imageThumbnail;

    public final androidx.appcompat.widget.AppCompatTextView textDuration;

    public final androidx.appcompat.widget.AppCompatTextView textCurrent;

    public final androidx.appcompat.widget.AppCompatImageButton buttonPlay;

    public final androidx.appcompat.widget.AppCompatImageButton buttonRewind;

    public final androidx.appcompat.widget.AppCompatSeekBar seekBarVolume;

    public final androidx.appcompat.widget.AppCompatTextView textLabel;

    public final androidx.appcompat.widget.AppCompatImageView imageIcon;

    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    /**
     * The int goes to ViewDataBinding as its count of locally observed fields. Each view argument
     * is stored in the field matching its parameter position, so callers must pass views in
     * exactly this order.
     */
    public ActivityPlayerBinding(Object obj, View view, int i, androidx.appcompat.widget.AppCompatTextView appCompatTextView, androidx.appcompat.widget.AppCompatTextView appCompatTextView2, androidx.appcompat.widget.AppCompatImageButton appCompatImageButton, androidx.appcompat.widget.AppCompatImageButton appCompatImageButton2, androidx.appcompat.widget.AppCompatSeekBar appCompatSeekBar, androidx.appcompat.widget.AppCompatTextView appCompatTextView3, androidx.appcompat.widget.AppCompatImageView appCompatImageView, androidx.appcompat.widget.AppCompatTextView appCompatTextView4, androidx.appcompat.widget.AppCompatTextView appCompatTextView5, androidx.appcompat.widget.AppCompatImageButton appCompatImageButton3, androidx.appcompat.widget.AppCompatImageButton appCompatImageButton4, androidx.appcompat.widget.AppCompatSeekBar appCompatSeekBar2, androidx.appcompat.widget.AppCompatTextView appCompatTextView6, androidx.appcompat.widget.AppCompatImageView appCompatImageView2, com.google.android.material.appbar.MaterialToolbar materialToolbar) {
        super(obj, view, i);
        this.textPrimary = appCompatTextView;
        this.textSecondary = appCompatTextView2;
        this.buttonPrevious = appCompatImageButton;
        this.buttonNext = appCompatImageButton2;
        this.seekBarProgress = appCompatSeekBar;
        this.textTime = appCompatTextView3;
        this.imageThumbnail = appCompatImageView;
        this.textDuration = appCompatTextView4;
        this.textCurrent = appCompatTextView5;
        this.buttonPlay = appCompatImageButton3;
        this.buttonRewind = appCompatImageButton4;
        this.seekBarVolume = appCompatSeekBar2;
        this.textLabel = appCompatTextView6;
        this.imageIcon = appCompatImageView2;
        this.toolbar = materialToolbar;
    }

    public static ActivityPlayerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The default component is fetched but not used, and the overload below receives null as
        // the component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public static ActivityPlayerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // Inflates LayoutAltIds.activityPlayer, attaching it to viewGroup only when z is true. The
        // cast holds only if that layout's binding is this type.
        return (ActivityPlayerBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutAltIds.activityPlayer, viewGroup, z, obj);
    }

    /**
     * Implementations store the listener and schedule a rebind that sets it on the clickable
     * views.
     */
    public abstract void setClickListener(View.OnClickListener onClickListener);
}
