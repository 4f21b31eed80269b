/*
 * Binds the notification layout onto the fields of ProgressButtonBaseBinding. mapBindings fills a
 * 7-slot array with the ConstraintLayout root in slot 0 and the title, body, image, progress bar
 * and two buttons in slots 1 to 6. The private constructor then hands these to the superclass in
 * its parameter order. No variables are declared, so the bind cycle only sets and clears a dirty
 * flag.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.ShadowButton;

public class NotificationBindingImpl extends ProgressButtonBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_notification_title, 1);
        sViewsWithIds.put(R.id.tv_notification_body, 2);
        sViewsWithIds.put(R.id.iv_notification_image, 3);
        sViewsWithIds.put(R.id.pb_notification_loading, 4);
        sViewsWithIds.put(R.id.bt_notification_cancel, 5);
        sViewsWithIds.put(R.id.bt_notification_more, 6);
    }

    public NotificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass, not the slot numbers. The cancel button (slot
        // 5) comes before the more button (slot 6), and the root in slot 0 becomes
        // containerLayout.
        super(bindingComponent, root, 0
                , (ShadowButton) bindings[5]
                , (ShadowButton) bindings[6]
                , (AppCompatImageView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (ProgressBar) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        // initialize views from bindings object
        this.containerLayout.setTag(null);
        // Runs after the superclass fields are set, and tags the root with this binding so
        // DataBindingUtil.getBinding can return it from the view.
        setRootTag(root);
        invalidateAll();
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
