/*
 * Exposes the views of a volume slider layout as public final fields: four numbered image buttons,
 * an icon, a track View and a VolumeSliderView. A subclass supplies the found views to the
 * protected constructor, which assigns each once.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.VolumeSliderView;

public abstract class VolumeSliderBinding2 extends ViewDataBinding {

    // views
    public final AppCompatImageButton ibVolumeSliderButton1;
    public final AppCompatImageButton ibVolumeSliderButton2;
    public final AppCompatImageButton ibVolumeSliderButton3;
    public final AppCompatImageButton ibVolumeSliderButton4;
    public final AppCompatImageView ivVolumeSliderIcon;
    public final View vVolumeSliderTrack;
    public final VolumeSliderView vsVolumeSlider;

    /**
     * Parameters follow the field order. The four buttons share the AppCompatImageButton type, so
     * passing them out of sequence compiles but attaches each number to a different button.
     */
    protected VolumeSliderBinding2(Object component, View root, int localFieldCount,
        AppCompatImageButton ibVolumeSliderButton1
        , AppCompatImageButton ibVolumeSliderButton2
        , AppCompatImageButton ibVolumeSliderButton3
        , AppCompatImageButton ibVolumeSliderButton4
        , AppCompatImageView ivVolumeSliderIcon
        , View vVolumeSliderTrack
        , VolumeSliderView vsVolumeSlider
        ) {
        super(component, root, localFieldCount);
        this.ibVolumeSliderButton1 = ibVolumeSliderButton1;
        this.ibVolumeSliderButton2 = ibVolumeSliderButton2;
        this.ibVolumeSliderButton3 = ibVolumeSliderButton3;
        this.ibVolumeSliderButton4 = ibVolumeSliderButton4;
        this.ivVolumeSliderIcon = ivVolumeSliderIcon;
        this.vVolumeSliderTrack = vVolumeSliderTrack;
        this.vsVolumeSlider = vsVolumeSlider;
    }

}
