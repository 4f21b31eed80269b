/*
 * Holds typed references to the views of a screen with five filter previews, three guidelines, two
 * image buttons, a lock image, a seek bar and two plain views. A subclass locates the views and
 * passes them to the constructor, which hands the binding component, root and observed-field count
 * to ViewDataBinding. It then stores each view in a public final field. The fields are assigned
 * only in the constructor, so each keeps the same view object for the binding's lifetime, and
 * callers read them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.FilterPreviewView;

public abstract class FilterBaseBinding extends ViewDataBinding {

    public final FilterPreviewView cannyPreview;
    public final FilterPreviewView colorPreview;
    public final FilterPreviewView edgePreview;
    public final FilterPreviewView pencilPreview;
    public final FilterPreviewView filteredPreview;
    public final Guideline bottomFiltersGuide;
    public final Guideline progressStartGuide;
    public final Guideline progressEndGuide;
    public final AppCompatImageButton backButton;
    public final AppCompatImageButton selectButton;
    public final AppCompatImageView lockImage;
    public final SeekBar levelSeekBar;
    public final View frameView;
    public final View topBackground;

    /**
     * localFieldCount sizes the base class's table of observed fields; a subclass that binds no
     * observables passes 0. Each view argument is stored unchanged in the field of the same name,
     * so the order of arguments decides which view each field refers to.
     */
    protected FilterBaseBinding(Object bindingComponent, View root, int localFieldCount
            , FilterPreviewView cannyPreview, FilterPreviewView colorPreview, FilterPreviewView edgePreview, FilterPreviewView pencilPreview, FilterPreviewView filteredPreview, Guideline bottomFiltersGuide, Guideline progressStartGuide, Guideline progressEndGuide, AppCompatImageButton backButton, AppCompatImageButton selectButton, AppCompatImageView lockImage, SeekBar levelSeekBar, View frameView, View topBackground) {
        super(bindingComponent, root, localFieldCount);
        this.cannyPreview = cannyPreview;
        this.colorPreview = colorPreview;
        this.edgePreview = edgePreview;
        this.pencilPreview = pencilPreview;
        this.filteredPreview = filteredPreview;
        this.bottomFiltersGuide = bottomFiltersGuide;
        this.progressStartGuide = progressStartGuide;
        this.progressEndGuide = progressEndGuide;
        this.backButton = backButton;
        this.selectButton = selectButton;
        this.lockImage = lockImage;
        this.levelSeekBar = levelSeekBar;
        this.frameView = frameView;
        this.topBackground = topBackground;
    }

}
