/*
 * Exposes the volume slider layout's speaker icon, SeekBar and slider background as final fields.
 * A subclass sets them once through the protected constructor, after ViewDataBinding has received
 * the binding component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.SettingsSliderBackgroundView;

public abstract class VolumeSliderBinding extends ViewDataBinding {

    public final AppCompatImageView speakerIcon;
    public final SeekBar volumeSlider;
    public final SettingsSliderBackgroundView sliderBackground;

    protected VolumeSliderBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView speakerIcon
            , SeekBar volumeSlider
            , SettingsSliderBackgroundView sliderBackground

    ) {
        super(bindingComponent, root, localFieldCount);
        this.speakerIcon = speakerIcon;
        this.volumeSlider = volumeSlider;
        this.sliderBackground = sliderBackground;
    }
}
