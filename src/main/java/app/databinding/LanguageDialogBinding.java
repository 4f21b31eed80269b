/*
 * Concrete binding on ProgressButtonBinding for a layout with a FrameLayout root holding a title,
 * a list, a progress view, a confirm button and a loading panel with its own text. mapBindings
 * fills an eight-slot array using VIEW_INDEXES. The private constructor passes seven views to the
 * superclass and keeps the root itself, then clears the root's tag, stores itself on the root and
 * requests the first rebind. executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.CircularProgressView;
import com.obvira.smartsketcher.ui.customview.ShadowProgressButton;

public class LanguageDialogBinding extends ProgressButtonBinding {

    // region private static fields
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Slot 0 is the root, and the seven ids take 1 to 7. Example: R.id.rv_languages maps to 3, and
     * bindings[3] is passed as the RecyclerView argument.
     */
    private static final SparseIntArray VIEW_INDEXES;
    // endregion

    // region private fields
    private long dirtyFlags = -1L;
    /**
     * The root frame is not handed to the superclass, so it is kept here.
     */
    private final FrameLayout rootLayout2;
    // endregion

    // region static initialization
    static {
        INCLUDES = null;
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.ll_container_select_language_dialog, 1);
        VIEW_INDEXES.put(R.id.tv_select_lang_title, 2);
        VIEW_INDEXES.put(R.id.rv_languages, 3);
        VIEW_INDEXES.put(R.id.p_languages_progress, 4);
        VIEW_INDEXES.put(R.id.btn_language_selected, 5);
        VIEW_INDEXES.put(R.id.cl_container_loading_language, 6);
        VIEW_INDEXES.put(R.id.tv_loading_language, 7);
    }
    // endregion

    // region public constructors
    public LanguageDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots are the root plus the seven ids in VIEW_INDEXES.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_INDEXES));
    }
    // endregion

    // region overridden methods
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the monitor ends the pending state that hasPendingBindings reports.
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
    private LanguageDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: slot 5, the button,
        // comes first and slot 2, the title, comes last.
        super(
                bindingComponent,
                root,
                0,
                (ShadowProgressButton) bindings[5],
                (ConstraintLayout) bindings[6],
                (LinearLayout) bindings[1],
                (CircularProgressView) bindings[4],
                (RecyclerView) bindings[3],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[2]
        );
        // Slot 0 holds the root view that mapBindings found.
        this.rootLayout2 = (FrameLayout) bindings[0];
        // Clears the root's layout-time binding tag after mapping.
        this.rootLayout2.setTag(null);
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
