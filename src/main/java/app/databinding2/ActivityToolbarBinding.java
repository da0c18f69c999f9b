/*
 * Declares the binding for the toolbar activity layout. It holds final references to the toolbar,
 * texts, buttons, seek bar and icon, a public click-listener variable, and static methods that
 * inflate LayoutAltIds.activityToolbar. A subclass passes the views to the constructor in
 * parameter order and implements setClickListener.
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

import com.google.android.material.appbar.MaterialToolbar;

import app.resources.styleable.LayoutAltIds;

public abstract class ActivityToolbarBinding extends ViewDataBinding {

    /**
     * Public and writable. A direct assignment does not itself request a rebind; setClickListener
     * is the declared path for applying it.
     */
    public View.OnClickListener clickListener;

    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    public final androidx.appcompat.widget.AppCompatTextView textTitle;

    public final androidx.appcompat.widget.AppCompatTextView textSubtitle;

    public final androidx.appcompat.widget.AppCompatTextView textAction;

    public final androidx.appcompat.widget.AppCompatImageButton buttonBack;

    public final androidx.appcompat.widget.AppCompatImageButton buttonMenu;

    public final androidx.appcompat.widget.AppCompatSeekBar seekBarProgress;

    public final androidx.appcompat.widget.AppCompatTextView textCount;

    public final androidx.appcompat.widget.AppCompatImageView imageIcon;

    /**
     * The int goes to ViewDataBinding as the count of locally observed fields. Each view lands in
     * the field matching its parameter position, so the four text views must be passed as title,
     * subtitle, action, count.
     */
    public ActivityToolbarBinding(Object obj, View view, int i, MaterialToolbar materialToolbar, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatImageButton appCompatImageButton, AppCompatImageButton appCompatImageButton2, AppCompatSeekBar appCompatSeekBar, AppCompatTextView appCompatTextView4, AppCompatImageView appCompatImageView) {
        super(obj, view, i);
        this.toolbar = materialToolbar;
        this.textTitle = appCompatTextView;
        this.textSubtitle = appCompatTextView2;
        this.textAction = appCompatTextView3;
        this.buttonBack = appCompatImageButton;
        this.buttonMenu = appCompatImageButton2;
        this.seekBarProgress = appCompatSeekBar;
        this.textCount = appCompatTextView4;
        this.imageIcon = appCompatImageView;
    }

    public static ActivityToolbarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Fetches the default component without using its value, then passes null as the
        // component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public static ActivityToolbarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // Attaches the inflated root to viewGroup only when z is true. The cast relies on the
        // layout's binding being this type.
        return (ActivityToolbarBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutAltIds.activityToolbar, viewGroup, z, obj);
    }

    /**
     * Implementations store the listener and schedule a rebind that applies it.
     */
    public abstract void setClickListener(View.OnClickListener onClickListener);
}
