/*
 * Concrete binding on InputFormBinding2 for a layout with a title, two text inputs, a send button
 * and a close button under a FrameLayout root. mapBindings fills a six-slot array using
 * VIEW_INDEXES, and the private constructor hands the slots to the superclass in that class's
 * parameter order. It then clears the tag on formLayout, stores itself on the root and calls
 * invalidateAll to request the first rebind. executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.ShadowButton;
import com.obvira.smartsketcher.ui.customview.TextInputView;

public class FeedbackBinding extends InputFormBinding2 {

    // region private static fields
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Slot 0 is the root, and the five ids take 1 to 5. Example: R.id.btn_close maps to 5, and
     * bindings[5] is the first view argument passed to the superclass.
     */
    private static final SparseIntArray VIEW_INDEXES;
    // endregion

    // region private fields
    private long dirtyFlags = -1L;
    // endregion

    // region static initialization
    static {
        INCLUDES = null;
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.tv_feedback_title, 1);
        VIEW_INDEXES.put(R.id.et_subject, 2);
        VIEW_INDEXES.put(R.id.et_message, 3);
        VIEW_INDEXES.put(R.id.btn_send, 4);
        VIEW_INDEXES.put(R.id.btn_close, 5);
    }
    // endregion

    // region public constructors
    public FeedbackBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots are the root plus the five ids in VIEW_INDEXES.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_INDEXES));
    }
    // endregion

    // region overridden methods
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }
    // endregion

    // region private constructors
    private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in reverse slot order from 5 down to 2, then the root
        // from slot 0, then the title from slot 1; a change to either constructor must keep the
        // two in step.
        super(
                bindingComponent,
                root,
                0,
                (AppCompatImageButton) bindings[5],
                (ShadowButton) bindings[4],
                (TextInputView) bindings[3],
                (TextInputView) bindings[2],
                (FrameLayout) bindings[0],
                (AppCompatTextView) bindings[1]
        );
        // formLayout is an inherited field; its layout-time binding tag is cleared here, after
        // super has assigned it.
        this.formLayout.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the first rebind works on a complete binding.
        invalidateAll();
    }
    // endregion

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields there is never a change to report.
        return false;
    }
}
