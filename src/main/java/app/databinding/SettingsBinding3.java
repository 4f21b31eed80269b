/*
 * Exposes a settings image and a SettingsSliderBackgroundView as public final fields, each set
 * once by the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.SettingsSliderBackgroundView;

public abstract class SettingsBinding3 extends ViewDataBinding {

    // views
    public final AppCompatImageView ivSettings;
    public final SettingsSliderBackgroundView svSettingsSliderBg;

    /**
     * Takes the image view first and the slider background second, matching the field
     * declarations; subclasses must pass them in this order.
     */
    protected SettingsBinding3(Object component, View root, int localFieldCount,
        AppCompatImageView ivSettings
        , SettingsSliderBackgroundView svSettingsSliderBg
        ) {
        super(component, root, localFieldCount);
        this.ivSettings = ivSettings;
        this.svSettingsSliderBg = svSettingsSliderBg;
    }

}
