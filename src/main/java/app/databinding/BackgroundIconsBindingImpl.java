/*
 * Binds the background-icons layout. mapBindings fills a 6-slot array from the view tree: slot 0
 * is the root FrameLayout and slots 1 to 5 are the image views listed in sViewsWithIds. The
 * private constructor casts the slots, passes them to the parent, and requests the first bind. No
 * expressions are bound, so the dirty-flag methods only track whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public class BackgroundIconsBindingImpl extends BackgroundIconsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.iv_background_shadow, 1);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.iv_background, 2);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.iv_inner_shadow, 3);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.iv_icon, 4);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.iv_check, 5);
  }
  // pending binding flags, -1 until the first invalidation
  private long dirtyFlags = -1L;
  // views
  private final FrameLayout frameLayout;

  public BackgroundIconsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private BackgroundIconsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed out of id order to fit the parent's parameter order. iv_background is slot
    // 2 and goes first as backgroundImage; iv_background_shadow is slot 1 and goes second.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[5]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[3]
        );
    this.frameLayout = (FrameLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on root.
    this.frameLayout.setTag(null);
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
    return false;
  }
}
