/*
 * Binds the code-verification layout. mapBindings fills a 5-slot array with the root ScrollView in
 * slot 0, and the private constructor casts the slots into the VerifyCodeBaseBinding fields.
 * Nothing is bound, so invalidateAll() only marks a rebind as pending and executeBindings() only
 * clears that mark.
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

public class VerifyCodeBinding extends VerifyCodeBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set. The constructor's invalidateAll() narrows it to 1, and the first
     * executeBindings() clears it.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_pass_code_info, 1);
        sViewsWithIds.put(R.id.et_code, 2);
        sViewsWithIds.put(R.id.btn_verify_code, 3);
        sViewsWithIds.put(R.id.btn_resend_code, 4);
    }

    public VerifyCodeBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the root in slot 0 plus the four ids mapped to slots 1 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private VerifyCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (btn_resend_code) feeds resendCodeText first because the base constructor lists
        // it first. It is cast to AppCompatTextView, so the element behind that id must be one.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[4],
               (ShadowButton) bindings[3],
               (TextInputView) bindings[2],
               (ScrollView) bindings[0],
               (AppCompatTextView) bindings[1]);
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
