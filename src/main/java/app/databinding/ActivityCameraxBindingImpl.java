/*
 * Binds the camera layout: it maps the inflated view tree into a 21-slot array, hands the slots to
 * the parent constructor as typed views, and ties the included permission-rationale binding to its
 * own cycle. sViewsWithIds says which slot each view id lands in, and sIncludes puts the included
 * layout at slot 1. No expressions are bound. invalidateAll marks this binding dirty and
 * invalidates the nested one, executeBindings only clears the flag and runs the nested binding,
 * and hasPendingBindings reports true while either side is dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obvira.smartsketcher.ui.customview.CameraFrameView;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

public class ActivityCameraxBindingImpl extends ActivityCameraxBinding {
  /**
   * Sized 21, the same slot count passed to mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(21);

  // the permission info layout is included into the root at binding index 1
  static {
    sIncludes.setIncludes(0, new String[]{"view_permission_info"}, new int[]{1}, new int[]{com.obvira.smartsketcher.R.layout.view_permission_info});
  }

  /**
   * Maps each view id to its slot in the bindings array; slots 0 and 1 are absent because slot 0
   * is the root and slot 1 is filled by the include.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.guide_camx_filters, 2);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.guide_camx_filters_top, 3);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.guide_camx_filters_bottom, 4);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.camx_view_finder, 5);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.camx_preview, 6);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.camx_frame_view, 7);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.ib_camx_close, 8);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.iv_camx_filter_pencil, 9);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.iv_camx_filter_edge, 10);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.iv_camx_filter_canny, 11);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.iv_camx_filter_canny_lock, 12);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.iv_camx_filter_color, 13);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.sb_camx_filter_level, 14);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.ib_camx_snapshot, 15);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.ib_camx_toggle, 16);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.ib_camx_toggle_flash, 17);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.ib_camx_album, 18);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.gl_camx_controls, 19);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.g_camx_group, 20);
  }
  // pending binding flags, -1 until the first invalidation
  private long dirtyFlags = -1L;

  public ActivityCameraxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // mapBindings walks root and returns the filled array that the private constructor unpacks.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private ActivityCameraxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to the type the parent constructor expects, so a view of a different class
    // at that id fails here with ClassCastException. For example, ib_camx_album is slot 18 and
    // becomes albumButton. The 1 is passed to ViewDataBinding as the local field count.
    super(bindingComponent, root, 1
        , (CameraFrameView) bindings[7]
        , (AppCompatImageView) bindings[6]
        , (PreviewView) bindings[5]
        , (Group) bindings[20]
        , (Guideline) bindings[19]
        , (Guideline) bindings[2]
        , (Guideline) bindings[4]
        , (Guideline) bindings[3]
        , (AppCompatImageButton) bindings[18]
        , (AppCompatImageButton) bindings[8]
        , (AppCompatImageButton) bindings[15]
        , (AppCompatImageButton) bindings[16]
        , (AppCompatImageButton) bindings[17]
        , (LottieAnimationView) bindings[11]
        , (AppCompatImageView) bindings[12]
        , (AppCompatImageView) bindings[13]
        , (AppCompatImageView) bindings[10]
        , (AppCompatImageView) bindings[9]
        , (ConstraintLayout) bindings[0]
        , (VerticalSeekBar) bindings[14]
        , (PermissionRationaleBinding) bindings[1]
        );
    // Clears the tag mapBindings read on the root view before setRootTag stores this binding on
    // root.
    this.rootLayout.setTag(null);
    // setContainedBinding() receives the nested binding before setRootTag(root) and invalidateAll() run.
    setContainedBinding(this.permissionInfo);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
    // This binding's own flags are cleared first, then the nested binding is passed to
    // ViewDataBinding.executeBindingsOn.
    ViewDataBinding.executeBindingsOn(permissionInfo);
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock guards dirtyFlags, which invalidateAll and executeBindings also write under the
    // same lock.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Checked outside the lock; a pending nested binding alone is enough to report pending work.
    if (permissionInfo.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This uses 2 where the other bindings use 1; any nonzero value makes hasPendingBindings() true. The
        // included binding is invalidated too, before requestRebind() is called.
        dirtyFlags = 2;
    }
    permissionInfo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts every variable id without storing anything or touching dirtyFlags, so no rebind
    // follows.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no field change ever marks this binding dirty.
    return false;
  }
}
