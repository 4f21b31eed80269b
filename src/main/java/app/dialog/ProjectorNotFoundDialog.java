/*
 * Shows a dialog, which back and outside touches cannot close, reporting that no projector was
 * found, with one try-again button. Pressing it plays a click and calls startScan with 6000 on the
 * activity-scoped ProjectorViewModel; the dialog itself does not close here. Title, hint and
 * button labels are filled from translations through initStrings.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.ProjectorNotFoundBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.viewmodel.ProjectorViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

public class ProjectorNotFoundDialog extends BaseDialogFragment {
  public static final String TAG = "q1";

  private ProjectorNotFoundBinding binding;
  private ProjectorViewModel searchViewModel;
  private SoundEffectViewModel soundEffectsViewModel;

  ViewModelProviderFactory sharedViewModel;

  public static ProjectorNotFoundDialog newInstance() {
    return new ProjectorNotFoundDialog();
  }

  public void onRetryClick(View v) {
    soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);
    searchViewModel.startScan(6000);
  }

  @Override protected void initStrings() {
    super.initStrings();
    binding.tvProjectorNotFoundTitle.setText(translations.getString2("ble_couldnt_locate"));
    binding.tvProjectorMakeSure.setText(translations.getString2("ble_make_sure_on"));
    binding.btnProjectorTryAgain.setText(translations.getString2("try_again"));
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    // Both view models use the activity as owner, so this dialog gets the same instances as any
    // other code asking the activity's store for these classes; sharedViewModel must already be
    // set when this runs.
    soundEffectsViewModel = new ViewModelProvider(requireActivity(), sharedViewModel)
        .get(SoundEffectViewModel.class);
    searchViewModel = new ViewModelProvider(requireActivity(), sharedViewModel)
        .get(ProjectorViewModel.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Back presses and outside touches do not close this dialog.
    setCancelable(false);
    requireDialog().setCanceledOnTouchOutside(false);
    binding = DataBindingUtil.inflate(getLayoutInflater(),
        R.layout.dialog_projector_not_found, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    if (binding != null) {
      binding.unbind();
    }
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Wired after onCreateView has set binding; the button can be pressed any number of times,
    // each press calling startScan again.
    binding.btnProjectorTryAgain.setOnClickListener(this::onRetryClick);
  }

}
