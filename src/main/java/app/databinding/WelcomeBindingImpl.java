/*
 * Binds the welcome layout. mapBindings fills a 7-slot array whose slot 0 is the root
 * RelativeLayout and whose slots 1 to 6 hold the views listed in sViewsWithIds. The private
 * constructor passes those slots to the parent in its parameter order, keeps the root privately,
 * stores itself on root and requests the first bind. With no bound expressions, the binding cycle
 * only sets and clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.FullScreenVideoView;
import com.obvira.smartsketcher.ui.customview.ShadowButton;

public class WelcomeBindingImpl extends WelcomeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.video_bg, 1);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.btn_lang_selection, 2);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.iv_welcome_logo, 3);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.btn_have_ss, 4);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.btn_dont_have_ss, 5);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.btn_already_have_account, 6);
  }
  // pending binding flags, -1 until the first invalidation
  private long dirtyFlags = -1L;
  // views
  private final RelativeLayout rootLayout;

  public WelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // 7 is one more than the highest slot, 6, which btn_already_have_account uses.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private WelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots run from 6 downward except for 2 and 3: languageButton takes slot 2
    // (btn_lang_selection) before logoImage takes slot 3 (iv_welcome_logo).
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[6]
        , (ShadowButton) bindings[5]
        , (ShadowButton) bindings[4]
        , (AppCompatButton) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (FullScreenVideoView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on root.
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
        // The flag is set before requestRebind() is called, so hasPendingBindings() reports true until executeBindings() clears it.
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
