/*
 * Binds a ConstraintLayout containing eight guidelines, a title text, seven avatar views and a
 * progress button. The constructor collects these views into an 18-slot array with mapBindings,
 * casts each entry to its view type and passes them to the superclass. It then clears the root's
 * tag, attaches the binding to the root and requests a first pass. Because no variables or
 * observed fields exist, each later pass only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.AvatarView;
import com.obvira.smartsketcher.ui.customview.ShadowProgressButton;

public class AvatarCreateBinding extends AvatarGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the 17 ids fill slots 1 to 17. Avatars 5 to 7 sit at 10 to 12, ahead
     * of avatars 1 to 4 at 13 to 16.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gl_bottom_center, 1);
        sViewsWithIds.put(R.id.gl_middle_1, 2);
        sViewsWithIds.put(R.id.gl_bottom, 3);
        sViewsWithIds.put(R.id.gl_av_top_1, 4);
        sViewsWithIds.put(R.id.gl_av_top_2, 5);
        sViewsWithIds.put(R.id.gl_av_top_3, 6);
        sViewsWithIds.put(R.id.gl_av_bottom_1, 7);
        sViewsWithIds.put(R.id.gl_av_bottom_2, 8);
        sViewsWithIds.put(R.id.tv_prfl_avatar_title, 9);
        sViewsWithIds.put(R.id.avatar_5, 10);
        sViewsWithIds.put(R.id.avatar_6, 11);
        sViewsWithIds.put(R.id.avatar_7, 12);
        sViewsWithIds.put(R.id.avatar_1, 13);
        sViewsWithIds.put(R.id.avatar_2, 14);
        sViewsWithIds.put(R.id.avatar_3, 15);
        sViewsWithIds.put(R.id.avatar_4, 16);
        sViewsWithIds.put(R.id.btn_acc_create, 17);
    }

    /**
     * Root container taken from slot 0; it is kept so its tag can be cleared.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Pending-pass flag guarded by this object's lock: set to 1 by invalidateAll and cleared to 0
     * by executeBindings.
     */
    private long mDirtyFlags;

    public AvatarCreateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private AvatarCreateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Avatar arguments are ordered by slot 13, 14, 15, 16, 10, 11, 12. Example: avatar_1 maps
        // to 13 and is passed first, and avatar_5 maps to 10 and is passed fifth, so the
        // superclass receives the avatars in numbered order 1 to 7. A root of any type other than
        // ConstraintLayout fails the cast in the following step.
        super(bindingComponent, root, 0
                , (AvatarView) bindings[13], (AvatarView) bindings[14], (AvatarView) bindings[15], (AvatarView) bindings[16], (AvatarView) bindings[10], (AvatarView) bindings[11], (AvatarView) bindings[12], (ShadowProgressButton) bindings[17], (Guideline) bindings[7], (Guideline) bindings[8], (Guideline) bindings[4], (Guideline) bindings[5], (Guideline) bindings[6], (Guideline) bindings[3], (Guideline) bindings[1], (Guideline) bindings[2], (AppCompatTextView) bindings[9]);
        mDirtyFlags = -1;

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);

        // Marks a pass pending and schedules it, so hasPendingBindings is true right after
        // construction.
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
        // Returns true for every id and keeps nothing, since no variable is declared here.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the count passed up is 0), so this never asks for a rebind.
        return false;
    }
}
