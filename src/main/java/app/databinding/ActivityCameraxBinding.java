/*
 * Holds typed references to every view in the activity_camerax layout, so callers reach them as
 * fields instead of looking them up by id. The concrete subclass finds the views and passes them
 * to the protected constructor in a fixed order; this class only stores them. The two static
 * inflate methods are the entry point. The three-argument one fills in the default component and
 * delegates to the four-argument one, which inflates R.layout.activity_camerax through
 * ViewDataBinding and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.CameraFrameView;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

public abstract class ActivityCameraxBinding extends ViewDataBinding {
  public final CameraFrameView cameraFrame;

  public final AppCompatImageView cameraPreview;

  /**
   * CameraX view that shows the live camera feed.
   */
  public final PreviewView viewFinder;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references at once, so
   * changing this field's visibility affects several views together.
   */
  public final Group groupCamx;

  /**
   * A Guideline is an invisible ConstraintLayout anchor; changing its position moves whatever is
   * constrained to it.
   */
  public final Guideline controlsGuideline;

  public final Guideline filtersGuideline;

  public final Guideline filtersBottomGuideline;

  public final Guideline filtersTopGuideline;

  public final AppCompatImageButton albumButton;

  public final AppCompatImageButton closeButton;

  public final AppCompatImageButton snapshotButton;

  public final AppCompatImageButton toggleButton;

  public final AppCompatImageButton toggleFlashButton;

  public final LottieAnimationView cannyFilterView;

  public final AppCompatImageView cannyLockView;

  public final AppCompatImageView colorFilterView;

  public final AppCompatImageView edgeFilterView;

  public final AppCompatImageView pencilFilterView;

  public final ConstraintLayout rootLayout;

  public final VerticalSeekBar filterLevelSeekBar;

  /**
   * Binding of the included permission layout rather than a view; the subclass invalidates and
   * executes it together with this binding.
   */
  public final PermissionRationaleBinding permissionInfo;

  /**
   * Each view argument is stored unchanged in the matching field. The subclass supplies them from
   * its mapped array, and _localFieldCount goes to ViewDataBinding as the number of observed local
   * fields.
   */
  protected ActivityCameraxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraFrameView cameraFrame, AppCompatImageView cameraPreview, PreviewView viewFinder,
      Group groupCamx, Guideline controlsGuideline, Guideline filtersGuideline,
      Guideline filtersBottomGuideline, Guideline filtersTopGuideline,
      AppCompatImageButton albumButton, AppCompatImageButton closeButton,
      AppCompatImageButton snapshotButton, AppCompatImageButton toggleButton,
      AppCompatImageButton toggleFlashButton, LottieAnimationView cannyFilterView,
      AppCompatImageView cannyLockView, AppCompatImageView colorFilterView,
      AppCompatImageView edgeFilterView, AppCompatImageView pencilFilterView,
      ConstraintLayout rootLayout, VerticalSeekBar filterLevelSeekBar,
      PermissionRationaleBinding permissionInfo) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.cameraFrame = cameraFrame;
    this.cameraPreview = cameraPreview;
    this.viewFinder = viewFinder;
    this.groupCamx = groupCamx;
    this.controlsGuideline = controlsGuideline;
    this.filtersGuideline = filtersGuideline;
    this.filtersBottomGuideline = filtersBottomGuideline;
    this.filtersTopGuideline = filtersTopGuideline;
    this.albumButton = albumButton;
    this.closeButton = closeButton;
    this.snapshotButton = snapshotButton;
    this.toggleButton = toggleButton;
    this.toggleFlashButton = toggleFlashButton;
    this.cannyFilterView = cannyFilterView;
    this.cannyLockView = cannyLockView;
    this.colorFilterView = colorFilterView;
    this.edgeFilterView = edgeFilterView;
    this.pencilFilterView = pencilFilterView;
    this.rootLayout = rootLayout;
    this.filterLevelSeekBar = filterLevelSeekBar;
    this.permissionInfo = permissionInfo;
  }

  public static ActivityCameraxBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This overload supplies the value from androidx.databinding.DataBindingUtil.getDefaultComponent() as the component
    // argument.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot are forwarded unchanged: with attachToRoot true the inflated hierarchy
   * is added to root, otherwise root only supplies layout parameters.
   */
  @Deprecated
  public static ActivityCameraxBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout is always R.layout.activity_camerax. The cast throws ClassCastException if
    // ViewDataBinding.inflateInternal returns any other binding type.
    return (ActivityCameraxBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_camerax, root, attachToRoot, component);
  }
}
