package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds an action button, an image view, a RecyclerView and a title text in public final fields. A
 * subclass passes them once at construction, and the fields keep those same view objects for the
 * binding's lifetime.
 */
public abstract class RecyclerScreenBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;
    public final AppCompatImageView imageView;
    public final RecyclerView stepsList;
    public final AppCompatTextView titleText;

    /**
     * Views are stored exactly as passed, in argument order; localFieldCount is handed to
     * ViewDataBinding to size its observed-field table.
     */
    protected RecyclerScreenBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatButton actionButton, AppCompatImageView imageView, RecyclerView stepsList, AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.stepsList = stepsList;
        this.titleText = titleText;
    }

}
