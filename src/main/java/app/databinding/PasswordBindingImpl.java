/*
 * Wires a four-slot view array into the InputDialogBinding superclass. mapBindings collects the
 * root container and the three views listed in viewIdMap, and the private constructor casts them
 * in the order the superclass constructor expects. Nothing is bound from data, so executeBindings
 * only clears the dirty flag that invalidateAll sets before calling requestRebind, and
 * hasPendingBindings reports whether that flag is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.ShadowButton;
import com.obvira.smartsketcher.ui.customview.TextInputView;

public class PasswordBindingImpl extends InputDialogBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  // Maps each view id to its slot in the bindings array.
  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.tv_pass_title, 1);
    viewIdMap.put(R.id.et_password, 2);
    viewIdMap.put(R.id.btn_next, 3);
  }

  private long dirtyFlags;

  public PasswordBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }

  private PasswordBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root,
      final Object[] bindings) {
    // Slot 0, the LinearLayout root, becomes the container; slot 2, the view with id et_password,
    // becomes the TextInputView argument, and slot 3, btn_next, becomes the ShadowButton.
    super(bindingComponent, root, 0, (ShadowButton) bindings[3],
        (TextInputView) bindings[2], (LinearLayout) bindings[0],
        (AppCompatTextView) bindings[1]);
    this.dirtyFlags = -1L;
    // The root is reached through the inherited container field, since this class has no root
    // field of its own.
    this.container.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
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
