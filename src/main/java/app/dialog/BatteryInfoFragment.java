/*
 * Dialog showing a battery title and message with a single button that plays a click sound and
 * then dismisses. The sound view model is taken from the activity scope in onCreate, and the texts
 * come from translations in initStrings.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.ShadowButtonBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

public class BatteryInfoFragment extends BaseDialogFragment {

    /**
     * Must be assigned before onCreate, where it is passed to ViewModelProvider.
     */
    ViewModelProviderFactory viewModelFactory;

    private ShadowButtonBinding binding;
    private SoundEffectViewModel soundEffectsViewModel;

    public static BatteryInfoFragment newInstance() {
        return new BatteryInfoFragment();
    }

    public void onOkClicked(final View v) {
        // The click sound starts before dismiss() is called.
        soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);
        // Plain dismiss() commits normally, so it expects to run before the host saves its state.
        dismiss();
    }

    @Override
    protected void initStrings() {
        super.initStrings();

        binding.messageText.setText(translations.getString2("ass_step_4_battery_message"));
        binding.titleText.setText(translations.getString2("ass_step_4_battery_title"));
        binding.shadowButton.setText(translations.getString2("ok_got"));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        soundEffectsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundEffectViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated anew each time the view is created and unbound in onDestroyView, so the binding
        // is valid only between those two callbacks.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_battery_info, container, false);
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

        // Wired once the view exists; the handler relies on soundEffectsViewModel, which onCreate
        // set earlier.
        binding.shadowButton.setOnClickListener(this::onOkClicked);
    }
}
