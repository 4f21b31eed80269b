/*
 * Binds an inflated subscribe layout with a close image, a title, a RecyclerView and a close
 * button to the RecyclerScreenBinding fields. The public constructor maps the root and four
 * id-matched views into a five-slot array. The private constructor casts them and passes them up.
 * No variables are bound, so each bind just clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;

public class Subscribe3BindingImpl extends RecyclerScreenBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The ids take slots 1 to 4; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_subs3_close, 1);
        sViewsWithIds.put(R.id.tv_subs3_title, 2);
        sViewsWithIds.put(R.id.rv_subs3, 3);
        sViewsWithIds.put(R.id.btn_subs3_close, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    public Subscribe3BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private Subscribe3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order for the parent's parameters: button (4), close image (1), list (3), title (2).
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (RecyclerView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Turns the all-ones initial flag into 1 and asks for a rebind.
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
