/*
 * Shows a dialog that back and outside touches cannot close, in which a bubble view starts at zero
 * scale and then grows to full size with a bounce. The grow animation is posted through a Handler
 * and runs only if the fragment is still resumed; pausing removes a post that has not run yet.
 * Title and message text are filled from translations through initStrings.
 */
package app.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.databinding.ProjectorFoundBinding;

import com.obvira.smartsketcher.R;

public class ProjectorFoundDialog extends BaseDialogFragment {
  public static final String TAG = "o1";

  private Handler handler;

  private ProjectorFoundBinding binding;

  public static ProjectorFoundDialog newInstance() {
    return new ProjectorFoundDialog();
  }

  private void animateBubble() {
    // Both axes animate together from 0 to 1, matching the zero scale set in onViewCreated; the
    // length comes from an integer resource.
    ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(binding.bleScanBubble, "scaleX", 0f, 1f);
    ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(binding.bleScanBubble, "scaleY", 0f, 1f);
    AnimatorSet scaleDown = new AnimatorSet();
    scaleDown.playTogether(scaleDownX, scaleDownY);
    scaleDown.setInterpolator(new BounceInterpolator());
    scaleDown.setDuration(
        getResources().getInteger(R.integer.anim_projector_found_bubble_duration));
    scaleDown.start();
  }

  private void animateBubbleIfResumed() {
    if (!isResumed()) {
      return;
    }
    animateBubble();
  }

  /**
   * Kept as one field so onPause removes exactly the instance that onViewCreated posted.
   */
  private final Runnable animateRunnable = () -> animateBubbleIfResumed();

  @Override protected void initStrings() {
    super.initStrings();
    binding.titleText.setText(translations.getString2("ble_locating"));
    binding.messageText.setText(translations.getString2("ble_found"));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Neither back nor a touch outside closes this dialog, so it stays until dismissed in code.
    setCancelable(false);
    requireDialog().setCanceledOnTouchOutside(false);
    binding = DataBindingUtil.inflate(getLayoutInflater(),
        R.layout.dialog_projector_found, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    if (binding != null) {
      binding.unbind();
    }
    super.onDestroyView();
  }

  @Override public void onPause() {
    if (handler != null) {
      handler.removeCallbacks(animateRunnable);
    }
    super.onPause();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.bleScanBubble.setScaleX(0.0f);
    binding.bleScanBubble.setScaleY(0.0f);

    // A Handler made without a Looper binds to the current thread's looper, here the main thread,
    // and the bubble starts growing 200 ms after the view is created.
    handler = new Handler();
    handler.postDelayed(animateRunnable, 200);
  }

}
