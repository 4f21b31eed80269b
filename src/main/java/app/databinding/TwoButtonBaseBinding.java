/*
 * Holds two buttons for a layout binding. The constructor passes the component, root and field
 * count to ViewDataBinding, then stores each button once in a public final field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBaseBinding extends ViewDataBinding {


    protected TwoButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton firstButton
        , AppCompatButton secondButton
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;

}
