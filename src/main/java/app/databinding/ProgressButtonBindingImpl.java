/*
 * Builds a CircularProgressBinding whose views are a frame container, a ShadowButton, a
 * CircularProgressView, an image and a text. Five ids map to slots 1 to 5 of a six-slot array, the
 * views are cast and passed up, and the root FrameLayout is kept privately. No variables are
 * bound, so the binding tracks only dirty flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;

public class ProgressButtonBindingImpl extends CircularProgressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_button_container, 1);
        sViewsWithIds.put(R.id.v_button, 2);
        sViewsWithIds.put(R.id.v_progress, 3);
        sViewsWithIds.put(R.id.iv_flyc_logo_id, 4);
        sViewsWithIds.put(R.id.tv_text, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootView;

    public ProgressButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProgressButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: container from slot 1, image from slot 4, text
        // from slot 5, button from slot 2 and progress view from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.obvira.smartsketcher.ui.customview.ShadowButton) bindings[2]
            , (com.obvira.smartsketcher.ui.customview.CircularProgressView) bindings[3]
            );
        this.rootView = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag on the root frame now that mapping has read it. The binding itself
        // is attached by setRootTag next.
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

    /**
     * Ignores the id and value and returns true for every call.
     */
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
