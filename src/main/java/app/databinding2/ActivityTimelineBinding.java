/*
 * Declares the binding for the timeline activity layout. It holds one final reference per view
 * plus two variables: a ThumbnailViewModel and a click listener. The constructor stores the views
 * in parameter order, and the static inflate methods create the binding from
 * LayoutAltIds.activityTimeline. Subclasses implement the two setters, which store the value and
 * schedule a rebind. The getters return whatever the setters last stored, or null before any call.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fenvaro.timeline.rangeview.RangeSingleThumbView;
import com.fenvaro.videotoolui.ui.view.CTimeStepView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import app.resources.styleable.LayoutAltIds;
import app.timeline.viewmodel.ThumbnailViewModel;

public abstract class ActivityTimelineBinding extends ViewDataBinding {

    /**
     * Written only through setViewModel. It is protected so that subclasses can read it while
     * binding, and getViewModel returns it.
     */
    protected ThumbnailViewModel item;

    /**
     * Returned by getClickListener; it stays null until setClickListener runs.
     */
    protected View.OnClickListener clickListener;

    public final androidx.constraintlayout.widget.Guideline guideline;

    public final androidx.appcompat.widget.AppCompatImageView imageThumb;

    public final com.google.android.material.card.MaterialCardView cardThumb;

    public final androidx.appcompat.widget.AppCompatTextView textLabel;

    public final androidx.appcompat.widget.AppCompatImageButton buttonPrevious;

    public final androidx.appcompat.widget.AppCompatImageButton buttonNext;

    public final androidx.appcompat.widget.AppCompatImageButton buttonPlay;

    public final com.google.android.material.card.MaterialCardView cardTimeline;

    public final androidx.appcompat.widget.AppCompatImageView imageIcon;

    public final androidx.appcompat.widget.AppCompatTextView textCurrent;

    public final com.google.android.material.card.MaterialCardView cardRange;

    public final androidx.appcompat.widget.AppCompatTextView textTotal;

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final com.fenvaro.timeline.rangeview.RangeSingleThumbView rangeView;

    public final com.google.android.material.card.MaterialCardView cardStep;

    public final com.fenvaro.videotoolui.ui.view.CTimeStepView stepStart;

    public final com.fenvaro.videotoolui.ui.view.CTimeStepView stepEnd;

    public final androidx.appcompat.widget.AppCompatTextView textElapsed;

    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    /**
     * The int is the local observed-field count handed to ViewDataBinding. Views are stored
     * strictly by parameter position, so swapping the two CTimeStepView arguments or any of the
     * four MaterialCardView arguments would silently bind the wrong view to a field.
     */
    public ActivityTimelineBinding(Object obj, View view, int i, Guideline guideline, AppCompatImageView appCompatImageView, MaterialCardView materialCardView, AppCompatTextView appCompatTextView, AppCompatImageButton appCompatImageButton, AppCompatImageButton appCompatImageButton2, AppCompatImageButton appCompatImageButton3, MaterialCardView materialCardView2, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView2, MaterialCardView materialCardView3, AppCompatTextView appCompatTextView3, ConstraintLayout constraintLayout, RangeSingleThumbView rangeSingleThumbView, MaterialCardView materialCardView4, CTimeStepView cTimeStepView, CTimeStepView cTimeStepView2, AppCompatTextView appCompatTextView4, MaterialToolbar materialToolbar) {
        super(obj, view, i);
        this.guideline = guideline;
        this.imageThumb = appCompatImageView;
        this.cardThumb = materialCardView;
        this.textLabel = appCompatTextView;
        this.buttonPrevious = appCompatImageButton;
        this.buttonNext = appCompatImageButton2;
        this.buttonPlay = appCompatImageButton3;
        this.cardTimeline = materialCardView2;
        this.imageIcon = appCompatImageView2;
        this.textCurrent = appCompatTextView2;
        this.cardRange = materialCardView3;
        this.textTotal = appCompatTextView3;
        this.container = constraintLayout;
        this.rangeView = rangeSingleThumbView;
        this.cardStep = materialCardView4;
        this.stepStart = cTimeStepView;
        this.stepEnd = cTimeStepView2;
        this.textElapsed = appCompatTextView4;
        this.toolbar = materialToolbar;
    }

    public static ActivityTimelineBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The default component is fetched and left unused, and the overload below gets null as
        // the component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public static ActivityTimelineBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z decides whether the inflated root is attached to viewGroup. The cast assumes the
        // layout's binding is of this type.
        return (ActivityTimelineBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutAltIds.activityTimeline, viewGroup, z, obj);
    }

    /**
     * Implementations store the listener, set its dirty bit and request a rebind that puts it on
     * the cards and buttons.
     */
    public abstract void setClickListener(View.OnClickListener onClickListener);

    /**
     * Implementations store the view model and request a rebind, which also switches the LiveData
     * being observed.
     */
    public abstract void setViewModel(ThumbnailViewModel thumbnailViewModel);

    /**
     * Returns the last value passed to setViewModel, or null.
     */
    public ThumbnailViewModel getViewModel() {
        return item;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
