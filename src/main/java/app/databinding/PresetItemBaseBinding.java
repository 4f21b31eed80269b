/*
 * Holds five views of a preset-item layout for subclasses that locate them. The constructor passes
 * the component, root and field count up to ViewDataBinding, then stores each view once in a
 * public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class PresetItemBaseBinding extends ViewDataBinding {


    protected PresetItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout checkContainer
        , RelativeLayout presetLayout
        , AppCompatImageView filterImage
        , View imageBackground
        , View borderView
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkContainer = checkContainer;
        // A subclass may pass the layout root here, as PresetItemBinding does with slot 0.
        this.presetLayout = presetLayout;
        this.filterImage = filterImage;
        this.imageBackground = imageBackground;
        this.borderView = borderView;
    }
    public final FrameLayout checkContainer;
    public final RelativeLayout presetLayout;
    public final AppCompatImageView filterImage;
    public final View imageBackground;
    public final View borderView;

}
