/*
 * Runs the settings screen: it shows and saves app settings through AccountSettingsViewModel,
 * mirrors projector values (animation speed, brightness, firmware and LCD versions) from
 * pairViewModel, renders subscription state from SubscriptionViewModel and opens the related
 * dialogs. onCreate inflates the layout, reads the saved switch values and wires every listener
 * once. onResume subscribes the observers into pauseDisposables and lifecycleDisposables, and
 * onPause clears both, so each resume starts from a fresh set. Billing store updates run from
 * onStart to onStop. Slider setters detach their listener around setProgress. The
 * subscriptionState stored by renderSubscription is later read by initStrings, onSubsClick,
 * onManageSubsClick and onCancelDialogResult.
 */
package com.obvira.smartsketcher.ui.activity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.Language;
import com.obvira.smartsketcher.ui.fragment.UiHelperFragment;
import com.obvira.smartsketcher.viewmodel.AccountSettingsViewModel;
import com.obvira.smartsketcher.viewmodel.LanguageViewModel;
import com.obvira.smartsketcher.viewmodel.SessionViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.SubscriptionViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;
import com.obvira.subscriptions.util.IAPDetailsWrapper;
import com.obvira.subscriptions.util.PurchaseWrapper;
import com.obvira.subscriptions.util.SubscriptionState;

import app.analytics.AnalyticsLogger;
import app.core.EnvironmentChecks;
import app.core.Resource;
import app.databinding.PreferencesBinding;
import app.dialog.AnalyticsDataDialog;
import app.dialog.ConsentDialog;
import app.dialog.LanguagesDialog;
import app.dialog.PasswordChangeDialog;
import app.dialog.PurchaseSubscriptionDialog;
import app.dialog.SendFeedbackDialog;
import app.dialog.SubscriptionCancelDialog;
import app.dialog.SubscriptionDialogFragment;
import app.dialog.YesNoDialog;
import app.repository.StringRepository;

import app.core.ToastUtils;

import platform.Platform;

import util.HelpLauncher;
import network.NetworkUtils;

