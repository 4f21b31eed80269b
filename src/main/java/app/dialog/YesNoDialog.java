/*
 * Shows a message dialog that back and outside touches cannot close, with up to two buttons, and
 * reports the pressed one through resultSubject. The message comes from one of three sources
 * chosen by the factory method: ready text, a list of translation keys rendered as bullets, or a
 * single translation key. Button labels are keys too, and a null or empty label hides its button.
 * Width is adjusted on resume and on configuration change only when allowWide or wideMode is set.
 */
package app.dialog;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.core.BulletTextBuilder;
import app.core.ToastUtils;
import app.core.UiUtils;
import app.databinding.DualButtonBinding;
import app.repository.StringRepository;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.parceler.Parcels;

import io.reactivex.subjects.PublishSubject;

public class YesNoDialog extends BaseDialogFragment {
  public enum YesNoChoice {
    YES_CLICK, NO_CLICK
  }

  public static final String TAG = "q3";

  private static final String KEY_MESSAGE_KEY = "KEY_MESSAGE_KEY";
  private static final String KEY_MESSAGE_TRANSLATED = "KEY_MESSAGE_TRANSLATED";
  private static final String KEY_MESSAGE_BULLETS = "KEY_MESSAGE_BULLETS";

  private static final String KEY_POSITIVE_KEY = "KEY_POSITIVE_KEY";
  private static final String KEY_NEGATIVE_KEY = "KEY_NEGATIVE_KEY";

  private SoundEffectViewModel soundEffectsViewModel;

  /**
   * A PublishSubject, so only observers subscribed before a click receive its choice; nothing is
   * replayed.
   */
  public final PublishSubject<YesNoChoice> resultSubject = PublishSubject.create();

  ViewModelProviderFactory sharedViewModel;

  StringRepository translator;

  private DualButtonBinding binding;

  /**
   * Both are public and must be set before the dialog resumes: allowWide lets portrait orientation
   * switch wideMode on, and wideMode selects the wider ratio.
   */
  public boolean allowWide = false;
  public boolean wideMode = false;

  public static YesNoDialog newInstance(String message, String yesLabel) {
    return newInstanceWithNegative(message, yesLabel, null);
  }

  public static YesNoDialog newInstanceWithNegative(String message, String yesLabel,
      String noLabel) {
    YesNoDialog fragment = new YesNoDialog();
    Bundle args = new Bundle();
    args.putString(KEY_MESSAGE_KEY, message);
    args.putString(KEY_POSITIVE_KEY, yesLabel);
    if (noLabel != null) {
      args.putString(KEY_NEGATIVE_KEY, noLabel);
    }
    fragment.setArguments(args);
    return fragment;
  }

  public static YesNoDialog newBulletInstance(List<String> messages, String yesLabel,
      String noLabel) {
    YesNoDialog fragment = new YesNoDialog();
    Bundle args = new Bundle();
    args.putParcelable(KEY_MESSAGE_BULLETS, Parcels.wrap(messages));
    args.putString(KEY_POSITIVE_KEY, yesLabel);
    if (noLabel != null) {
      args.putString(KEY_NEGATIVE_KEY, noLabel);
    }
    fragment.setArguments(args);
    return fragment;
  }

  public static YesNoDialog newTranslatedInstance(String message, String yesLabel) {
    return newTranslatedInstanceWithNegative(message, yesLabel, null);
  }

  public static YesNoDialog newTranslatedInstanceWithNegative(String message, String yesLabel,
      String noLabel) {
    YesNoDialog fragment = new YesNoDialog();
    Bundle args = new Bundle();
    args.putString(KEY_MESSAGE_TRANSLATED, message);
    args.putString(KEY_POSITIVE_KEY, yesLabel);
    if (noLabel != null) {
      args.putString(KEY_NEGATIVE_KEY, noLabel);
    }
    fragment.setArguments(args);
    return fragment;
  }

