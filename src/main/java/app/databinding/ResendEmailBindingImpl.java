/*
 * Builds a ResendEmailBinding by mapping three ids to slots 1 to 3 of a four-slot array, with the
 * ScrollView root in slot 0 kept in a private field. With no variables or observed fields, its
 * only state is a dirty-flag word set at construction and cleared by executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;

public class ResendEmailBindingImpl extends ResendEmailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_resend_email_message, 1);
        sViewsWithIds.put(R.id.btn_resend_email_negative, 2);
        sViewsWithIds.put(R.id.btn_resend_email_positive, 3);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootView;

    public ResendEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ResendEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btn_resend_email_negative in slot 2 becomes negativeButton, and
        // btn_resend_email_positive in slot 3 becomes positiveButton. Both share the ShadowButton
        // type, so swapping these slots would swap the buttons without any cast failing.
        super(bindingComponent, root, 0
            , (com.obvira.smartsketcher.ui.customview.ShadowButton) bindings[2]
            , (com.obvira.smartsketcher.ui.customview.ShadowButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The root must be a ScrollView, or this cast fails at construction.
        this.rootView = (android.widget.ScrollView) bindings[0];
        this.rootView.setTag(null);
        
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always returns false, so a field change never triggers a rebind; no fields are observed,
     * since 0 was passed as the field count.
     */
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
