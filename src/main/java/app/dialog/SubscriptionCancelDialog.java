/*
 * Shows a non-cancelable confirmation dialog whose message and two buttons are labeled from
 * translation keys passed to newInstance, and reports the user's answer on resultSubject. The keys
 * travel through the fragment arguments and are looked up in onViewCreated with the injected
 * string repository. A missing button key hides that button. Either button plays a click sound,
 * dismisses the dialog and then emits YES_CLICK or NO_CLICK.
 */
package app.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.ButtonPairBaseBinding;
import app.repository.StringRepository;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import org.junit.Assert;

import io.reactivex.subjects.PublishSubject;

public class SubscriptionCancelDialog extends BaseDialogFragment {

    public static final String TAG = "j3";

    private static final String KEY_POSITIVE_KEY = "KEY_POSITIVE_KEY";
    private static final String KEY_NEGATIVE_KEY = "KEY_NEGATIVE_KEY";
    private static final String KEY_MESSAGE_KEY = "KEY_MESSAGE_KEY";

    /**
     * A null negativeKey is not stored; it later reads back as empty, which hides the No button.
     */
    public static SubscriptionCancelDialog newInstance(String messageKey, String positiveKey, String negativeKey) {
        SubscriptionCancelDialog dialog = new SubscriptionCancelDialog();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE_KEY, messageKey);
        args.putString(KEY_POSITIVE_KEY, positiveKey);
        if (negativeKey != null) {
            args.putString(KEY_NEGATIVE_KEY, negativeKey);
        }
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Injected, together with translator, by SubscriptionCancelDialogMembersInjector before
     * onCreate uses it.
     */
    ViewModelProviderFactory viewModelFactory;

    private SoundEffectViewModel soundEffectsViewModel;

    /**
     * A PublishSubject delivers only to current subscribers, so the caller must subscribe before a
     * button is pressed or the choice is lost.
     */
    public final PublishSubject<CancelChoice> resultSubject = PublishSubject.create();

    // UI references
    private ButtonPairBaseBinding binding;

    /**
     * Used in onViewCreated to look up the message and the button labels.
     */
    StringRepository translator;

    // ACTIONS

    public void onNoClicked(View view) {
        soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);
        dismissAllowingStateLoss();
        resultSubject.onNext(CancelChoice.NO_CLICK);
    }

    public void onYesClicked(View view) {
        soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);
        // dismissAllowingStateLoss() is called before the choice is emitted.
        dismissAllowingStateLoss();
        resultSubject.onNext(CancelChoice.YES_CLICK);
    }

    // LIFECYCLE

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        soundEffectsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(SoundEffectViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_subscription_cancel, container, false);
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
        // Back presses and outside touches are both blocked, so only the buttons end the dialog.
        requireDialog().setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);

        Bundle args = getArguments();
        // newInstance always sets arguments; assertNotNull throws AssertionError if they are
        // missing.
        Assert.assertNotNull(args);
        String messageKey = args.getString(KEY_MESSAGE_KEY, "");
        String message = translator.getString2(messageKey);
        // When the key has no non-empty translation, the raw key is shown instead, so an unknown
        // key appears as itself.
        if (message != null && !message.isEmpty()) {
            binding.labelText.setText(message);
        } else {
            binding.labelText.setText(messageKey);
        }

        // Absent or null keys read back as the empty default, which hides the matching button.
        String positiveKey = args.getString(KEY_POSITIVE_KEY, "");
        String negativeKey = args.getString(KEY_NEGATIVE_KEY, "");

        if (!positiveKey.isEmpty()) {
            // secondaryButton carries the Yes action and primaryButton the No action, as the
            // listeners below wire them.
            binding.secondaryButton.setText(translator.getString2(positiveKey));
            binding.secondaryButton.setVisibility(View.VISIBLE);
        } else {
            binding.secondaryButton.setVisibility(View.GONE);
        }

        if (!negativeKey.isEmpty()) {
            // Underlines the No label by adding the underline flag to its existing paint flags.
            binding.primaryButton.setPaintFlags(binding.primaryButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            binding.primaryButton.setText(translator.getString2(negativeKey));
            binding.primaryButton.setVisibility(View.VISIBLE);
        } else {
            binding.primaryButton.setVisibility(View.GONE);
        }

        binding.secondaryButton.setOnClickListener(this::onYesClicked);
        binding.primaryButton.setOnClickListener(this::onNoClicked);
    }

    public enum CancelChoice {
        YES_CLICK,
        NO_CLICK
    }
}
