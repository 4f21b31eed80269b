/*
 * Binds a layout with a root ConstraintLayout and one title view. mapBindings fills a 2-slot
 * array: slot 0 is the root and slot 1 is the view with id tv_no_premium_content_title. The
 * constructor hands slot 1 to the parent, keeps the root privately, stores itself on root and
 * requests the first bind. After that, the dirty flag alone tracks pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class NoPremiumContentBindingImpl extends NoPremiumContentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.tv_no_premium_content_title, 1);
  }
  // pending binding flags, -1 until the first invalidation
  private long dirtyFlags = -1L;
  // views
  private final ConstraintLayout rootLayout;

  public NoPremiumContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // bindings[1] below needs an array of at least 2 slots, hence the 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private NoPremiumContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag is set before requestRebind() is called, so hasPendingBindings() stays true until executeBindings() resets the flag to 0.
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field change ever marks this binding dirty.
    return false;
  }
}
