/*
 * Gives typed access to a ConstraintLayout built from two MaterialButtons, a Guideline, two
 * ShapeableImageViews, two Layer helpers and two MaterialTextViews. inflate builds
 * LayoutIds.guidelineButton and calls bind. bind resolves the nine children in declaration order
 * and either returns a holder with every field set or throws. Guideline and Layer are
 * ConstraintLayout helper views, but bind looks them up like any other child, so each must be
 * present under its id for binding to succeed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.media2.LayoutIds;
import app.media2.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidelineButtonBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MaterialButton playButton;

    public final MaterialButton nextButton;

    public final Guideline guideline;

    public final ShapeableImageView leftImage;

    public final ShapeableImageView rightImage;

    /**
     * As ConstraintLayout Layer helpers, topLayer and bottomLayer group other views by reference
     * rather than holding them as children.
     */
    public final Layer topLayer;

    public final Layer bottomLayer;

    /**
     * titleText comes from the primaryText id and subtitleText from the secondaryText id, so these
     * fields and their layout ids carry different names.
     */
    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public GuidelineButtonBinding(
            ConstraintLayout rootView,
            MaterialButton playButton,
            MaterialButton nextButton,
            Guideline guideline,
            ShapeableImageView leftImage,
            ShapeableImageView rightImage,
            Layer topLayer,
            Layer bottomLayer,
            MaterialTextView titleText,
            MaterialTextView subtitleText
    ) {
        this.rootView = rootView;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.guideline = guideline;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.topLayer = topLayer;
        this.bottomLayer = bottomLayer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Nine nested checks mean the exception reports only the first missing id in this order:
     * playButton, nextButton, guideline, leftImage, rightImage, topLayer, bottomLayer,
     * primaryText, secondaryText. For example, if both images are missing, only leftImage is
     * named. Each found view is also cast to its field type, so a view with the right id but the
     * wrong class throws ClassCastException instead.
     */
    public static GuidelineButtonBinding bind(View view) {
        int id;
        id = ViewIds.playButton;
        MaterialButton playButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (playButton != null) {
            id = ViewIds.nextButton;
            MaterialButton nextButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (nextButton != null) {
                id = ViewIds.guideline;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guideline != null) {
                    id = ViewIds.leftImage;
                    ShapeableImageView leftImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                    if (leftImage != null) {
                        id = ViewIds.rightImage;
                        ShapeableImageView rightImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                        if (rightImage != null) {
                            id = ViewIds.topLayer;
                            Layer topLayer = (Layer) ViewBindings.findChildViewById(view, id);
                            if (topLayer != null) {
                                id = ViewIds.bottomLayer;
                                Layer bottomLayer = (Layer) ViewBindings.findChildViewById(view, id);
                                if (bottomLayer != null) {
                                    id = ViewIds.primaryText;
                                    MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                    if (titleText != null) {
                                        id = ViewIds.secondaryText;
                                        MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                        if (subtitleText != null) {
                                            // The root cast comes last, so a root that is not a
                                            // ConstraintLayout fails only after all nine children
                                            // have been found.
                                            return new GuidelineButtonBinding((ConstraintLayout) view, playButton, nextButton,
                                                    guideline, leftImage, rightImage, topLayer, bottomLayer, titleText,
                                                    subtitleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static GuidelineButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while not attaching gives the inflated root layout params suited to that
        // parent; with attachToParent true, addView places it in parent before bind runs.
        View view = inflater.inflate(LayoutIds.guidelineButton, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
