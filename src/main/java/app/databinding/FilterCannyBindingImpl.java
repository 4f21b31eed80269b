/*
 * Builds a VolumeSliderBinding2 for the views with filter_canny ids. Seven ids are mapped to slots
 * 1 to 7, the views are cast and passed up, and the root constraint layout is kept privately. With
 * no variables or observed fields, the only state is the dirty-flag word that construction sets
 * and executeBindings clears.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;

public class FilterCannyBindingImpl extends VolumeSliderBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's value is its slot in the mapped array. The root fills slot 0, so seven ids need
     * the size of 8 passed below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ib_filter_canny_back, 1);
        sViewsWithIds.put(R.id.ib_filter_canny_next, 2);
        sViewsWithIds.put(R.id.v_filter_canny_image_container, 3);
        sViewsWithIds.put(R.id.iv_filter_canny_image, 4);
        sViewsWithIds.put(R.id.ib_filter_canny_close, 5);
        sViewsWithIds.put(R.id.v_filter_canny_volume_slider, 6);
        sViewsWithIds.put(R.id.ib_filter_canny_replay, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public FilterCannyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FilterCannyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in superclass parameter order, not slot order. The four image buttons come
        // from slots 1, 5, 2 and 7, so ib_filter_canny_close in slot 5 is the second argument.
        // Then come the image from slot 4, the container from slot 3 and the slider from slot 6.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.view.View) bindings[3]
            , (com.obvira.smartsketcher.ui.customview.VolumeSliderView) bindings[6]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the instance lock that hasPendingBindings and executeBindings also
        // take, then schedules a binding pass outside the lock.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // nothing is bound; only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
