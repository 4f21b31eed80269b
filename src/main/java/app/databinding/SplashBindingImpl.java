/*
 * Builds a SplashBinding from an inflated view tree by mapping seven ids to slots 1 to 7, casting
 * each slot to the expected type and passing the views up. The root constraint layout is kept in a
 * private field. No variables are bound, so after construction marks the binding dirty,
 * executeBindings only clears the flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;

public class SplashBindingImpl extends SplashBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pl_launch_parallax, 1);
        sViewsWithIds.put(R.id.iv_projector, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.tv_product, 4);
        sViewsWithIds.put(R.id.iv_flyc_logo, 5);
        sViewsWithIds.put(R.id.gl_mid_h, 6);
        sViewsWithIds.put(R.id.gl_mid_v, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public SplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Eight is the root's slot 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ. gl_mid_h in slot 6 and gl_mid_v in slot 7 become
        // the two guidelines, and slots 5, 3 and 2 fill brandLogo, logoImage and projectorImage.
        // Slot 1 supplies the ParallaxView and slot 4 the product text.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.obvira.smartsketcher.ui.customview.ParallaxView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings use, so it sees
     * either the set or the cleared value, never a partial write.
     */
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
