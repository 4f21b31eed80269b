/*
 * Binds an inflated profile form layout to the ProfileBinding2 fields. The public constructor maps
 * the root and seven id-matched views into an eight-slot array. The private constructor casts the
 * slots and hands them to the parent in its parameter order. It then keeps the ConstraintLayout
 * root and schedules the first bind. No variables or observed fields exist, so the dirty flag is
 * the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.ShadowButton;
import com.obvira.smartsketcher.ui.customview.TextInputView;
import com.obvira.smartsketcher.ui.customview.ToggleInputView;

public class ProfileBindingImpl2 extends ProfileBinding2 {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 follow the ids; slot 0 is reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_prfl_title, 1);
        sViewsWithIds.put(R.id.fl_center_scroll_view_container, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.et_nickname, 4);
        sViewsWithIds.put(R.id.ti_girl_boy, 5);
        sViewsWithIds.put(R.id.et_birth_year, 6);
        sViewsWithIds.put(R.id.btn_prfl_next, 7);
    }
    // views
    private final ConstraintLayout rootLayout;

    public ProfileBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProfileBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, birth year is slot 6 and nickname is slot 4; they are passed in that order
        // because the parent lists etBirthYear first.
        super(bindingComponent, root, 0
            , (ShadowButton) bindings[7]
            , (TextInputView) bindings[6]
            , (TextInputView) bindings[4]
            , (FrameLayout) bindings[2]
            , (ScrollView) bindings[3]
            , (ToggleInputView) bindings[5]
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the flag ends at 1 rather than all ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
