/*
 * Binds the reset-password layout. The ScrollView root and four id-tagged views are found in one
 * pass and passed to ResetPasswordBaseBinding, with the root becoming scrollContainer. No values
 * are ever bound; executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.ShadowButton;
import com.obvira.smartsketcher.ui.customview.TextInputView;

public class ResetPasswordBinding extends ResetPasswordBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four ids to slots 1 to 4; the root takes slot 0 without an id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.tv_reset_pass_info, 1);
        sViewsWithIds.put(R.id.et_acc_new_password, 2);
        sViewsWithIds.put(R.id.et_acc_new_password_check, 3);
        sViewsWithIds.put(R.id.btn_reset_password, 4);
    }

    public ResetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots in all; for example, btn_reset_password is slot 4 and becomes resetButton.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ResetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both password inputs are TextInputView, so swapping slots 2 and 3 here would not throw.
        // It would exchange newPasswordInput and newPasswordCheckInput.
        super(bindingComponent, root, 0
                , (ShadowButton) bindings[4]
                , (TextInputView) bindings[2]
                , (TextInputView) bindings[3]
                , (ScrollView) bindings[0]
                , (AppCompatTextView) bindings[1] );
        // scrollContainer is slot 0, the root, so this clears the root's tag.
        this.scrollContainer.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
