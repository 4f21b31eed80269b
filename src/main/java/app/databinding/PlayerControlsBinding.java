/*
 * Holds final references to twelve views of a layout with a step list, a title, thumbnails, a
 * volume slider and four image buttons. A subclass constructor passes them in once, and the class
 * binds no data itself.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.ui.customview.VolumeSliderView;

/**
 * View handles for the exercise steps layout. The buttons are named by the handler the activity
 * gives them: ibPrevious is ib_exercise_back, ibNext ib_exercise_close (closes), ibPlay
 * ib_exercise_next and ibClose ib_exercise_replay (replays).
 */
public abstract class PlayerControlsBinding extends ViewDataBinding {
    public final FrameLayout flBottomContainer;
    public final FrameLayout flTopContainer;
    public final AppCompatImageButton ibPrevious;
    public final AppCompatImageButton ibNext;
    public final AppCompatImageButton ibPlay;
    public final AppCompatImageButton ibClose;
    public final AppCompatImageView ivThumbnail1;
    public final AppCompatImageView ivThumbnail2;
    /**
     * This class sets no adapter or layout manager on the step list.
     */
    public final RecyclerView rvSteps;
    public final AppCompatTextView tvTitle;
    public final VolumeSliderView vVolumeSlider;
    /**
     * Typed only as View, so callers needing methods of a more specific view type must cast it.
     */
    public final View vImageContainer;

    /**
     * Each argument is stored as given, with no null check; the subclass decides which inflated
     * view lands in which field, so the argument order must match its casts.
     */
    protected PlayerControlsBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flBottomContainer, FrameLayout flTopContainer, AppCompatImageButton ibPrevious, AppCompatImageButton ibNext, AppCompatImageButton ibPlay, AppCompatImageButton ibClose, AppCompatImageView ivThumbnail1, AppCompatImageView ivThumbnail2, RecyclerView rvSteps, AppCompatTextView tvTitle, VolumeSliderView vVolumeSlider, View vImageContainer) {
        super(bindingComponent, root, localFieldCount);
        this.flBottomContainer = flBottomContainer;
        this.flTopContainer = flTopContainer;
        this.ibPrevious = ibPrevious;
        this.ibNext = ibNext;
        this.ibPlay = ibPlay;
        this.ibClose = ibClose;
        this.ivThumbnail1 = ivThumbnail1;
        this.ivThumbnail2 = ivThumbnail2;
        this.rvSteps = rvSteps;
        this.tvTitle = tvTitle;
        this.vVolumeSlider = vVolumeSlider;
        this.vImageContainer = vImageContainer;
    }
}
