/*
 * Binds a LinearLayout that holds four image buttons, two image views, a volume slider, two frame
 * containers, a steps count text, a steps RecyclerView and an image container view. The
 * constructor resolves 12 id-bearing views plus the root into a 13-slot array, casts each to its
 * type and passes them to the superclass. It then clears the root tag, registers the binding on
 * the root view and schedules a pass. No data is bound, so a pass only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.VolumeSliderView;

public class ExerciseBinding extends PlayerControlsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table. Example: rv_steps maps to 12, so bindings[12] is the RecyclerView passed
     * as the ninth view argument; slot 0 stays reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ib_exercise_back, 1);
        sViewsWithIds.put(R.id.ib_exercise_next, 2);
        sViewsWithIds.put(R.id.v_image_container, 3);
        sViewsWithIds.put(R.id.iv_exercise_image, 4);
        sViewsWithIds.put(R.id.iv_exercise_animation_image, 5);
        sViewsWithIds.put(R.id.ib_exercise_close, 6);
        sViewsWithIds.put(R.id.v_exercise_volume_slider, 7);
        sViewsWithIds.put(R.id.ib_exercise_replay, 8);
        sViewsWithIds.put(R.id.fl_steps_count_container, 9);
        sViewsWithIds.put(R.id.tv_steps_count, 10);
        sViewsWithIds.put(R.id.fl_steps_container, 11);
        sViewsWithIds.put(R.id.rv_steps, 12);
    }

    /**
     * Root LinearLayout from slot 0; a root of another type fails this cast at construction.
     */
    private final LinearLayout rootLayout;
    /**
     * Pending flag read and written only under this object's lock, so a rebind request and a
     * running pass do not interleave.
     */
    private long mDirtyFlags;

    public ExerciseBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 13 equals the root plus the 12 entries in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ExerciseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two frame containers lead (slots 11, then 9), followed by the four buttons in slot
        // order 1, 6, 2, 8.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[11], (FrameLayout) bindings[9], (AppCompatImageButton) bindings[1], (AppCompatImageButton) bindings[6], (AppCompatImageButton) bindings[2], (AppCompatImageButton) bindings[8], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[4], (RecyclerView) bindings[12], (AppCompatTextView) bindings[10], (VolumeSliderView) bindings[7], (View) bindings[3]);
        mDirtyFlags = -1;

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);

        // Marks a pass pending and schedules it; hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable and ignores it, since this class has no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields (count 0), so nothing here can ask for a rebind.
        return false;
    }
}