import app.ble.protocol.SdCardState;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class SettingsActivity extends ProjectorPairBaseActivity {

    /**
     * Not assigned in this class; every label and message text is looked up through it by key, so
     * it must hold a value before initStrings or any observer runs.
     */
    StringRepository translator;
    /**
     * Passed to each ViewModelProvider in onCreate, so it has to be set before onCreate builds the
     * view models.
     */
    ViewModelProviderFactory viewModelFactory;

    private PreferencesBinding binding;
    private AccountSettingsViewModel settingsViewModel;

    private LanguageViewModel languageViewModel;
    private SubscriptionViewModel billingViewModel;

    private SessionViewModel pushViewModel;
    /**
     * Holds the last firmware version at or above 308 seen by onFirmwareVersion, for the combined
     * message in onLcdVersion; it stays "0" until then.
     */
    private String firmwareVersion = "0";
    /**
     * Assigned only in the SUB_ACTIVE case of renderSubscription. It is null until such a state
     * arrives, and later non-active states leave the last stored value in place.
     */
    private SubscriptionState subscriptionState;
    private PurchaseWrapper purchase;

    /**
     * Filled in onResume and cleared in onPause. clear() disposes the current subscriptions but
     * keeps the container usable, so the next onResume can add to it again.
     */
    private final CompositeDisposable pauseDisposables = new CompositeDisposable();
    /**
     * Cleared in onPause like pauseDisposables, and disposed for good in onDestroy.
     */
    private final CompositeDisposable lifecycleDisposables = new CompositeDisposable();

    /**
     * Kept outside both composites, so the cancel-dialog result subscription survives onPause.
     * onSubsClick disposes the previous one before replacing it, so only one is active at a time.
     */
    private Disposable subscriptionDisposable;
    /**
     * Package id from the last sdCardReact; null or empty means no card or cartridge content is
     * reported.
     */
    private String sdCardId;

    /**
     * With CLEAR_TOP and SINGLE_TOP together, an instance already in the task is brought forward
     * with the activities above it removed, instead of a second settings screen being stacked.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Takes text that is already translated. When the UiHelperFragment is not yet attached, the
     * message is dropped. The fragment is added in onCreate with an asynchronous commit, so a very
     * early message can be lost.
     */
    private void showTranslatedMessage(String message) {
        final UiHelperFragment uiHelper = (UiHelperFragment) getSupportFragmentManager()
                .findFragmentByTag(UiHelperFragment.TAG);
        if (uiHelper == null) {
            return;
        }

        uiHelper.showTranslatedMessage(message);
    }

    /**
     * Takes a message key rather than text, and the UiHelperFragment resolves it. With no fragment
     * attached the message is silently dropped.
     */
    private void showUiMessage(String messageKey) {
        final UiHelperFragment uiHelper = (UiHelperFragment) getSupportFragmentManager()
                .findFragmentByTag(UiHelperFragment.TAG);
        if (uiHelper == null) {
            return;
        }

        uiHelper.showMessage(messageKey);
    }

    private void clearSeekBarListener(SeekBar seekBar) {
        seekBar.setOnSeekBarChangeListener(null);
    }

    /**
     * Drives the volume slider from pairViewModel.animationSpeedSubject.
     */
    private void observeVolume() {
        pauseDisposables.add(pairViewModel.animationSpeedSubject.subscribe(this::setVolumeProgress));
    }

    private void setVolumeProgress(int progress) {
        if (binding.volumeSeek.getProgress() == progress) {
            return;
        }

        // Progress is set with the listener detached, because setProgress also calls
        // onProgressChanged and would pass the value just received straight back to
        // pairViewModel.toggleAnimationSpeed. The equality check above skips the detach and reattach
        // when nothing changed.
        clearSeekBarListener(binding.volumeSeek);
        binding.volumeSeek.setProgress(progress);
        attachVolumeListener();
    }

    private void attachVolumeListener() {
        binding.volumeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress value is not passed on; every change, whatever caused it, only
                // calls toggleAnimationSpeed.
                pairViewModel.toggleAnimationSpeed();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Each key from settingsViewModel.messages is shown through showUiMessage.
     */
    private void observeMessages() {
        pauseDisposables.add(settingsViewModel.messages.subscribe(this::showUiMessage));
    }

    /**
     * settingsViewModel.loadingSubject and billingViewModel.loading both feed updateProgress, so
     * either stream can show or hide the shared progress indicator.
     */
    private void observeSliderLock() {
        pauseDisposables.add(settingsViewModel.loadingSubject.subscribe(this::updateProgress));
    }

    private void observeBrightness() {
        pauseDisposables.add(pairViewModel.brightnessSubject.subscribe(this::setBrightnessProgress));
    }

    // The brightness slider starts at 34, so its progress is the brightness minus 34.
    private void setBrightnessProgress(int progress) {
        if (binding.brightnessSeek.getProgress() == progress - 34) {
            return;
        }

        clearSeekBarListener(binding.brightnessSeek);
        binding.brightnessSeek.setProgress(progress - 34);
        attachBrightnessListener();
    }

    /**
     * Nothing is sent while the thumb moves; the value is written once, when the drag ends.
     * Because setProgress from code never calls onStopTrackingTouch, remote updates are not echoed
     * back either.
     */
    private void attachBrightnessListener() {
        binding.brightnessSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Adds the 34 offset back before sending. Progress 16 becomes brightness 50, and
                // the top progress of 65 becomes 99.
                pairViewModel.setBrightness((short) (seekBar.getProgress() + 34));
            }
        });
    }

    private void observeConnected() {
        pauseDisposables.add(pairViewModel.busy.subscribe(this::setSlidersClickable));
    }

    /**
     * The argument comes from pairViewModel.busy. A true value makes both device sliders
     * non-clickable, and false makes them clickable again.
     */
    private void setSlidersClickable(boolean isConnected) {
        binding.volumeSeek.setClickable(!isConnected);
        binding.brightnessSeek.setClickable(!isConnected);
    }

    /**
     * observeOn moves delivery to the main thread, since applyLayoutDirection changes views. This
     * is subscribed once from onCreate into pauseDisposables, so the first onPause ends it; after
     * that, direction changes come only through onLocaleLoaded.
     */
    private void observeLayoutDirection() {
        pauseDisposables.add(languageViewModel.getSelectedLanguage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyLayoutDirection));
    }

    /**
     * Only the scroll content is mirrored; views outside contentScroll keep their direction.
     */
    private void applyLayoutDirection(Language lang) {
        if (lang.getRightToLeft()) {
            binding.contentScroll.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            binding.contentScroll.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * currentLanguageSubject updates the language label and texts, and translationReadySubject
     * logs the language change for analytics.
     */
    private void observeLocaleAndAnalytics() {
        pauseDisposables.add(languageViewModel.currentLanguageSubject.subscribe(this::onLocaleLoaded));
        pauseDisposables.add(languageViewModel.translationReadySubject.subscribe(this::trackScreenView));
    }

    private void observeFirmwareVersion() {
        pauseDisposables.add(pairViewModel.firmwareVersionSubject.subscribe(this::onFirmwareVersion));
    }

    private void observeLcdVersion() {
        pauseDisposables.add(pairViewModel.lcdVersionSubject.subscribe(this::onLcdVersion));
    }

    /**
     * Added to lifecycleDisposables, which onPause also clears, so it lasts from one onResume to
     * the next onPause just like the pause observers.
     */
    private void observeProgressDialog() {
        lifecycleDisposables.add(billingViewModel.loading.subscribe(this::updateProgress));
    }

    private void updateProgress(boolean inProgress) {
        // When no UiHelperFragment is attached, both branches skip the progress indicator. An open
        // password dialog is still passed to dismissAllowingStateLoss() when work starts.
        final UiHelperFragment uiHelper = (UiHelperFragment) getSupportFragmentManager()
                .findFragmentByTag(UiHelperFragment.TAG);

        if (inProgress) {
            final PasswordChangeDialog passwordDialog = (PasswordChangeDialog) getSupportFragmentManager()
                    .findFragmentByTag(PasswordChangeDialog.TAG);

            if (passwordDialog != null) {
                passwordDialog.dismissAllowingStateLoss();
            }

            if (uiHelper == null) {
                return;
            }

            uiHelper.showProgress(false);
        } else {
            if (uiHelper == null) {
                return;
            }

            uiHelper.dismissProgress();
        }
    }

    /**
     * The slider's upper bound comes from settingsViewModel.getMaxVolume(), and it must be set
     * before the listener is attached and any stored value is applied.
     */
    private void setupSpeedSlider() {
        binding.speedSeek.setMax(settingsViewModel.getMaxVolume());
        attachSpeedListener();
    }

    /**
     * The speed slider is bound to settingsViewModel.observeVolume and writes back through
     * setVolume.
     */
    private void observeSpeed() {
        pauseDisposables.add(settingsViewModel.observeVolume().subscribe(this::setSpeedProgress));
    }

    private void setSpeedProgress(int progress) {
        if (binding.speedSeek.getProgress() == progress) {
            return;
        }

        clearSeekBarListener(binding.speedSeek);
        binding.speedSeek.setProgress(progress);
        attachSpeedListener();
    }

    /**
     * Every progress change, including each step of a drag, is written with setVolume. The ping
     * plays only once, when the drag ends, as audible feedback at the final level.
     */
    private void attachSpeedListener() {
        binding.speedSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                settingsViewModel.setVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                soundEffectsViewModel.play(seekBar.getContext(), SoundEffectViewModel.SoundEffect.PING);
            }
        });
    }

    private void setupVolumeSlider() {
        // A maximum of 1 gives the slider only two positions, 0 and 1.
        binding.volumeSeek.setMax(1);
        attachVolumeListener();
    }

    private void setupBrightnessSlider() {
        // A maximum of 65 together with the 34 offset lets the slider cover brightness 34 to 99.
        binding.brightnessSeek.setMax(65);
        attachBrightnessListener();
    }

    /**
     * Runs in onCreate before the switch listeners are attached, so these setChecked calls fire
     * none of the toggle handlers.
     */
    private void bindSettings() {
        binding.switchTwo.setChecked(settingsViewModel.isGalleryAccessAllowed());
        binding.switchOne.setChecked(settingsViewModel.isCellularDataAllowed());
        binding.switchFive.setChecked(settingsViewModel.isPushNotificationsEnabled());
        // The offline switch shows settingsViewModel.isOfflineMode, and onOfflineToggled writes it
        // back through setOfflineMode.
        binding.switchFour.setChecked(settingsViewModel.isOfflineMode());
        binding.switchThree.setChecked(settingsViewModel.isImageTransferComplete());

        // On mediaTek devices or Amazon builds, the image-transfer switch with its label, divider
        // and notify row are hidden. Any other environment shows them.
        if (EnvironmentChecks.mediaTek || EnvironmentChecks.isAmazonBuild()) {
            binding.switchThree.setVisibility(View.GONE);
            binding.helpLabel.setVisibility(View.GONE);
            binding.dividerFour.setVisibility(View.GONE);
            binding.notifyRow.setVisibility(View.GONE);
        } else {
            binding.switchThree.setVisibility(View.VISIBLE);
            binding.helpLabel.setVisibility(View.VISIBLE);
            binding.dividerFour.setVisibility(View.VISIBLE);
            binding.notifyRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each state from billingViewModel.stateSubject is rendered by renderSubscription.
     */
    private void observeSubscription() {
        pauseDisposables.add(billingViewModel.stateSubject.subscribe(this::renderSubscription));
    }

    /**
     * The Language argument is ignored; the code logged is read again from languageViewModel.
     */
    private void trackScreenView(Language lang) throws Exception {
        analyticsManager.logLanguageChange(languageViewModel.getCurrentLanguageCode(), AnalyticsLogger.ScreenName.SettingsScreen);
    }

    /**
     * On SUCCESS the loaded language names the label, texts are refreshed through
     * updateTranslation(false), and the layout direction follows the language. For any other
     * status only the default language name is shown, and direction and texts are left as they
     * were.
     */
    private void onLocaleLoaded(Resource resource) throws Exception {
        if (resource.getStatus() == Resource.Status2.SUCCESS) {
            binding.logoutLabel.setText(((Language) resource.getValue()).getLanguageName());
            updateTranslation(false);
            applyLayoutDirection((Language) resource.getValue());
        } else {
            binding.logoutLabel.setText(languageViewModel.getDefaultLanguage().getLanguageName());
        }
    }

    /**
     * Combines the firmware version stored by onFirmwareVersion with the LCD version into one
     * message, such as the translated firmware label, " : 310, ", then the LCD label and value.
     */
    private void onLcdVersion(String lcdVersion) throws Exception {
        final String message = translator.getString("set_firmware_ver") + " : " + firmwareVersion
                + ", " + translator.getString("set_lcd_ver") + " : " + lcdVersion;
        showTranslatedMessage(message);
    }

    /**
     * Integer.parseInt needs a purely numeric string. For "310" (at least 308) the value is stored
     * and an LCD version request is sent, so a single combined message appears later through
     * onLcdVersion. For "307" the firmware version is shown on its own right away.
     */
    private void onFirmwareVersion(String firmwareVersion) throws Exception {
        if (Integer.parseInt(firmwareVersion) >= 308) {
            this.firmwareVersion = firmwareVersion;
            pairViewModel.requestLcdVersion();
            return;
        }

        final String message = translator.getString("set_firmware_ver") + " : " + firmwareVersion;
        showTranslatedMessage(message);
    }

    /**
     * The loading view is hidden and the subscribe label is shown for every state. A type with no
     * case here, such as SUB_ERROR_NO_MESSAGE, changes nothing else, so both rows keep their
     * previous visibility.
     */
    private void renderSubscription(SubscriptionState subscriptionState) throws Exception {
        binding.progressView.setVisibility(View.GONE);
        binding.valueSix.setVisibility(View.VISIBLE);

        switch (subscriptionState.type) {
            case SUB_ACTIVE: {
                this.subscriptionState = subscriptionState;
                purchase = subscriptionState.purchaseWrapper;
                binding.valueSix.setText(translator.getString("set_unsubscribe"));
                setManageButtonsVisible(true);
                binding.deleteLabel.setText(translator.getString("nsp_manage_sub"));
                setSubscribeButtonsVisible(true);
                break;
            }
            case SUB_READY_TO_PURCHASE_NO_TRIAL:
            case SUB_READY_TO_PURCHASE: {
                binding.valueSix.setText(translator.getString("set_subscribe"));
                setManageButtonsVisible(false);
                setSubscribeButtonsVisible(false);
                break;
            }
            case SUB_ERROR: {
                showUiMessage(subscriptionState.errorMessageKey);
                setManageButtonsVisible(false);
                setSubscribeButtonsVisible(false);
                break;
            }
        }
    }

    /**
     * Shows or hides vibrateRow, which opens onManageSubsClick, together with its divider.
     */
    private void setSubscribeButtonsVisible(boolean visible) {
        int visibility;
        if (visible) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        binding.vibrateRow.setVisibility(visibility);
        binding.dividerOne.setVisibility(visibility);
    }

    /**
     * Shows or hides feedbackRow, which opens onSubsClick, together with its divider.
     */
    private void setManageButtonsVisible(boolean visible) {
        int visibility;
        if (visible) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        binding.feedbackRow.setVisibility(visibility);
        binding.dividerTwo.setVisibility(visibility);
    }

    /**
     * An existing consent dialog is dismissed first so only one is ever on screen. Only a true
     * result reaches toggleGalleryAccess, so a refusal leaves the switch unchecked. The result
     * subscription sits in pauseDisposables, so pausing before an answer drops it.
     */
    @SuppressLint("CheckResult")
    private void showConfirmDialog() {
        final ConsentDialog prevDialog = (ConsentDialog) getSupportFragmentManager()
                .findFragmentByTag(ConsentDialog.TAG);

        if (prevDialog != null) {
            prevDialog.dismissAllowingStateLoss();
        }

        final ConsentDialog dialog = ConsentDialog.newInstance();
        dialog.show(getSupportFragmentManager(), ConsentDialog.TAG);

        pauseDisposables.add(dialog.resultSubject
                .filter(SettingsActivity::isConfirmed)
                .subscribe(this::toggleGalleryAccess));
    }

    private static boolean isConfirmed(Boolean confirmed) throws Exception {
        return confirmed;
    }

    /**
     * The switch is flipped rather than set to true. This dialog opens only when the switch is
     * unchecked, so the flip turns it on, and the stored value is then read back from the switch.
     */
    private void toggleGalleryAccess(Boolean confirmed) throws Exception {
        SwitchCompat gallerySwitch = binding.switchTwo;
        gallerySwitch.setChecked(!gallerySwitch.isChecked());
        settingsViewModel.setGalleryAccessAllowed(binding.switchTwo.isChecked());
    }

    /**
     * The static labels are set first, by key. Unlike renderSubscription, the subscription part
     * here only redraws text and manage-row visibility, and does not touch the subscribe row.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void initStrings() {
        super.initStrings();
        binding.valueFour.setText(translator.getString("set_settings"));
        binding.aboutLabel.setText(translator.getString("set_general"));
        binding.versionText.setText(translator.getString("set_volume"));
        binding.birthLabel.setText(translator.getString("set_brightness"));
        binding.valueFive.setText(translator.getString("set_speed"));
        binding.privacyLabel.setText(translator.getString("set_gallery_access"));
        binding.genderLabel.setText(translator.getString("set_use_cellular_data"));
        binding.subtitleText.setText(translator.getString("set_account"));
        binding.titleText.setText(translator.getString("set_account_settings"));
        binding.notifyLabel.setText(translator.getString("set_change_pass"));
        binding.valueSeven.setText(translator.getString("set_support_info"));
        binding.vibrateLabel.setText(translator.getString("set_send_feedback"));
        binding.valueTwo.setText(translator.getString("set_privacy"));
        binding.valueEight.setText(translator.getString("set_terms"));
        binding.valueOne.setText(translator.getString("set_enable_offline_mode"));
        binding.helpLabel.setText(translator.getString("set_img_transfer_comp"));
        binding.nameLabel.setText(translator.getString("set_activation_err_fix"));
        binding.soundLabel.setText(translator.getString("set_disconnect_from_device"));
        binding.feedbackLabel.setText(translator.getString("set_select_language"));
        binding.phoneLabel.setText(translator.getString("set_version"));
        binding.addressLabel.setText("\u200e6.01 (506)");
        binding.valueThree.setText(translator.getString("set_push_notifications"));
        binding.emailLabel.setText(translator.getString("set_analytics"));

        // Returns early until renderSubscription has stored a state. The switch
        // then redraws the subscription labels in the current language.
        final SubscriptionState state = subscriptionState;
        if (state == null) {
            return;
        }

        switch (state.type) {
            case SUB_ACTIVE: {
                binding.valueSix.setText(translator.getString("set_unsubscribe"));
                binding.deleteLabel.setText(translator.getString("nsp_manage_sub"));
                setManageButtonsVisible(true);
                break;
            }
            case SUB_READY_TO_PURCHASE:
            case SUB_READY_TO_PURCHASE_NO_TRIAL: {
                binding.valueSix.setText(translator.getString("set_subscribe"));
                setManageButtonsVisible(false);
                break;
            }
            case SUB_ERROR: {
                setManageButtonsVisible(false);
                break;
            }
            case SUB_ERROR_NO_MESSAGE: {
                setManageButtonsVisible(false);
                break;
            }
        }
    }

    @Override
    protected boolean isSdCardDependent() {
        return true;
    }

    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        SmartSketcherApp.logMessage("Create view " + this.getClass().getName());

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_settings, getContentContainer(), true);

        settingsViewModel = new ViewModelProvider(this, viewModelFactory)
                .get(AccountSettingsViewModel.class);
        languageViewModel = new ViewModelProvider(this, viewModelFactory)
                .get(LanguageViewModel.class);
        billingViewModel = new ViewModelProvider(this, viewModelFactory)
                .get(SubscriptionViewModel.class);
        pushViewModel = new ViewModelProvider(this, viewModelFactory)
                .get(SessionViewModel.class);

        observeLayoutDirection();
        bindSettings();
        setupSpeedSlider();
        setupVolumeSlider();
        setupBrightnessSlider();

        // The fragment is added only when none is found by tag. After recreation the restored
        // fragment is reused, so no duplicate helper is attached.
        final UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager()
                .findFragmentByTag(UiHelperFragment.TAG);

        if (uiHelperFragment == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(UiHelperFragment.newInstance(), UiHelperFragment.TAG)
                    .commit();
        }

        // Returning true on ACTION_DOWN consumes the touch, so the switch never toggles itself.
        // Its state changes only here or in toggleGalleryAccess. Turning gallery access on needs the consent
        // dialog; turning it off takes effect at once. Other touch actions return false.
        binding.switchTwo.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                return false;
            }

            if (!binding.switchTwo.isChecked()) {
                showConfirmDialog();
            } else {
                binding.switchTwo.setChecked(false);
                settingsViewModel.setGalleryAccessAllowed(false);
            }

            soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
            return true;
        });

        // Cartridge setups hide the fix-activation row (headerFrame) and its divider.
        if (pairViewModel.isCartridge()) {
            binding.headerFrame.setVisibility(View.GONE);
            binding.dividerThree.setVisibility(View.GONE);
        } else {
            binding.headerFrame.setVisibility(View.VISIBLE);
            binding.dividerThree.setVisibility(View.VISIBLE);
        }

        // The about row and its divider are shown only on tablets.
        if (ToastUtils.isTablet(this)) {
            binding.aboutRow.setVisibility(View.VISIBLE);
            binding.dividerFive.setVisibility(View.VISIBLE);
        } else {
            binding.aboutRow.setVisibility(View.GONE);
            binding.dividerFive.setVisibility(View.GONE);
        }

        binding.backButton.setOnClickListener(this::onBackClick);
        binding.nameRow.setOnClickListener(this::onAccountSettingsClick);
        binding.vibrateLabel.setOnClickListener(this::onFeedbackClick);
        binding.privacyFrame.setOnClickListener(this::onPrivacyClick);
        binding.logoutFrame.setOnClickListener(this::onEulaTermsClick);
        binding.addressFrame.setOnClickListener(this::onPasswordChangeClick);

        // These listeners are attached after bindSettings, so the initial setChecked calls do not
        // play sounds or write settings.
        binding.switchOne.setOnCheckedChangeListener(this::onDataToggled);
        binding.switchThree.setOnCheckedChangeListener(this::onImageTransferCompleteToggled);
        binding.switchFive.setOnCheckedChangeListener(this::onPushNotificationsToggled);
        binding.switchFour.setOnCheckedChangeListener(this::onOfflineToggled);

        binding.soundLabel.setOnClickListener(this::onDisconnectClick);
        binding.feedbackLabel.setOnClickListener(this::onLanguageValueClick);
        binding.headerFrame.setOnClickListener(this::onFixActivationClick);
        binding.nameFrame.setOnClickListener(this::onAnalyticsClick);

        binding.feedbackRow.setOnClickListener(this::onSubsClick);
        binding.vibrateRow.setOnClickListener(this::onManageSubsClick);
        binding.phoneLabel.setOnClickListener(this::onAppVersionClick);
        binding.addressLabel.setOnClickListener(this::onAppVersionValueClick);
    }

    /**
     * Only lifecycleDisposables is disposed here; pauseDisposables was already cleared in onPause.
     */
    @Override
    protected void onDestroy() {
        if (!lifecycleDisposables.isDisposed()) {
            lifecycleDisposables.dispose();
        }

        super.onDestroy();
    }

    /**
     * The observers are attached before requestAnimationSpeed, requestBrightness and
     * refreshSubscriptions are sent, so replies on those streams find the sliders and subscription
     * rows already listening.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SmartSketcherApp.logMessage("Resume view " + this.getClass().getName());

        observeConnected();

        observeSpeed();
        observeVolume();
        observeBrightness();

        observeMessages();
        observeSliderLock();

        observeFirmwareVersion();
        observeLcdVersion();

        pairViewModel.requestAnimationSpeed();
        pairViewModel.requestBrightness();

        observeLocaleAndAnalytics();

        languageViewModel.subscribeSelectedLanguage();

        observeSubscription();
        billingViewModel.refreshSubscriptions();
        observeProgressDialog();
    }

    /**
     * Both composites are cleared before super.onPause, so no observer updates views once the
     * screen is paused. The next onResume subscribes everything again without duplicates.
     */
    @Override
    protected void onPause() {
        SmartSketcherApp.logMessage("Pause view " + this.getClass().getName());
        pauseDisposables.clear();
        lifecycleDisposables.clear();
        super.onPause();
    }

    /**
     * Store updates are observed for the visible lifetime, with the settings screen named as the
     * premium source, and onStop clears them.
     */
    @Override
    protected void onStart() {
        super.onStart();
        billingViewModel.setPremiumScreen(AnalyticsLogger.ScreenName.SettingsScreen);
        billingViewModel.observeStoreUpdates();
    }

    @Override
    protected void onStop() {
        super.onStop();
        billingViewModel.clearDisposables();
    }

    public void onBackClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.BACK);
        onBackPressed();
    }

    public void onAccountSettingsClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        startActivity(SettingsAccountActivity.createIntent(this));
    }

    public void onAnalyticsClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);

        final AnalyticsDataDialog prevDialog = (AnalyticsDataDialog) getSupportFragmentManager()
                .findFragmentByTag(AnalyticsDataDialog.TAG);

        if (prevDialog != null) {
            prevDialog.dismissAllowingStateLoss();
        }

        AnalyticsDataDialog.newInstance().show(getSupportFragmentManager(),
                AnalyticsDataDialog.TAG);
    }

    /**
     * The version label and the version value share this behaviour: a click sound and a system
     * version request to the device.
     */
    public void onAppVersionClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        pairViewModel.requestSysVersion();
    }

    public void onAppVersionValueClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        pairViewModel.requestSysVersion();
    }

    /**
     * Without a network connection only a toast is shown. Otherwise the feedback dialog opens and
     * is told whether a cartridge is in use.
     */
    public void onFeedbackClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);

        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, translator.getString("err_net_not_connected"), Toast.LENGTH_SHORT).show();
            return;
        }

        SendFeedbackDialog.newInstance(pairViewModel.isCartridge()).show(getSupportFragmentManager(),
                SendFeedbackDialog.TAG);
    }

    /**
     * The language segment is empty for "en"; any other code, such as "fr", is put into the path.
     * The same rule builds the EULA link in onEulaTermsClick.
     */
    public void onPrivacyClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);

        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, translator.getString("err_net_not_connected"), Toast.LENGTH_SHORT).show();
            return;
        }

        final String url = String.format("https://www.sketchtoys.example/%1$s/smart-sketcher/privacy-policy/",
                languageViewModel.getCurrentLanguageCode().equals("en") ? "" : languageViewModel.getCurrentLanguageCode());
        HelpLauncher.openUrl(this, url);
    }

    public void onEulaTermsClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);

        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, translator.getString("err_net_not_connected"), Toast.LENGTH_SHORT).show();
            return;
        }

        final String url = String.format("https://www.sketchtoys.example/%1$s/smart-sketcher/eula/",
                languageViewModel.getCurrentLanguageCode().equals("en") ? "" : languageViewModel.getCurrentLanguageCode());
        HelpLauncher.openUrl(this, url);
    }

    /**
     * If loading starts while this dialog is open, updateProgress dismisses it.
     */
    public void onPasswordChangeClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);

        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, translator.getString("err_net_not_connected"), Toast.LENGTH_SHORT).show();
            return;
        }

        PasswordChangeDialog.newInstance().show(getSupportFragmentManager(),
                PasswordChangeDialog.TAG);
    }

    public void onDisconnectClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        pairViewModel.disconnect();
    }

    /**
     * For SUB_ACTIVE, the cancel dialog replaces any earlier one. For the ready-to-purchase types,
     * products are loaded and the purchase dialog opens, and load errors are ignored. SUB_ERROR
     * only shows a message, and other types do nothing.
     */
    public void onSubsClick(View view) {
        // Until renderSubscription has stored a state, every click ends in the generic failure
        // message.
        if (subscriptionState == null) {
            SmartSketcherApp.logMessage("onSubsClick: subscriptionState is null");
            showUiMessage("err_generic_fail");
            return;
        }

        switch (subscriptionState.type) {
            case SUB_ACTIVE: {
                final SubscriptionCancelDialog prevDialog = (SubscriptionCancelDialog) getSupportFragmentManager()
                        .findFragmentByTag(SubscriptionCancelDialog.TAG);

                if (prevDialog != null) {
                    prevDialog.dismissAllowingStateLoss();
                }

                final SubscriptionCancelDialog dialog = SubscriptionCancelDialog.newInstance(
                        "sc_title", "sc_keep", "sc_cancel");

                dialog.show(getSupportFragmentManager(),
                        SubscriptionCancelDialog.TAG);

                if (subscriptionDisposable != null && !subscriptionDisposable.isDisposed()) {
                    subscriptionDisposable.dispose();
                }

                subscriptionDisposable = dialog.resultSubject
                        .subscribe(this::onCancelDialogResult);

                break;
            }
            case SUB_READY_TO_PURCHASE:
            case SUB_READY_TO_PURCHASE_NO_TRIAL: {
                pauseDisposables.add(
                        billingViewModel.getIapProducts()
                                .subscribe(this::showProductDialog,
                                        SettingsActivity::ignoreLoadError));
                break;
            }
            case SUB_ERROR: {
                showUiMessage("subs_err_generic_fail");
                break;
            }
        }
    }

    /**
     * Plays no click sound, unlike the other row handlers. It needs a stored state, then loads the
     * products and shows the dialog with a close button; load errors are ignored.
     */
    public void onManageSubsClick(View view) {
        if (subscriptionState == null) {
            SmartSketcherApp.logMessage("onSubsClick: subscriptionState is null");
            showUiMessage("err_generic_fail");
            return;
        }

        pauseDisposables.add(
                billingViewModel.getIapProducts()
                        .subscribe(this::showSubscriptionDialog,
                                SettingsActivity::ignoreError));
    }

    /**
     * An empty product list shows nothing at all, whereas showProductDialog shows an
     * internet-required message in that case.
     */
    private void showSubscriptionDialog(List<IAPDetailsWrapper> detailsWrappers) throws Exception {
        if (detailsWrappers.size() == 0) {
            return;
        }

        final PurchaseSubscriptionDialog purchaseSubscriptionDialog =
                PurchaseSubscriptionDialog.newInstanceWithCloseButton(detailsWrappers, subscriptionState, true);

        purchaseSubscriptionDialog.show(getSupportFragmentManager(), PurchaseSubscriptionDialog.TAG);
    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * Only NO_CLICK acts: it opens the store's subscription management page. Amazon uses its
     * app-store scheme, and other platforms get a store web page with the purchased subscription
     * id and this app's package name. Any other choice is ignored.
     */
    private void onCancelDialogResult(SubscriptionCancelDialog.CancelChoice cancelChoice) throws Exception {
        switch (cancelChoice) {
            case NO_CLICK: {
                String url;

                if (billingViewModel.getPlatformType() == Platform.AMAZON) {
                    url = "amzn://apps/library/subscriptions";
                } else {
                    url = "https://play.google.com/store/account/subscriptions?sku="
                            + subscriptionState.purchaseWrapper.subscriptionIdentifier;

                    url += "&package=" + getPackageName();
                }

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
            }
        }
    }

    /**
     * An empty list shows the internet-required message. Otherwise the whole list and the stored
     * state go to the purchase dialog.
     */
    private void showProductDialog(List<IAPDetailsWrapper> detailsWrappers) throws Exception {
        if (detailsWrappers.size() == 0) {
            showUiMessage("sbp_internet_required");
            return;
        }

        final IAPDetailsWrapper detailsWrapper = detailsWrappers.get(0);

        final PurchaseSubscriptionDialog purchaseSubscriptionDialog =
                PurchaseSubscriptionDialog.newInstance(detailsWrappers, subscriptionState);

        purchaseSubscriptionDialog.show(getSupportFragmentManager(), PurchaseSubscriptionDialog.TAG);
    }

    private static void ignoreLoadError(Throwable throwable) throws Exception {
    }

    /**
     * An open languages dialog is dismissed first, so reopening never stacks two copies.
     */
    public void onLanguageValueClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);

        LanguagesDialog prevDialog = (LanguagesDialog) getSupportFragmentManager()
                .findFragmentByTag(LanguagesDialog.TAG);

        if (prevDialog != null) {
            prevDialog.dismissAllowingStateLoss();
        }

        LanguagesDialog.newInstance().show(getSupportFragmentManager(),
                LanguagesDialog.TAG);
    }

    /**
     * The info dialog opens right after fixActivation is called, without waiting for any result.
     */
    public void onFixActivationClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        pairViewModel.fixActivation();
        YesNoDialog.newInstance("set_activation_err_fix_message", "ok")
                .show(getSupportFragmentManager(),
                        YesNoDialog.TAG);
    }

    /**
     * compoundButton.isChecked() holds the same value as the toggled argument. Calls from code
     * also land here, so any setChecked on switchOne saves the value and plays a sound.
     */
    public void onDataToggled(CompoundButton compoundButton, boolean toggled) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        settingsViewModel.setCellularDataAllowed(compoundButton.isChecked());
    }

    public void onImageTransferCompleteToggled(CompoundButton compoundButton, boolean toggled) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        settingsViewModel.setImageTransferComplete(compoundButton.isChecked());
    }

    public void onPushNotificationsToggled(CompoundButton compoundButton, boolean toggled) {
        // Only changes made while the switch is pressed are acted on, so setChecked calls from
        // code leave the push setting and the notification token untouched. The other switches have no
        // such guard.
        if (!compoundButton.isPressed()) {
            return;
        }

        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        settingsViewModel.setPushNotificationsEnabled(compoundButton.isChecked());

        if (compoundButton.isChecked()) {
            // Enabling push notifications refreshes the notification token; disabling it clears the token.
            pushViewModel.refreshNotificationToken();
            return;
        }

        pushViewModel.clearNotificationToken()
                .subscribe();
    }

    /**
     * Turning on succeeds only when settingsViewModel reports an SD card and sdCardId is empty. In
     * that case a single card is made current, while with several cards none is chosen here. In
     * every other case a message is picked by cartridge mode and by whether sdCardId is set. For
     * example, a cartridge with an id gives "offline_enable_cartridge_detected". The switch is
     * then turned back off, and setChecked(false) re-enters this method, which plays a second
     * click, stores false and clears the current card.
     */
    public void onOfflineToggled(CompoundButton compoundButton, boolean toggled) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);

        if (compoundButton.isChecked()) {
            if (settingsViewModel.hasSdCard() && TextUtils.isEmpty(sdCardId)) {
                settingsViewModel.setOfflineMode(compoundButton.isChecked());

                if (!settingsViewModel.hasMultipleSdCards()) {
                    settingsViewModel.setCurrentSdCard(settingsViewModel.getFirstSdCard());
                }

                return;
            }

            String message;

            if (pairViewModel.isCartridge()) {
                if (!TextUtils.isEmpty(sdCardId)) {
                    message = "offline_enable_cartridge_detected";
                } else {
                    message = "offline_enable_no_cartridge_content";
                }
            } else {
                if (!TextUtils.isEmpty(sdCardId)) {
                    message = "offline_enable_sd_detected";
                } else {
                    message = "offline_enable_no_sd_content";
                }
            }

            YesNoDialog.newInstance(message, "ok").show(getSupportFragmentManager(),
                    YesNoDialog.TAG);

            compoundButton.setChecked(false);
            settingsViewModel.setOfflineMode(compoundButton.isChecked());
            return;
        }

        // Turning off stores false and clears the current SD card.
        settingsViewModel.setOfflineMode(compoundButton.isChecked());
        settingsViewModel.setCurrentSdCard(null);
    }

    /**
     * Every report stores its package id, even a null one. A non-null id forces offline mode off
     * and unchecks the switch; if it was checked, that re-enters onOfflineToggled, which also
     * clears the current card. The finally block makes sure super always runs, and it always
     * passes the settings screen name, whatever screenName was given.
     */
    @Override
    protected void sdCardReact(SdCardState sdCardState, AnalyticsLogger.ScreenName screenName) {
        try {
            sdCardId = sdCardState.getPackageId();

            if (sdCardState.getPackageId() != null) {
                SmartSketcherApp.logMessage(getClass().getName() + " sdCardReact: "
                        + sdCardState.getPackageId()
                        + ", FWVer: " + pairViewModel.getFirmwareVersion());

                settingsViewModel.setOfflineMode(false);
                binding.switchFour.setChecked(false);
            }
        } finally {
            super.sdCardReact(sdCardState, AnalyticsLogger.ScreenName.SettingsScreen);
        }
    }
}
