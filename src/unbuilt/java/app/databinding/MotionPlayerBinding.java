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

import k2.a_2;
import k2.b_2;

/**
 * Holds the sixteen views of the motion player layout; the root MotionLayout is also exposed as
 * innerLayout.
 */
public final class MotionPlayerBinding implements a_2 {
    public final MotionLayout rootView;

    public final AppCompatImageButton backButton;

    public final FloatingActionButton playFab;

    public final ShapeableImageView coverImage;

    public final AppCompatImageView prevImage;

    public final AppCompatImageView nextImage;

    public final RecyclerView playlistRecycler;

    public final View divider;

    public final MotionLayout innerLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final MaterialTextView titleText;

    public final MaterialTextView artistText;

    public final MaterialTextView timeText;

    public final View controlView;

    public final View progressView;

    public final View backgroundView;

    public MotionPlayerBinding(
            MotionLayout rootView,
            AppCompatImageButton backButton,
            FloatingActionButton playFab,
            ShapeableImageView coverImage,
            AppCompatImageView prevImage,
            AppCompatImageView nextImage,
            RecyclerView playlistRecycler,
            View divider,
            MotionLayout innerLayout,
            CoordinatorLayout coordinatorLayout,
            MaterialTextView titleText,
            MaterialTextView artistText,
            MaterialTextView timeText,
            View controlView,
            View progressView,
            View backgroundView
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.playFab = playFab;
        this.coverImage = coverImage;
        this.prevImage = prevImage;
        this.nextImage = nextImage;
        this.playlistRecycler = playlistRecycler;
        this.divider = divider;
        this.innerLayout = innerLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.titleText = titleText;
        this.artistText = artistText;
        this.timeText = timeText;
        this.controlView = controlView;
        this.progressView = progressView;
        this.backgroundView = backgroundView;
    }

    /**
     * Checks thirteen children in a fixed order; the id is updated before each lookup so the
     * exception always names the first one absent.
     */
    public static MotionPlayerBinding bind(View view) {
        int id;
        id = ViewIds.backButton;
        AppCompatImageButton backButton = (AppCompatImageButton) b_2.a(view, id);
        if (backButton != null) {
            id = ViewIds.playFab;
            FloatingActionButton playFab = (FloatingActionButton) b_2.a(view, id);
            if (playFab != null) {
                id = ViewIds.coverImage;
                ShapeableImageView coverImage = (ShapeableImageView) b_2.a(view, id);
                if (coverImage != null) {
                    id = ViewIds.prevImage;
                    AppCompatImageView prevImage = (AppCompatImageView) b_2.a(view, id);
                    if (prevImage != null) {
                        id = ViewIds.nextImage;
                        AppCompatImageView nextImage = (AppCompatImageView) b_2.a(view, id);
                        if (nextImage != null) {
                            id = ViewIds.playlistRecycler;
                            RecyclerView playlistRecycler = (RecyclerView) b_2.a(view, id);
                            if (playlistRecycler != null) {
                                id = ViewIds.dividerView;
                                // Divider, control, progress and background views are kept as
                                // plain View, so no cast can fail for them.
                                View divider = b_2.a(view, id);
                                if (divider != null) {
                                    // The root is cast here, after seven children were found, so a
                                    // view of the wrong type fails only after those lookups
                                    // succeed.
                                    MotionLayout innerLayout = (MotionLayout) view;
                                    id = ViewIds.coordinatorLayout;
                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) b_2.a(view, id);
                                    if (coordinatorLayout != null) {
                                        id = ViewIds.titleText;
                                        MaterialTextView titleText = (MaterialTextView) b_2.a(view, id);
                                        if (titleText != null) {
                                            id = ViewIds.subtitleText;
                                            // artistText is bound from the subtitleText id, and
                                            // timeText below from the countText id, so renaming
                                            // those ids changes which views these fields hold.
                                            MaterialTextView artistText = (MaterialTextView) b_2.a(view, id);
                                            if (artistText != null) {
                                                id = ViewIds.countText;
                                                MaterialTextView timeText = (MaterialTextView) b_2.a(view, id);
                                                if (timeText != null) {
                                                    id = ViewIds.controlView;
                                                    View controlView = b_2.a(view, id);
                                                    if (controlView != null) {
                                                        id = ViewIds.progressView;
                                                        View progressView = b_2.a(view, id);
                                                        if (progressView != null) {
                                                            id = ViewIds.backgroundView;
                                                            View backgroundView = b_2.a(view, id);
                                                            if (backgroundView != null) {
                                                                // innerLayout fills both rootView and innerLayout,
                                                                // so the two fields always refer to one object.
                                                                return new MotionPlayerBinding(innerLayout, backButton,
                                                                        playFab, coverImage, prevImage, nextImage, playlistRecycler,
                                                                        divider, innerLayout, coordinatorLayout, titleText,
                                                                        artistText, timeText, controlView, progressView,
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
        // Inflated detached; the view is added to the parent only when attachToParent is true, and
        // bind runs either way.
        View view = inflater.inflate(LayoutIds.motionPlayer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public MotionLayout c() {
        return rootView;
    }
}
