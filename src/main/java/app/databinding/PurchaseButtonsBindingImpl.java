package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a layout with two buttons onto TwoButtonBaseBinding. It has no variables, so dirtyFlags
 * only records whether a rebind is pending.
 */
public class PurchaseButtonsBindingImpl extends TwoButtonBaseBinding {
  private static final ViewDataBinding.i_2 sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The value is the slot in the bindings array. Slot 0 is always the root, so child ids start
    // at 1.
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.bt_purchase, 1);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.bt_check, 2);
  }
  // pending binding flags, -1 until the first invalidation
  private long dirtyFlags = -1L;
  // views
  private final CoordinatorLayout coordinatorLayout;

  public PurchaseButtonsBindingImpl(androidx.databinding.e_2 bindingComponent,
      View root) {
    // 3 slots: the root plus the two buttons.
    this(bindingComponent, root, ViewDataBinding.u(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private PurchaseButtonsBindingImpl(androidx.databinding.e_2 bindingComponent, View root,
      Object[] bindings) {
    // bt_check (slot 2) is passed before bt_purchase (slot 1). This order must follow the base
    // constructor's parameters.
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[2]
        , (AppCompatButton) bindings[1]
        );
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    z(root);
    r();
  }

  @Override
  protected void g() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean p() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void r() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    x();
  }
}
