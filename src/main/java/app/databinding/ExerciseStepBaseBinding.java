/*
 * Abstract holder whose only field is a single ExerciseStepItemView supplied by a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ExerciseStepItemView;

public abstract class ExerciseStepBaseBinding extends ViewDataBinding {

    // region public fields
    public final ExerciseStepItemView stepItem;
    // endregion

    // region protected constructors
    protected ExerciseStepBaseBinding(Object bindingComponent, View root, int localFieldCount, ExerciseStepItemView stepItem) {
        // Must run first; the view passed as stepItem is stored only after ViewDataBinding is set
        // up.
        super(bindingComponent, root, localFieldCount);
        this.stepItem = stepItem;
    }
    // endregion
}