  public void onNoClick(View v) {
    soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);
    dismiss();
    // The choice is emitted after dismiss is requested, so observers run while the dialog is
    // closing.
    resultSubject.onNext(YesNoChoice.NO_CLICK);
  }

  public void onYesClick(View v) {
    soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);
    dismiss();
    resultSubject.onNext(YesNoChoice.YES_CLICK);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    updateWindowWidth();
  }

  private void updateWindowWidth() {

    // With neither flag set, the window keeps its default width.
    if (!allowWide && !wideMode) {
      return;
    }

    // Once switched on in portrait, wideMode is never set back to false, so a later landscape
    // change keeps the wide ratio.
    if (ToastUtils.isPortrait(requireContext()) && allowWide) {
      wideMode = true;
    }
    Window window = requireDialog().getWindow();
    if (window == null) {
      return;
    }
    WindowManager.LayoutParams params = window.getAttributes();
    DisplayMetrics metrics = UiUtils.getDisplayMetrics2();
    // Example: with widthPixels 1080, wide mode gives round(1080 × 0.85) = 918 px and normal mode
    // gives round(1080 × 0.6) = 648 px.
    float ratio = wideMode ? 0.85f : 0.6f;
    int w = Math.round(metrics.widthPixels * ratio);
    params.width = w;
    window.setAttributes(params);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Unlike in the other dialogs, the sound view model is owned by this fragment, so it lives and
    // ends with this dialog.
    soundEffectsViewModel = new ViewModelProvider(this, sharedViewModel)
        .get(SoundEffectViewModel.class);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_yes_no, container,
        false);
    return binding.getRoot();
  }

  @Override public void onDestroyView() {
    if (binding != null) {
      binding.unbind();
    }
    super.onDestroyView();
  }

  @Override public void onResume() {
    super.onResume();
    updateWindowWidth();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    requireDialog().setCancelable(false);
    requireDialog().setCanceledOnTouchOutside(false);
    Bundle args = getArguments();
    Assert.assertNotNull(args);
    Parcelable bullets = args.getParcelable(KEY_MESSAGE_BULLETS);
    // The message source is chosen in order: non-empty ready text, then bullets, then the single
    // key. Each factory sets only one of them, so the others read back as empty or null.
    String prestrained = args.getString(KEY_MESSAGE_TRANSLATED, "");
    if (prestrained != null && !prestrained.isEmpty()) {
      binding.messageText.setText(prestrained);
    } else if (bullets != null) {
      List<String> messages = Parcels.unwrap(bullets);
      List<String> translated = new ArrayList<>();
      for (String item : messages) {
        translated.add(translator.getString2(item));
      }
      SpannableString line = BulletTextBuilder.buildBulletList(translated);
      // Bullet text is start-aligned, and the positive button wraps its content instead of using
      // its layout width.
      binding.messageText.setGravity(Gravity.START);
      binding.messageText.setText(line);
      ViewGroup.LayoutParams params = binding.rightButton.getLayoutParams();
      params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      binding.rightButton.setLayoutParams(params);
    } else {
      String key = args.getString(KEY_MESSAGE_KEY, "");
      // When the lookup returns null or empty, the key itself is shown, so an untranslated key is
      // still visible.
      String message = translator.getString2(key);
      if (message != null && !message.isEmpty()) {
        binding.messageText.setText(message);
      } else {
        binding.messageText.setText(key);
      }
    }
    // A label missing from the arguments, or stored as null, reads back as empty and hides its
    // button; newInstance and newTranslatedInstance never set a negative key, so those dialogs
    // show one button.
    String positiveKey = args.getString(KEY_POSITIVE_KEY, "");
    String negativeKey = args.getString(KEY_NEGATIVE_KEY, "");
    if (!positiveKey.isEmpty()) {
      binding.rightButton.setText(translator.getString2(positiveKey));
      binding.rightButton.setVisibility(View.VISIBLE);
    } else {
      binding.rightButton.setVisibility(View.GONE);
    }
    if (!negativeKey.isEmpty()) {
      binding.leftButton.setText(translator.getString2(negativeKey));
      binding.leftButton.setVisibility(View.VISIBLE);
    } else {
      binding.leftButton.setVisibility(View.GONE);
    }

    // The right button is the yes choice and the left one the no choice, whatever labels they
    // carry.
    binding.rightButton.setOnClickListener(this::onYesClick);
    binding.leftButton.setOnClickListener(this::onNoClick);
  }

}
