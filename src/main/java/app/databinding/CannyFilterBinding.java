/*
 * Exposes the views of a Canny filter layout as public final fields: back and select image
 * buttons, a FilterPreviewView plus a round image, a level SeekBar, a steps text and its frame,
 * two plain Views and three Guidelines. A subclass locates the views and passes them to the
 * protected constructor, which sets each field once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.FilterPreviewView;

public abstract class CannyFilterBinding extends ViewDataBinding {

    // views
    public final AppCompatImageButton ibFilterCannyBack;
    public final AppCompatImageButton ibSelectFilterCanny;
    public final FilterPreviewView fpFilteredCannyImage;
    public final AppCompatImageView fpFilteredCannyImageRound;
    public final FrameLayout flFilterCannySteps;
    public final Guideline glBottomFilterCanny;
    public final Guideline glProgressCannyEnd;
    public final Guideline glProgressCannyStart;
    public final SeekBar sbFilterCannyLevel;
    public final AppCompatTextView tvFilterCannySteps;
    public final View vFilterCannyFrame;
    public final View vTopCannyBg;

    /**
     * The twelve parameters come in alphabetical order of name, unlike the field declarations, and
     * callers must pass views in exactly this order. Three are Guidelines, two are image buttons
     * and two are plain Views, so a swapped argument still compiles and binds the wrong view.
     */
    protected CannyFilterBinding(Object component, View root, int localFieldCount,
        FrameLayout flFilterCannySteps
        , FilterPreviewView fpFilteredCannyImage
        , AppCompatImageView fpFilteredCannyImageRound
        , Guideline glBottomFilterCanny
        , Guideline glProgressCannyEnd
        , Guideline glProgressCannyStart
        , AppCompatImageButton ibFilterCannyBack
        , AppCompatImageButton ibSelectFilterCanny
        , SeekBar sbFilterCannyLevel
        , AppCompatTextView tvFilterCannySteps
        , View vFilterCannyFrame
        , View vTopCannyBg
        ) {
        super(component, root, localFieldCount);
        this.ibFilterCannyBack = ibFilterCannyBack;
        this.ibSelectFilterCanny = ibSelectFilterCanny;
        this.fpFilteredCannyImage = fpFilteredCannyImage;
        this.fpFilteredCannyImageRound = fpFilteredCannyImageRound;
        this.flFilterCannySteps = flFilterCannySteps;
        this.glBottomFilterCanny = glBottomFilterCanny;
        this.glProgressCannyEnd = glProgressCannyEnd;
        this.glProgressCannyStart = glProgressCannyStart;
        this.sbFilterCannyLevel = sbFilterCannyLevel;
        this.tvFilterCannySteps = tvFilterCannySteps;
        this.vFilterCannyFrame = vFilterCannyFrame;
        this.vTopCannyBg = vTopCannyBg;
    }

}
