/*
 * Binds a layout whose root FrameLayout is itself the preview frame, holding a preview image and a
 * star image. The constructor builds a 3-slot array with mapBindings and passes the root from slot
 * 0 as previewFrame, so no separate root field is kept. It then clears that frame's tag, attaches
 * the binding to the root and schedules a pass that only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;

public class PreviewItemBinding extends PreviewBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the two ids take slots 1 and 2 and the array size is 3.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_preview_image, 1);
        sViewsWithIds.put(R.id.iv_star, 2);
    }

    /**
     * Nonzero while a pass is pending, accessed only under this object's lock.
     */
    private long mDirtyFlags;

    public PreviewItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PreviewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (FrameLayout) bindings[0]);
        mDirtyFlags = -1;

        // previewFrame is bindings[0], the root, so this clears the root's tag before setRootTag
        // attaches the binding to it.
        previewFrame.setTag(null);

        setRootTag(root);

        // Schedules the first pass; until then hasPendingBindings returns true.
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
        // Returns true for any id and keeps nothing, since no variables exist.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields, no change can trigger a rebind.
        return false;
    }
}
