/*
 * Caches the views of a player screen whose root is a MotionLayout: buttons, a cover and side
 * images, a playlist RecyclerView, a CoordinatorLayout, three text views and several plain View
 * placeholders. inflate builds LayoutIds.motionPlayer and calls bind, which walks the children in
 * a fixed order and returns a holder only when every lookup succeeds. The root is stored twice, as
 * rootView and as innerLayout, so both fields point to the same object. divider, toolbar,
 * progressView and backgroundView are typed as plain View, so the layout may use any view class
 * for them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.media2.LayoutIds;
import app.media2.ViewIds;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MotionPlayerBinding implements ViewBinding {
    public final MotionLayout rootView;

    public final AppCompatImageButton backButton;

    public final FloatingActionButton playFab;

    public final ShapeableImageView coverImage;

    public final AppCompatImageView prevImage;

    /**
     * ivFavoriteEmpty holds the view found under the nextImage id.
     */
    public final AppCompatImageView ivFavoriteEmpty;

    public final RecyclerView playlistRecycler;

    public final View divider;

    /**
     * innerLayout is the root view itself, not a child found by id.
     */
    public final MotionLayout innerLayout;

    /**
     * onlineListBottom is the view found under the coordinatorLayout id.
     */
    public final CoordinatorLayout onlineListBottom;

    public final MaterialTextView titleText;

    public final MaterialTextView tvEmpty;

    public final MaterialTextView countText;

    public final View toolbar;

    public final View progressView;

    public final View backgroundView;

    public MotionPlayerBinding(
            MotionLayout rootView,
            AppCompatImageButton backButton,
            FloatingActionButton playFab,
            ShapeableImageView coverImage,
            AppCompatImageView prevImage,
            AppCompatImageView ivFavoriteEmpty,
            RecyclerView playlistRecycler,
            View divider,
            MotionLayout innerLayout,
            CoordinatorLayout onlineListBottom,
            MaterialTextView titleText,
            MaterialTextView tvEmpty,
            MaterialTextView countText,
            View toolbar,
            View progressView,
            View backgroundView
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.playFab = playFab;
        this.coverImage = coverImage;
        this.prevImage = prevImage;
        this.ivFavoriteEmpty = ivFavoriteEmpty;
        this.playlistRecycler = playlistRecycler;
        this.divider = divider;
        this.innerLayout = innerLayout;
        this.onlineListBottom = onlineListBottom;
        this.titleText = titleText;
        this.tvEmpty = tvEmpty;
        this.countText = countText;
        this.toolbar = toolbar;
        this.progressView = progressView;
        this.backgroundView = backgroundView;
    }

    /**
     * Fourteen lookups are nested so that each runs only after the one before succeeded, and id
     * keeps the last id tried, so the exception names the first view that is absent. For example,
     * with the progress view missing, id holds ViewIds.progressView when the chain falls through
     * to the throw, and backgroundView is never searched.
     */
    public static MotionPlayerBinding bind(View view) {
        int id;
        id = ViewIds.backButton;
        AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            id = ViewIds.playFab;
            FloatingActionButton playFab = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
            if (playFab != null) {
                id = ViewIds.coverImage;
                ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                if (coverImage != null) {
                    id = ViewIds.prevImage;
                    AppCompatImageView prevImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (prevImage != null) {
                        id = ViewIds.nextImage;
                        AppCompatImageView ivFavoriteEmpty = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (ivFavoriteEmpty != null) {
                            id = ViewIds.playlistRecycler;
                            RecyclerView playlistRecycler = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (playlistRecycler != null) {
                                id = ViewIds.dividerView;
                                // No cast is applied here, so any View with this id satisfies the
                                // divider; only its absence makes the bind fail.
                                View divider = ViewBindings.findChildViewById(view, id);
                                if (divider != null) {
                                    // The root cast sits in the middle of the chain: a root that
                                    // is not a MotionLayout throws ClassCastException only if the
                                    // first seven children were found, and before the remaining
                                    // lookups run.
                                    MotionLayout innerLayout = (MotionLayout) view;
                                    id = ViewIds.coordinatorLayout;
                                    CoordinatorLayout onlineListBottom = (CoordinatorLayout) ViewBindings.findChildViewById(view, id);
                                    if (onlineListBottom != null) {
                                        id = ViewIds.titleText;
                                        MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                        if (titleText != null) {
                                            id = ViewIds.subtitleText;
                                            // tvEmpty is bound from the subtitleText id, and
                                            // countText below from the countText id, so renaming
                                            // those ids changes which views these fields hold.
                                            MaterialTextView tvEmpty = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                            if (tvEmpty != null) {
                                                id = ViewIds.countText;
                                                MaterialTextView countText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                                if (countText != null) {
                                                    id = ViewIds.controlView;
                                                    // toolbar holds whatever view carries the
                                                    // controlView id; it is not cast, so its class is
                                                    // not checked.
                                                    View toolbar = ViewBindings.findChildViewById(view, id);
                                                    if (toolbar != null) {
                                                        id = ViewIds.progressView;
                                                        View progressView = ViewBindings.findChildViewById(view, id);
                                                        if (progressView != null) {
                                                            id = ViewIds.backgroundView;
                                                            View backgroundView = ViewBindings.findChildViewById(view, id);
                                                            if (backgroundView != null) {
                                                                // innerLayout is passed both as the root argument
                                                                // and as the innerLayout argument, which is what
                                                                // makes getRoot and innerLayout return the same
                                                                // MotionLayout.
                                                                return new MotionPlayerBinding(innerLayout, backButton,
                                                                        playFab, coverImage, prevImage, ivFavoriteEmpty, playlistRecycler,
                                                                        divider, innerLayout, onlineListBottom, titleText,
                                                                        tvEmpty, countText, toolbar, progressView,
                                                                        backgroundView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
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

    public static MotionPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; addView does it when requested, and bind then runs
        // on the inflated MotionLayout rather than on parent.
        View view = inflater.inflate(LayoutIds.motionPlayer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public MotionLayout getRoot() {
        return rootView;
    }
}
