/*
 * Declares the views that a gallery-style layout binding exposes, as public final fields filled
 * once from the constructor. A subclass maps the layout and passes the views in; this class adds
 * no binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.ui.customview.CircularProgressView;

public abstract class GalleryBinding extends ViewDataBinding {

    /**
     * Forwards the component, root and observable-field count to ViewDataBinding and stores each
     * view as passed. There is no null check, so a view missing from a layout stays null in its
     * field.
     */
    protected GalleryBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, FrameLayout topContainer, FrameLayout bottomContainer, AppCompatImageView coverImage, AppCompatImageView playImage, AppCompatImageView closeImage, LinearLayout controlsRow, Guideline midGuideline, RecyclerView itemList, AppCompatTextView titleText, AppCompatTextView subtitleText, View scrim, CircularProgressView loadingView) {
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.coverImage = coverImage;
        this.playImage = playImage;
        this.closeImage = closeImage;
        this.controlsRow = controlsRow;
        this.midGuideline = midGuideline;
        this.itemList = itemList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scrim = scrim;
        this.loadingView = loadingView;
    }
    public final ConstraintLayout rootLayout;
    public final FrameLayout topContainer;
    public final FrameLayout bottomContainer;
    public final AppCompatImageView coverImage;
    public final AppCompatImageView playImage;
    public final AppCompatImageView closeImage;
    public final LinearLayout controlsRow;
    /**
     * Guideline is the ConstraintLayout helper that positions other views and draws nothing
     * itself.
     */
    public final Guideline midGuideline;
    public final RecyclerView itemList;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final View scrim;
    public final CircularProgressView loadingView;
}
