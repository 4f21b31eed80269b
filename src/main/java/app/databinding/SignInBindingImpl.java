/*
 * Binds the sign-in layout. mapBindings fills a 6-slot array: slot 0 is the root ScrollView and
 * slots 1 to 5 are the views whose ids sViewsWithIds lists. The private constructor casts each
 * slot into the parent's parameter order, stores itself on root and requests the first bind. No
 * expression is bound, so dirtyFlags, set by invalidateAll and cleared by executeBindings, is the
 * only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ShadowProgressButton;
import com.obvira.smartsketcher.ui.customview.TextInputView;

public class SignInBindingImpl extends SignInBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.et_sign_in_email, 1);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.et_sign_in_password, 2);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.btn_forgot_password, 3);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.btn_acc_sign_in, 4);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.btn_sign_in_no_have_account, 5);
  }
  // pending binding flags, -1 until the first invalidation
  private long dirtyFlags = -1L;

  public SignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private SignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 (btn_acc_sign_in) goes first as signInButton, and the root is passed to the parent as
    // scrollView instead of being kept in a private field.
    super(bindingComponent, root, 0
        , (ShadowProgressButton) bindings[4]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[5]
        , (TextInputView) bindings[1]
        , (TextInputView) bindings[2]
        , (ScrollView) bindings[0]
        );
    // Reached through the parent's field, since this class keeps no separate root reference.
    this.scrollView.setTag(null);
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
