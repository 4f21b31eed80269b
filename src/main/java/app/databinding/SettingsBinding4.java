/*
 * Holds final references to a settings screen's views: container, back and close buttons, a
 * parallax view, a toggle input, a title, a profile view, two sliders, and one nested binding. A
 * subclass supplies them all through the constructor, and callers read them as public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ParallaxView;
import com.obvira.smartsketcher.ui.customview.ProfileView;
import com.obvira.smartsketcher.ui.customview.SettingsSliderView;
import com.obvira.smartsketcher.ui.customview.ToggleInputView;
import com.obvira.smartsketcher.ui.customview.VolumeSliderView;

public abstract class SettingsBinding4 extends ViewDataBinding {
    public final FrameLayout containerLayout;
    public final AppCompatImageButton backButton;
    public final AppCompatImageButton closeButton;
    public final ParallaxView parallaxView;
    public final ToggleInputView toggleInput;
    public final AppCompatTextView titleView;
    public final ProfileView profileView;
    /**
     * Unlike the other fields, this one holds a PermissionRationaleBinding object rather than a
     * view. The included layout's content is reached through that object, not through a view
     * reference.
     */
    public final PermissionRationaleBinding includedLayout;
    public final SettingsSliderView sliderView;
    public final VolumeSliderView volumeSlider;

    /**
     * Ten references are stored in declaration order with no checks. A null argument leaves its
     * field null for good, since the fields are final.
     */
    protected SettingsBinding4(Object bindingComponent, View view, int localFieldCount, FrameLayout containerLayout, AppCompatImageButton backButton, AppCompatImageButton closeButton, ParallaxView parallaxView, ToggleInputView toggleInput, AppCompatTextView titleView, ProfileView profileView, PermissionRationaleBinding includedLayout, SettingsSliderView sliderView, VolumeSliderView volumeSlider) {
        super(bindingComponent, view, localFieldCount);
        this.containerLayout = containerLayout;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.parallaxView = parallaxView;
        this.toggleInput = toggleInput;
        this.titleView = titleView;
        this.profileView = profileView;
        this.includedLayout = includedLayout;
        this.sliderView = sliderView;
        this.volumeSlider = volumeSlider;
    }
}
