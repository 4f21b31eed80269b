/*
 * Exposes an ExerciseItemListView and an icon image as public final fields, each set once through
 * the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ExerciseItemListView;

public abstract class ExerciseItemListWithIconBinding extends ViewDataBinding {

    // views
    public final AppCompatImageView ivExerciseItemListIcon;
    public final ExerciseItemListView itemListView;

    /**
     * Takes the list view first and the icon second, the reverse of the field declarations.
     */
    protected ExerciseItemListWithIconBinding(Object component, View root, int localFieldCount,
        ExerciseItemListView itemListView
        , AppCompatImageView ivExerciseItemListIcon
        ) {
        super(component, root, localFieldCount);
        this.ivExerciseItemListIcon = ivExerciseItemListIcon;
        this.itemListView = itemListView;
    }

}
