/*
 * Builds an InterestsBinding by mapping sixteen ids to slots 1 to 16 and passing the cast views to
 * the superclass. The ids cover three guidelines, a title, eleven interest views and a button. The
 * root constraint layout is kept in a private field. There are no variables, so construction only
 * marks the binding dirty and requests a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;

public class ProfileInterestsBindingImpl extends InterestsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers do not follow the number in the id: iv_interest_6 to iv_interest_11 take slots
     * 5 to 10, and iv_interest_1 to iv_interest_5 take slots 11 to 15.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.gl_middle_1, 1);
        sViewsWithIds.put(R.id.gl_middle_2, 2);
        sViewsWithIds.put(R.id.bottom_guideline, 3);
        sViewsWithIds.put(R.id.tv_interests_prfl_title, 4);
        sViewsWithIds.put(R.id.iv_interest_6, 5);
        sViewsWithIds.put(R.id.iv_interest_7, 6);
        sViewsWithIds.put(R.id.iv_interest_8, 7);
        sViewsWithIds.put(R.id.iv_interest_9, 8);
        sViewsWithIds.put(R.id.iv_interest_10, 9);
        sViewsWithIds.put(R.id.iv_interest_11, 10);
        sViewsWithIds.put(R.id.iv_interest_1, 11);
        sViewsWithIds.put(R.id.iv_interest_2, 12);
        sViewsWithIds.put(R.id.iv_interest_3, 13);
        sViewsWithIds.put(R.id.iv_interest_4, 14);
        sViewsWithIds.put(R.id.iv_interest_5, 15);
        sViewsWithIds.put(R.id.btn_create_profile, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public ProfileInterestsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 17 is the root's slot 0 plus the sixteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ProfileInterestsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The interest views are passed from slots 11, 9, 10, 12, 13, 14, 15, 5, 6, 7, 8, which is
        // iv_interest_1, 10, 11, 2, 3, 4, 5, 6, 7, 8, 9. That is the text order of the id names,
        // not their numeric order. Every one shares the InterestView type, so a reordering would
        // attach the wrong view to a superclass field without any cast failing.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.obvira.smartsketcher.ui.customview.ShadowProgressButton) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.obvira.smartsketcher.ui.customview.InterestView) bindings[11]
            , (com.obvira.smartsketcher.ui.customview.InterestView) bindings[9]
            , (com.obvira.smartsketcher.ui.customview.InterestView) bindings[10]
            , (com.obvira.smartsketcher.ui.customview.InterestView) bindings[12]
            , (com.obvira.smartsketcher.ui.customview.InterestView) bindings[13]
            , (com.obvira.smartsketcher.ui.customview.InterestView) bindings[14]
            , (com.obvira.smartsketcher.ui.customview.InterestView) bindings[15]
            , (com.obvira.smartsketcher.ui.customview.InterestView) bindings[5]
            , (com.obvira.smartsketcher.ui.customview.InterestView) bindings[6]
            , (com.obvira.smartsketcher.ui.customview.InterestView) bindings[7]
            , (com.obvira.smartsketcher.ui.customview.InterestView) bindings[8]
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
     * Accepts any id and value, stores nothing and always reports true.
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
