/*
 * Exposes a single ExerciseItemListView as the final field itemList, set once by the protected
 * constructor from the view a subclass passes in.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ExerciseItemListView;

public abstract class ExerciseItemListBinding extends ViewDataBinding {

    // views
    public final ExerciseItemListView itemList;

    protected ExerciseItemListBinding(Object component, View root, int localFieldCount,
        ExerciseItemListView itemList
        ) {
        super(component, root, localFieldCount);
        this.itemList = itemList;
    }

}
