/*
 * Keeps direct references to the start button, overview image, close button and volume slider of
 * the exercise overview layout. A subclass passes them through the protected constructor after the
 * ViewDataBinding arguments, and each is stored once in a final field.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import com.obvira.smartsketcher.ui.customview.ShadowButton;
import com.obvira.smartsketcher.ui.customview.VolumeSliderView;

/**
 * View handles for the exercise overview screen. clExerciseImageContainer is the overview image (a Glide target).
 */
public abstract class ExerciseOverviewBinding extends ViewDataBinding {
    public final ShadowButton btnStart;
    public final AppCompatImageView clExerciseImageContainer;
    public final AppCompatImageButton ibOverviewClose;
    public final VolumeSliderView vOverviewVolumeSlider;

    /**
     * Views arrive in field order: start button, image, close button, then slider.
     */
    protected ExerciseOverviewBinding(Object bindingComponent, View root, int localFieldCount, ShadowButton btnStart, AppCompatImageView clExerciseImageContainer, AppCompatImageButton ibOverviewClose, VolumeSliderView vOverviewVolumeSlider) {
        super(bindingComponent, root, localFieldCount);
        this.btnStart = btnStart;
        this.clExerciseImageContainer = clExerciseImageContainer;
        this.ibOverviewClose = ibOverviewClose;
        this.vOverviewVolumeSlider = vOverviewVolumeSlider;
    }
}
