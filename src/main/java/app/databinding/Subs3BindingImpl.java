/*
 * Builds a Subs3Binding from an inflated root. mapBindings walks the view tree into a 21-slot
 * array, with the ConstraintLayout root at slot 0 and the views listed in sViewsWithIds at slots 1
 * to 20. The private constructor then casts each slot into the matching superclass field. The
 * layout has no variables or observed fields, so the bind cycle is only a dirty flag:
 * invalidateAll sets it, hasPendingBindings reports it and executeBindings clears it.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.ShadowButton;

public class Subs3BindingImpl extends Subs3Binding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        // Slots follow the layout's id order rather than the superclass field order. For example,
        // the start button is slot 19 but the first constructor argument, and the guideline is
        // slot 1 but the second.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide_subs3_options, 1);
        sViewsWithIds.put(R.id.v_subs3_bg, 2);
        sViewsWithIds.put(R.id.v_subs3_bg_best_offer, 3);
        sViewsWithIds.put(R.id.tv_subs3_best_offer, 4);
        sViewsWithIds.put(R.id.tv_subs3_title, 5);
        sViewsWithIds.put(R.id.tv_subs3_price, 6);
        sViewsWithIds.put(R.id.tv_subs3_period, 7);
        sViewsWithIds.put(R.id.tv_subs3_save, 8);
        sViewsWithIds.put(R.id.space_subs3_center, 9);
        sViewsWithIds.put(R.id.iv_subs3_opt1, 10);
        sViewsWithIds.put(R.id.tv_subs3_opt1, 11);
        sViewsWithIds.put(R.id.iv_subs3_opt2, 12);
        sViewsWithIds.put(R.id.tv_subs3_opt2, 13);
        sViewsWithIds.put(R.id.iv_subs3_opt3, 14);
        sViewsWithIds.put(R.id.tv_subs3_opt3, 15);
        sViewsWithIds.put(R.id.iv_subs3_opt4, 16);
        sViewsWithIds.put(R.id.tv_subs3_opt4, 17);
        sViewsWithIds.put(R.id.iv_subs3_info, 18);
        sViewsWithIds.put(R.id.bt_subs3_start, 19);
        sViewsWithIds.put(R.id.space_bottom, 20);
    }

    public Subs3BindingImpl(DataBindingComponent bindingComponent, View root) {
        // 21 is the highest slot in the table, 20, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private Subs3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view at that slot in the layout. The two spaces
        // come from slots 20 and 9, and the two plain View backgrounds come from slots 2 and 3.
        super(bindingComponent, root, 0
                , (ShadowButton) bindings[19]
                , (Guideline) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[18]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[12]
                , (AppCompatImageView) bindings[14]
                , (AppCompatImageView) bindings[16]
                , (Space) bindings[20]
                , (Space) bindings[9]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[5]
                , (View) bindings[2]
                , (View) bindings[3]
        );
        // initialize views from bindings object
        this.rootLayout.setTag(null);
        // Runs after the superclass has stored rootLayout, and tags the root with this binding so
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
