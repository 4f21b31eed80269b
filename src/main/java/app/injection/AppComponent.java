/*
 * Builds and holds the app's whole object graph with Dagger's runtime helpers. Builder takes the
 * SmartSketcherApp instance, the private constructor runs initialize once to create every provider
 * in dependency order, and inject(SmartSketcherApp) installs a DispatchingAndroidInjector in the
 * app. That injector maps 55 activity, dialog and fragment classes to providers of per-screen
 * builders; a builder's create rejects a null screen and returns a small subcomponent whose inject
 * method writes shared objects into that screen. Long-lived services sit behind DoubleCheck, so
 * one instance serves the component, and screens reach view models only through one
 * ViewModelProviderFactory backed by a class-keyed map of 21 providers. A few collaborators, such
 * as UserStore, AppPreferences and one SessionViewModel path, are rebuilt on every request by
 * private helper methods.
 */
package app.injection;

import android.content.Context;
import android.location.LocationManager;
import android.media.MediaPlayer;

import androidx.lifecycle.ViewModel;

import app.about.AboutFragment;
import app.about.AboutFragment_MembersInjector;
import app.analytics.AnalyticsLogger;
import app.ble.BleClient;
import app.dialog.AnalyticsConsentFragment;
import app.dialog.AnalyticsConsentFragment_MembersInjector;
import app.dialog.AnalyticsDataDialog;
import app.dialog.AnalyticsDataDialog_MembersInjector;
import app.dialog.BaseDialog_MembersInjector;
import app.dialog.BatteryInfoFragment;
import app.dialog.BatteryInfoFragment_MembersInjector;
import app.dialog.BleDeviceSelectionDialog;
import app.dialog.BleDeviceSelectionDialog_MembersInjector;
import app.dialog.ConsentDialog;
import app.dialog.ConsentDialog_MembersInjector;
import app.dialog.DataDownloadDialog;
import app.dialog.DataDownloadDialog_MembersInjector;
import app.dialog.DeleteAccountDialog;
import app.dialog.DeleteAccountDialog_MembersInjector;
import app.dialog.LanguagesDialog;
import app.dialog.LanguagesDialogMembersInjector;
import app.dialog.NotificationDialog;
import app.dialog.NotificationDialog_MembersInjector;
import app.dialog.PasswordChangeDialog;
import app.dialog.PasswordChangeDialog_MembersInjector;
import app.dialog.ProfileEditDialog;
import app.dialog.ProfileEditDialog_MembersInjector;
import app.dialog.ProgressDialog;
import app.dialog.ProjectorFoundDialog;
import app.dialog.ProjectorNotFoundDialog;
import app.dialog.ProjectorNotFoundDialog_MembersInjector;
import app.dialog.ProjectorSearchingDialog;
import app.dialog.PurchaseSubscriptionDialog;
import app.dialog.PurchaseSubscriptionDialog_MembersInjector;
import app.dialog.ResendEmailDialog;
import app.dialog.ResendEmailDialog_MembersInjector;
import app.dialog.SdCardSelectionDialog;
import app.dialog.SdCardSelectionDialog_MembersInjector;
import app.dialog.SendFeedbackDialog;
import app.dialog.SendFeedbackDialogMembersInjector;
import app.dialog.SubscriptionCancelDialog;
import app.dialog.SubscriptionCancelDialogMembersInjector;
import app.dialog.SubscriptionDialogFragment;
import app.dialog.SubscriptionDialogFragment_MembersInjector;
import app.dialog.YearPickerDialog;
import app.dialog.YearPickerDialog_MembersInjector;
import app.dialog.YesNoDialog;
import app.dialog.YesNoDialog_MembersInjector;
import permission.PermissionFragment;
import permission.PermissionFragmentInjector;
import app.repository.AvatarRepositoryProvider;
import app.repository.LanguageRepository;
import app.repository.LanguageRepositoryFactory;
import app.repository.SdCardRepository;
import app.repository.SdCardRepositoryFactory;
import app.repository.LocalImageQuery;
import app.repository.LocalImageQueryFactory;
import app.repository.InterestRepositoryProvider;
import app.repository.RemoteDataSource;
import app.repository.AppPreferences;
import app.repository.UserStore;
import app.repository.UserStoreFactory;
import app.repository.StringRepository;
import app.repository.KidRepository;
import app.repository.KidRepositoryFactory;
import app.repository.KidRepositoryMembersInjector;
import storage.PreferenceStore;
import billing.BillingGateway;
import app.core.ConnectivityMonitor;
import app.core.ForceUpdateManager;
import app.core.SketchBridge;
import app.core.RemoteSettings;
import app.core.StepAudioPlayer;
import app.core.StepAudioPlayerFactory;

import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.SmartSketcherApp_MembersInjector;
import com.obvira.smartsketcher.db.AppDatabase;
import com.obvira.smartsketcher.ui.activity.AccountActivationActivity;
import com.obvira.smartsketcher.ui.activity.AccountActivationActivityMembersInjector;
import com.obvira.smartsketcher.ui.activity.AccountCreationActivity;
import com.obvira.smartsketcher.ui.activity.AccountCreationActivityMembersInjector;
import com.obvira.smartsketcher.ui.activity.AlbumActivity;
import com.obvira.smartsketcher.ui.activity.AssembleActivity;
import com.obvira.smartsketcher.ui.activity.AssembleActivityMembersInjector;
import com.obvira.smartsketcher.ui.activity.AuthActivityMembersInjector;
import com.obvira.smartsketcher.ui.activity.BaseActivityMembersInjector;
import com.obvira.smartsketcher.ui.activity.CameraProjectActivity;
import com.obvira.smartsketcher.ui.activity.CameraXActivity;
import com.obvira.smartsketcher.ui.activity.CameraXActivityMembersInjector;
import com.obvira.smartsketcher.ui.activity.ExerciseOverviewActivity;
import com.obvira.smartsketcher.ui.activity.ExerciseStepsActivity;
import com.obvira.smartsketcher.ui.activity.ExerciseStepsActivityMembersInjector;
import com.obvira.smartsketcher.ui.activity.FilterActivity;
import com.obvira.smartsketcher.ui.activity.FilterActivityMembersInjector;
import com.obvira.smartsketcher.ui.activity.FilterCannyActivity;
import com.obvira.smartsketcher.ui.activity.FilterCannyActivityMembersInjector;
import com.obvira.smartsketcher.ui.activity.FilterCannyStepsActivity;
import com.obvira.smartsketcher.ui.activity.FilterCannyStepsActivityMembersInjector;
import com.obvira.smartsketcher.ui.activity.ForgotPasswordActivity;
import com.obvira.smartsketcher.ui.activity.ForgotPasswordActivityMembersInjector;
import com.obvira.smartsketcher.ui.activity.MainActivity;
import com.obvira.smartsketcher.ui.activity.MainActivityMembersInjector;
import com.obvira.smartsketcher.ui.activity.ProfileCreationActivity;
import com.obvira.smartsketcher.ui.activity.ProfileCreationActivityMembersInjector;
import com.obvira.smartsketcher.ui.activity.ProjectorPairActivity;
import com.obvira.smartsketcher.ui.activity.ProjectorPairActivityMembersInjector;
import com.obvira.smartsketcher.ui.activity.ResetPasswordActivity;
import com.obvira.smartsketcher.ui.activity.ResetPasswordActivityMembersInjector;
import com.obvira.smartsketcher.ui.activity.ResetPasswordCodeActivity;
import com.obvira.smartsketcher.ui.activity.SessionActivityMembersInjector;
import com.obvira.smartsketcher.ui.activity.SettingsAccountActivity;
import com.obvira.smartsketcher.ui.activity.SettingsAccountActivityMembersInjector;
import com.obvira.smartsketcher.ui.activity.SettingsActivity;
import com.obvira.smartsketcher.ui.activity.SettingsActivityMembersInjector;
import com.obvira.smartsketcher.ui.activity.SignInActivity;
import com.obvira.smartsketcher.ui.activity.SignInActivityMembersInjector;
import com.obvira.smartsketcher.ui.activity.SplashScreenActivity;
import com.obvira.smartsketcher.ui.activity.SplashScreenActivityMembersInjector;
import com.obvira.smartsketcher.ui.activity.WelcomeActivity;
import com.obvira.smartsketcher.ui.activity.WelcomeActivityMembersInjector;
import com.obvira.smartsketcher.ui.fragment.AssembleFragment;
import com.obvira.smartsketcher.ui.fragment.BaseFragment_MembersInjector;
import com.obvira.smartsketcher.ui.fragment.MainNoSdCardFragment;
import com.obvira.smartsketcher.ui.fragment.MainSdCardContentFragment;
import com.obvira.smartsketcher.ui.fragment.MainSdCardContentFragment_MembersInjector;
import com.obvira.smartsketcher.ui.fragment.PremiumContentFragment;
import com.obvira.smartsketcher.ui.fragment.PremiumContentFragment_MembersInjector;
import com.obvira.smartsketcher.ui.fragment.ProfileAvatarFragment;
import com.obvira.smartsketcher.ui.fragment.ProfileAvatarFragment_MembersInjector;
import com.obvira.smartsketcher.ui.fragment.ProfileDetailsFragment;
import com.obvira.smartsketcher.ui.fragment.ProfileInterestsFragment;
import com.obvira.smartsketcher.ui.fragment.ProfileInterestsFragment_MembersInjector;
import com.obvira.smartsketcher.ui.fragment.ProfileSummaryFragment;
import com.obvira.smartsketcher.ui.fragment.ProfileSummaryFragment_MembersInjector;
import com.obvira.smartsketcher.util.JniBridge;
import com.obvira.smartsketcher.viewmodel.SessionViewModel;
import com.obvira.smartsketcher.viewmodel.SessionViewModelFactory;
import com.obvira.smartsketcher.viewmodel.SessionViewModelInjector;
import com.obvira.smartsketcher.viewmodel.ResendViewModel;
import com.obvira.smartsketcher.viewmodel.ResendViewModelFactory;
import com.obvira.smartsketcher.viewmodel.ImageImportViewModel;
import com.obvira.smartsketcher.viewmodel.ImageImportViewModelFactory;
import com.obvira.smartsketcher.viewmodel.RegistrationViewModel;
import com.obvira.smartsketcher.viewmodel.RegistrationViewModelFactory;
import com.obvira.smartsketcher.viewmodel.ImageViewModel;
import com.obvira.smartsketcher.viewmodel.ImageViewModelFactory;
import com.obvira.smartsketcher.viewmodel.MathQuizViewModel;
import com.obvira.smartsketcher.viewmodel.MathQuizViewModelFactory;
import com.obvira.smartsketcher.viewmodel.LanguageViewModel;
import com.obvira.smartsketcher.viewmodel.LanguageViewModelFactory;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModelFactory;
import com.obvira.smartsketcher.viewmodel.SdCardViewModel;
import com.obvira.smartsketcher.viewmodel.SdCardViewModelFactory;
import com.obvira.smartsketcher.viewmodel.StepViewModel;
import com.obvira.smartsketcher.viewmodel.StepViewModelFactory;
import com.obvira.smartsketcher.viewmodel.ImageFilterViewModel;
import com.obvira.smartsketcher.viewmodel.ImageFilterViewModelFactory;
import com.obvira.smartsketcher.viewmodel.PhotoViewModel;
import com.obvira.smartsketcher.viewmodel.PhotoViewModel_Factory;
import com.obvira.smartsketcher.viewmodel.AssemblyStepViewModel;
import com.obvira.smartsketcher.viewmodel.AssemblyStepViewModelFactory;
import com.obvira.smartsketcher.viewmodel.PasswordResetViewModel;
import com.obvira.smartsketcher.viewmodel.PasswordResetViewModelFactory;
import com.obvira.smartsketcher.viewmodel.KidSetupViewModel;
import com.obvira.smartsketcher.viewmodel.KidSetupViewModel_Factory;
import com.obvira.smartsketcher.viewmodel.ProfileViewModelFactory;
import com.obvira.smartsketcher.viewmodel.ResultViewModel;
import com.obvira.smartsketcher.viewmodel.ResultViewModelFactory;
import com.obvira.smartsketcher.viewmodel.ProjectorViewModel;
import com.obvira.smartsketcher.viewmodel.ProjectorViewModelFactory;
import com.obvira.smartsketcher.viewmodel.AccountSettingsViewModel;
import com.obvira.smartsketcher.viewmodel.AccountSettingsViewModelFactory;
import com.obvira.smartsketcher.viewmodel.SplashViewModel;
import com.obvira.smartsketcher.viewmodel.SplashViewModelFactory;
import com.obvira.smartsketcher.viewmodel.SubscriptionViewModel;
import com.obvira.smartsketcher.viewmodel.KidProfileViewModel;
import com.obvira.smartsketcher.viewmodel.KidProfileViewModelFactory;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactoryFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class AppComponent implements AppInjector {
  /**
   * Same object as this; each subcomponent builder provider passes it on, so every screen injector
   * reads from this one component's provider fields and cached singletons.
   */
  private final AppComponent self = this;

  /**
   * Kept after construction because the on-demand helpers forceUpdateManager, connectivityManager
   * and preferencesRepository call AppModule methods long after initialize has returned.
   */
  private final AppModule appModule;

  /**
   * Each Provider of a subcomponent Builder below returns a new builder on every get() and caches
   * nothing; each is registered under its screen class in getMapOfClassOfAndProviderOfFactoryOf,
   * which is how the dispatching injector finds it.
   */
  private Provider<SplashScreenSubcomponent.Builder> splashScreenInjectorFactory;

  private Provider<WelcomeSubcomponent.Builder> welcomeInjectorFactory;

  private Provider<AssembleSubcomponent.Builder> assembleInjectorFactory;

  private Provider<ProjectorPairSubcomponent.Builder> projectorPairInjectorFactory;

  private Provider<AccountCreationSubcomponent.Builder> accountCreationInjectorFactory;

  private Provider<SignInSubcomponent.Builder> signInInjectorFactory;

  private Provider<ForgotPasswordSubcomponent.Builder> forgotPasswordInjectorFactory;

  private Provider<ResetPasswordCodeSubcomponent.Builder> resetPasswordCodeInjectorFactory;

  private Provider<ResetPasswordSubcomponent.Builder> resetPasswordInjectorFactory;

  private Provider<ProfileCreationSubcomponent.Builder> profileCreationInjectorFactory;

  /**
   * Backs MainActivity; its subcomponent is the only screen injector that receives a
   * ConnectivityMonitor, built fresh per injection.
   */
  private Provider<MainSubcomponent.Builder> mainInjectorFactory;

  private Provider<SettingsSubcomponent.Builder> settingsInjectorFactory;

  private Provider<SettingsAccountSubcomponent.Builder> settingsAccountInjectorFactory;

  private Provider<ExerciseOverviewSubcomponent.Builder> exerciseOverviewInjectorFactory;

  private Provider<ExerciseStepsSubcomponent.Builder> exerciseStepsInjectorFactory;

  /**
   * Backs CameraXActivity, the only screen injector here that receives the cached JniBridge
   * directly.
   */
  private Provider<CameraXSubcomponent.Builder> cameraXInjectorFactory;

  private Provider<CameraProjectSubcomponent.Builder> cameraProjectInjectorFactory;

  private Provider<AlbumSubcomponent.Builder> albumInjectorFactory;

  private Provider<FilterSubcomponent.Builder> filterInjectorFactory;

  private Provider<FilterCannySubcomponent.Builder> filterCannyInjectorFactory;

  private Provider<FilterCannyStepsSubcomponent.Builder> filterCannyStepsInjectorFactory;

  private Provider<AccountActivationSubcomponent.Builder> accountActivationInjectorFactory;

  /**
   * First of the dialog and fragment builder providers; everything from here to
   * aboutFragmentInjectorFactory serves a dialog or fragment rather than an activity.
   */
  private Provider<LanguagesDialogSubcomponent.Builder> languagesDialogInjectorFactory;

  private Provider<AssembleFragmentSubcomponent.Builder> assembleFragmentInjectorFactory;

  private Provider<ProfileAvatarSubcomponent.Builder> profileAvatarInjectorFactory;

  private Provider<ProfileInterestsSubcomponent.Builder> profileInterestsInjectorFactory;

  private Provider<ProfileSummarySubcomponent.Builder> profileSummaryInjectorFactory;

  private Provider<DataDownloadSubcomponent.Builder> dataDownloadInjectorFactory;

  private Provider<ProjectorNotFoundSubcomponent.Builder> projectorNotFoundInjectorFactory;

  private Provider<ProjectorSearchingSubcomponent.Builder> projectorSearchingInjectorFactory;

  private Provider<ProjectorFoundSubcomponent.Builder> projectorFoundInjectorFactory;

  private Provider<ProfileEditSubcomponent.Builder> profileEditInjectorFactory;

  private Provider<PasswordChangeSubcomponent.Builder> passwordChangeInjectorFactory;

  /**
   * Backs PermissionFragment, whose injector writes only the view-model factory and skips the
   * string repository that the other dialogs and fragments receive.
   */
  private Provider<PermissionFragmentSubcomponent.Builder> permissionFragmentInjectorFactory;

  private Provider<YesNoSubcomponent.Builder> yesNoDialogInjectorFactory;

  private Provider<ResendEmailSubcomponent.Builder> resendEmailDialogInjectorFactory;

  private Provider<ProfileDetailsFragmentSubcomponent.Builder> profileDetailsInjectorFactory;

  private Provider<DeleteAccountSubcomponent.Builder> deleteAccountDialogInjectorFactory;

  private Provider<ConsentDialogSubcomponent.Builder> consentDialogInjectorFactory;

  private Provider<BatteryInfoFragmentSubcomponent.Builder> batteryInfoInjectorFactory;

  private Provider<YearPickerSubcomponent.Builder> yearPickerDialogInjectorFactory;

  private Provider<MainSdCardContentFragmentSubcomponent.Builder> mainSdCardContentFragmentInjectorFactory;

  private Provider<MainNoSdCardFragmentSubcomponent.Builder> mainNoSdCardInjectorFactory;

  private Provider<ProgressDialogSubcomponent.Builder> progressDialogInjectorFactory;

  private Provider<BleDeviceSelectionSubcomponent.Builder> bleDeviceSelectionInjectorFactory;

  private Provider<SdCardSelectionSubcomponent.Builder> sdCardSelectionInjectorFactory;

  private Provider<PremiumContentFragmentSubcomponent.Builder> premiumContentInjectorFactory;

  private Provider<SubscriptionDialogFragmentSubcomponent.Builder> subscriptionDialogInjectorFactory;

  private Provider<PurchaseSubscriptionDialogSubcomponent.Builder> purchaseSubscriptionInjectorFactory;

  private Provider<SubscriptionCancelDialogSubcomponent.Builder> subscriptionCancelInjectorFactory;

  private Provider<SendFeedbackDialogSubcomponent.Builder> sendFeedbackInjectorFactory;

  private Provider<NotificationDialogSubcomponent.Builder> notificationDialogInjectorFactory;

  private Provider<AnalyticsDataDialogSubcomponent.Builder> analyticsDataInjectorFactory;

  private Provider<AnalyticsConsentFragmentSubcomponent.Builder> analyticsConsentInjectorFactory;

  /**
   * Backs AboutFragment, the one screen whose injector writes a SessionViewModel object instead of
   * a view-model factory.
   */
  private Provider<AboutFragmentSubcomponent.Builder> aboutFragmentInjectorFactory;

  /**
   * Wraps the SmartSketcherApp given to the builder; InstanceFactory returns that same object on
   * every get(), so it needs no DoubleCheck.
   */
  private Provider<SmartSketcherApp> applicationProvider;

  /**
   * Application-wide Context derived from the app provider and cached; many providers below take
   * this provider object rather than a Context, so it must be assigned before them.
   */
  private Provider<Context> context;

  /**
   * The single cached PreferenceStore; both AppPreferences and UserStore are built over it,
   * including the instances made on demand by preferencesRepository() and sessionRepository().
   */
  private Provider<PreferenceStore> localStorageProvider;

  /**
   * Not cached: each get() runs the AppPreferences factory again, though every result is built
   * from the same cached Context and PreferenceStore.
   */
  private Provider<AppPreferences> preferencesRepositoryProvider;

  /**
   * Unscoped SplashViewModel provider whose only input is the AppPreferences provider; it is
   * reachable only as a map entry.
   */
  private Provider<SplashViewModel> splashViewModelProvider;

  /**
   * First link of the network chain; cache, client and Retrofit are each cached, so the whole
   * stack is built once, on the first get() that needs it.
   */
  private Provider<okhttp3.Cache> httpCacheProvider;

  /**
   * Cached OkHttpClient built from the cached HTTP cache provider.
   */
  private Provider<okhttp3.OkHttpClient> httpClientProvider;

  /**
   * The shared Retrofit instance; repositories and view models receive this provider and call
   * get() themselves, and accountViewModel() and userRepository() read it directly.
   */
  private Provider<retrofit2.Retrofit> apiClientProvider;

  /**
   * Single cached AppDatabase; the language repository, the KidRepository provider and
   * injectUserRepository all draw from it.
   */
  private Provider<AppDatabase> appDatabaseProvider;

  /**
   * Provides LanguageRepository and is cached, so the language, registration and password-reset
   * view models and the string repository share one instance.
   */
  private Provider<LanguageRepository> contentRepositoryProvider;

  /**
   * Unscoped LanguageViewModel provider over the cached LanguageRepository.
   */
  private Provider<LanguageViewModel> contentViewModelProvider;

  /**
   * Provides the cached BleClient, consumed by the projector view model.
   */
  private Provider<BleClient> deviceScannerProvider;

  /**
   * Unscoped LocationManager provider built only from the Context provider.
   */
  private Provider<LocationManager> locationManagerProvider;

  /**
   * Provides the cached BillingGateway; the analytics logger and the SubscriptionViewModel entry
   * both receive it.
   */
  private Provider<BillingGateway> eventTrackerProvider;

  /**
   * Provides UserStore without caching; initialize also hands this same object, typed as
   * UserStoreFactory, to the analytics logger factory.
   */
  private Provider<UserStore> sessionRepositoryProvider;

  /**
   * Cached AnalyticsLogger; every get() returns the same logger, so many screens and several view
   * models write to one object.
   */
  private Provider<AnalyticsLogger> analyticsManagerProvider;

  /**
   * Unscoped ProjectorViewModel provider combining BLE, location, preferences and analytics.
   */
  private Provider<ProjectorViewModel> projectorSearchViewModelProvider;

  /**
   * Provides KidRepository through KidRepositoryFactory.create with three providers, separate from
   * the userRepository() helper, which uses newInstance and then sets the database itself.
   */
  private Provider<KidRepository> userRepositoryProvider;

  /**
   * Cached StringRepository; nearly every screen injector writes it, and several write it twice
   * through different members injectors, getting the same instance both times.
   */
  private Provider<StringRepository> stringRepositoryProvider;

  /**
   * Provides the cached RemoteSettings instance, built from AppModule and Context.
   */
  private Provider<RemoteSettings> resourceHelperProvider;

  /**
   * Unscoped RegistrationViewModel provider; it takes six providers, so it must be created after
   * all of them.
   */
  private Provider<RegistrationViewModel> authViewModelProvider;

  /**
   * Unscoped KidProfileViewModel provider built from the KidRepository, UserStore, Retrofit and
   * analytics providers.
   */
  private Provider<KidProfileViewModel> userProfileViewModelProvider;

  /**
   * Unscoped KidSetupViewModel provider; two of its four inputs are shared provider instances
   * taken from outside this component.
   */
  private Provider<KidSetupViewModel> profileCreationViewModelProvider;

  /**
   * Provides SdCardRepository without caching; three view models take this provider.
   */
  private Provider<SdCardRepository> exerciseRepositoryProvider;

  /**
   * Unscoped SdCardViewModel provider over the SD card repository and preferences.
   */
  private Provider<SdCardViewModel> exerciseOverviewViewModelProvider;

  /**
   * MediaPlayer provider from AppModule, not wrapped in DoubleCheck.
   */
  private Provider<MediaPlayer> mediaPlayerProvider;

  /**
   * StepAudioPlayer provider built over the MediaPlayer provider, not wrapped in DoubleCheck.
   */
  private Provider<StepAudioPlayer> soundPlayerProvider;

  /**
   * StepViewModel provider combining the audio player and SD card repository providers.
   */
  private Provider<StepViewModel> exerciseStepsViewModelProvider;

  /**
   * PhotoViewModel provider needing only preferences.
   */
  private Provider<PhotoViewModel> mainViewModelProvider;

  /**
   * LocalImageQuery provider built from the Context provider alone.
   */
  private Provider<LocalImageQuery> imageRepositoryProvider;

  /**
   * Cached JniBridge from NativeModule; the image filter view model, SketchBridge and
   * CameraXActivity all receive this one bridge.
   */
  private Provider<JniBridge> jniBridgeProvider;

  /**
   * Provides the cached SketchBridge, built from the cached JniBridge and shared by the import,
   * filter and camera view models.
   */
  private Provider<SketchBridge> imageProcessorProvider;

  /**
   * ImageImportViewModel provider over local images, preferences and the sketch bridge.
   */
  private Provider<ImageImportViewModel> albumViewModelProvider;

  /**
   * ImageFilterViewModel provider; it takes both native providers as well as preferences.
   */
  private Provider<ImageFilterViewModel> filterViewModelProvider;

  /**
   * ImageViewModel provider over preferences and the sketch bridge.
   */
  private Provider<ImageViewModel> cameraViewModelProvider;

  /**
   * SessionViewModel provider for the view-model map; also passed, typed as
   * SessionViewModelFactory, into the account settings view model.
   */
  private Provider<SessionViewModel> accountViewModelProvider;

  /**
   * AccountSettingsViewModel provider; with seven inputs it has the most dependencies of any entry
   * here.
   */
  private Provider<AccountSettingsViewModel> settingsViewModelProvider;

  /**
   * Provides RemoteDataSource without caching; only the password-reset view model consumes it.
   */
  private Provider<RemoteDataSource> notificationRepositoryProvider;

  /**
   * PasswordResetViewModel provider over the remote data source and the language repository.
   */
  private Provider<PasswordResetViewModel> passwordResetViewModelProvider;

  /**
   * Provides SubscriptionViewModel through ProfileViewModelFactory, with billing and the SD card
   * repository among its five inputs.
   */
  private Provider<SubscriptionViewModel> subscriptionViewModelProvider;

  /**
   * ResendViewModel provider over Retrofit, UserStore, RemoteSettings and strings.
   */
  private Provider<ResendViewModel> activationViewModelProvider;

  /**
   * Class-keyed map of the 21 view-model providers; no value is wrapped in DoubleCheck, so this
   * component adds no caching for any view model.
   */
  private Provider<
      Map<Class<? extends ViewModel>, Provider<ViewModel>>
      > mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * The one cached ViewModelProviderFactory; screens that receive it through several members
   * injectors get the same object each time.
   */
  private Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  /**
   * Private, so only Builder.build can create a component; NativeModule is consumed only inside
   * initialize, while AppModule is also kept in a field for later helper calls.
   */
  private AppComponent(AppModule appModuleParam, NativeModule nativeModuleParam,
      SmartSketcherApp applicationParam) {
    this.appModule = appModuleParam;
    // Every provider field is null until this call completes, so inject must not be reached before
    // the constructor returns.
    initialize(appModuleParam, nativeModuleParam, applicationParam);

  }

  /**
   * Entry point for callers: application() must be called before build(), or build() throws.
   */
  public static AppInjector.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new ForceUpdateManager on every call from AppModule and the cached Context, so
   * MainActivity and WelcomeActivity each receive their own.
   */
  private ForceUpdateManager forceUpdateManager() {
    return ForceUpdateManagerFactory.provideForceUpdateManager(appModule, context.get());
  }

  /**
   * Builds a new dispatching injector from the 55-entry class map plus an empty string-keyed map,
   * so lookups can only succeed by class; one is made per inject(SmartSketcherApp) call.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * New ConnectivityMonitor per call from AppModule and the cached Context; only MainActivity's
   * injector calls this.
   */
  private ConnectivityMonitor connectivityManager() {
    return ConnectivityMonitorFactory.provideConnectivityMonitor(appModule, context.get());
  }

  /**
   * Assigns every provider field in dependency order: each create call receives the current value
   * of the fields it needs, so a provider assigned after its consumer would be passed in as null.
   * Builder providers come first because they need nothing but this component; the view-model map
   * and its factory come last because they take most other providers.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final AppModule appModuleParam, final NativeModule nativeModuleParam,
      final SmartSketcherApp applicationParam) {
    // Anonymous providers ignore caching and return a new builder bound to this component on each
    // get(); a builder holds no screen until its create method is called.
    this.splashScreenInjectorFactory = new Provider<SplashScreenSubcomponent.Builder>() {
      @Override
      public SplashScreenSubcomponent.Builder get() {
        return new SplashScreenSubcomponentBuilder(AppComponent.this.self);
      }
    };
    // WelcomeActivity builder provider; its injector writes seven members, the most of any screen
    // here.
    this.welcomeInjectorFactory = new Provider<WelcomeSubcomponent.Builder>() {
      @Override
      public WelcomeSubcomponent.Builder get() {
        return new WelcomeSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.assembleInjectorFactory = new Provider<AssembleSubcomponent.Builder>() {
      @Override
      public AssembleSubcomponent.Builder get() {
        return new AssembleSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.projectorPairInjectorFactory = new Provider<ProjectorPairSubcomponent.Builder>() {
      @Override
      public ProjectorPairSubcomponent.Builder get() {
        return new ProjectorPairSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.accountCreationInjectorFactory = new Provider<AccountCreationSubcomponent.Builder>() {
      @Override
      public AccountCreationSubcomponent.Builder get() {
        return new AccountCreationSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.signInInjectorFactory = new Provider<SignInSubcomponent.Builder>() {
      @Override
      public SignInSubcomponent.Builder get() {
        return new SignInSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.forgotPasswordInjectorFactory = new Provider<ForgotPasswordSubcomponent.Builder>() {
      @Override
      public ForgotPasswordSubcomponent.Builder get() {
        return new ForgotPasswordSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.resetPasswordCodeInjectorFactory = new Provider<ResetPasswordCodeSubcomponent.Builder>() {
      @Override
      public ResetPasswordCodeSubcomponent.Builder get() {
        return new ResetPasswordCodeSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.resetPasswordInjectorFactory = new Provider<ResetPasswordSubcomponent.Builder>() {
      @Override
      public ResetPasswordSubcomponent.Builder get() {
        return new ResetPasswordSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.profileCreationInjectorFactory = new Provider<ProfileCreationSubcomponent.Builder>() {
      @Override
      public ProfileCreationSubcomponent.Builder get() {
        return new ProfileCreationSubcomponentBuilder(AppComponent.this.self);
      }
    };
    // MainActivity builder provider; its subcomponent also calls connectivityManager() and
    // forceUpdateManager() when injecting.
    this.mainInjectorFactory = new Provider<MainSubcomponent.Builder>() {
      @Override
      public MainSubcomponent.Builder get() {
        return new MainSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.settingsInjectorFactory = new Provider<SettingsSubcomponent.Builder>() {
      @Override
      public SettingsSubcomponent.Builder get() {
        return new SettingsSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.settingsAccountInjectorFactory = new Provider<SettingsAccountSubcomponent.Builder>() {
      @Override
      public SettingsAccountSubcomponent.Builder get() {
        return new SettingsAccountSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.exerciseOverviewInjectorFactory = new Provider<ExerciseOverviewSubcomponent.Builder>() {
      @Override
      public ExerciseOverviewSubcomponent.Builder get() {
        return new ExerciseOverviewSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.exerciseStepsInjectorFactory = new Provider<ExerciseStepsSubcomponent.Builder>() {
      @Override
      public ExerciseStepsSubcomponent.Builder get() {
        return new ExerciseStepsSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.cameraXInjectorFactory = new Provider<CameraXSubcomponent.Builder>() {
      @Override
      public CameraXSubcomponent.Builder get() {
        return new CameraXSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.cameraProjectInjectorFactory = new Provider<CameraProjectSubcomponent.Builder>() {
      @Override
      public CameraProjectSubcomponent.Builder get() {
        return new CameraProjectSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.albumInjectorFactory = new Provider<AlbumSubcomponent.Builder>() {
      @Override
      public AlbumSubcomponent.Builder get() {
        return new AlbumSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.filterInjectorFactory = new Provider<FilterSubcomponent.Builder>() {
      @Override
      public FilterSubcomponent.Builder get() {
        return new FilterSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.filterCannyInjectorFactory = new Provider<FilterCannySubcomponent.Builder>() {
      @Override
      public FilterCannySubcomponent.Builder get() {
        return new FilterCannySubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.filterCannyStepsInjectorFactory = new Provider<FilterCannyStepsSubcomponent.Builder>() {
      @Override
      public FilterCannyStepsSubcomponent.Builder get() {
        return new FilterCannyStepsSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.accountActivationInjectorFactory = new Provider<AccountActivationSubcomponent.Builder>() {
      @Override
      public AccountActivationSubcomponent.Builder get() {
        return new AccountActivationSubcomponentBuilder(AppComponent.this.self);
      }
    };
    // From here to the end of this run, builders serve dialogs and fragments, matching the second
    // part of the injector map.
    this.languagesDialogInjectorFactory = new Provider<LanguagesDialogSubcomponent.Builder>() {
      @Override
      public LanguagesDialogSubcomponent.Builder get() {
        return new LanguagesDialogSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.assembleFragmentInjectorFactory = new Provider<AssembleFragmentSubcomponent.Builder>() {
      @Override
      public AssembleFragmentSubcomponent.Builder get() {
        return new AssembleFragmentSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.profileAvatarInjectorFactory = new Provider<ProfileAvatarSubcomponent.Builder>() {
      @Override
      public ProfileAvatarSubcomponent.Builder get() {
        return new ProfileAvatarSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.profileInterestsInjectorFactory = new Provider<ProfileInterestsSubcomponent.Builder>() {
      @Override
      public ProfileInterestsSubcomponent.Builder get() {
        return new ProfileInterestsSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.profileSummaryInjectorFactory = new Provider<ProfileSummarySubcomponent.Builder>() {
      @Override
      public ProfileSummarySubcomponent.Builder get() {
        return new ProfileSummarySubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.dataDownloadInjectorFactory = new Provider<DataDownloadSubcomponent.Builder>() {
      @Override
      public DataDownloadSubcomponent.Builder get() {
        return new DataDownloadSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.projectorNotFoundInjectorFactory = new Provider<ProjectorNotFoundSubcomponent.Builder>() {
      @Override
      public ProjectorNotFoundSubcomponent.Builder get() {
        return new ProjectorNotFoundSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.projectorSearchingInjectorFactory =
        new Provider<ProjectorSearchingSubcomponent.Builder>() {
      @Override
      public ProjectorSearchingSubcomponent.Builder get() {
        return new ProjectorSearchingSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.projectorFoundInjectorFactory = new Provider<ProjectorFoundSubcomponent.Builder>() {
      @Override
      public ProjectorFoundSubcomponent.Builder get() {
        return new ProjectorFoundSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.profileEditInjectorFactory = new Provider<ProfileEditSubcomponent.Builder>() {
      @Override
      public ProfileEditSubcomponent.Builder get() {
        return new ProfileEditSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.passwordChangeInjectorFactory = new Provider<PasswordChangeSubcomponent.Builder>() {
      @Override
      public PasswordChangeSubcomponent.Builder get() {
        return new PasswordChangeSubcomponentBuilder(AppComponent.this.self);
      }
    };
    // PermissionFragment builder provider, split over two lines only for width; it behaves like
    // the others.
    this.permissionFragmentInjectorFactory =
        new Provider<PermissionFragmentSubcomponent.Builder>() {
      @Override
      public PermissionFragmentSubcomponent.Builder get() {
        return new PermissionFragmentSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.yesNoDialogInjectorFactory = new Provider<YesNoSubcomponent.Builder>() {
      @Override
      public YesNoSubcomponent.Builder get() {
        return new YesNoSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.resendEmailDialogInjectorFactory = new Provider<ResendEmailSubcomponent.Builder>() {
      @Override
      public ResendEmailSubcomponent.Builder get() {
        return new ResendEmailSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.profileDetailsInjectorFactory =
        new Provider<ProfileDetailsFragmentSubcomponent.Builder>() {
      @Override
      public ProfileDetailsFragmentSubcomponent.Builder get() {
        return new ProfileDetailsFragmentSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.deleteAccountDialogInjectorFactory = new Provider<DeleteAccountSubcomponent.Builder>() {
      @Override
      public DeleteAccountSubcomponent.Builder get() {
        return new DeleteAccountSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.consentDialogInjectorFactory = new Provider<ConsentDialogSubcomponent.Builder>() {
      @Override
      public ConsentDialogSubcomponent.Builder get() {
        return new ConsentDialogSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.batteryInfoInjectorFactory = new Provider<BatteryInfoFragmentSubcomponent.Builder>() {
      @Override
      public BatteryInfoFragmentSubcomponent.Builder get() {
        return new BatteryInfoFragmentSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.yearPickerDialogInjectorFactory = new Provider<YearPickerSubcomponent.Builder>() {
      @Override
      public YearPickerSubcomponent.Builder get() {
        return new YearPickerSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.mainSdCardContentFragmentInjectorFactory =
        new Provider<MainSdCardContentFragmentSubcomponent.Builder>() {
      @Override
      public MainSdCardContentFragmentSubcomponent.Builder get() {
        return new MainSdCardContentFragmentSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.mainNoSdCardInjectorFactory = new Provider<MainNoSdCardFragmentSubcomponent.Builder>() {
      @Override
      public MainNoSdCardFragmentSubcomponent.Builder get() {
        return new MainNoSdCardFragmentSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.progressDialogInjectorFactory = new Provider<ProgressDialogSubcomponent.Builder>() {
      @Override
      public ProgressDialogSubcomponent.Builder get() {
        return new ProgressDialogSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.bleDeviceSelectionInjectorFactory =
        new Provider<BleDeviceSelectionSubcomponent.Builder>() {
      @Override
      public BleDeviceSelectionSubcomponent.Builder get() {
        return new BleDeviceSelectionSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.sdCardSelectionInjectorFactory = new Provider<SdCardSelectionSubcomponent.Builder>() {
      @Override
      public SdCardSelectionSubcomponent.Builder get() {
        return new SdCardSelectionSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.premiumContentInjectorFactory =
        new Provider<PremiumContentFragmentSubcomponent.Builder>() {
      @Override
      public PremiumContentFragmentSubcomponent.Builder get() {
        return new PremiumContentFragmentSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.subscriptionDialogInjectorFactory =
        new Provider<SubscriptionDialogFragmentSubcomponent.Builder>() {
      @Override
      public SubscriptionDialogFragmentSubcomponent.Builder get() {
        return new SubscriptionDialogFragmentSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.purchaseSubscriptionInjectorFactory =
        new Provider<PurchaseSubscriptionDialogSubcomponent.Builder>() {
      @Override
      public PurchaseSubscriptionDialogSubcomponent.Builder get() {
        return new PurchaseSubscriptionDialogSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.subscriptionCancelInjectorFactory =
        new Provider<SubscriptionCancelDialogSubcomponent.Builder>() {
      @Override
      public SubscriptionCancelDialogSubcomponent.Builder get() {
        return new SubscriptionCancelDialogSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.sendFeedbackInjectorFactory = new Provider<SendFeedbackDialogSubcomponent.Builder>() {
      @Override
      public SendFeedbackDialogSubcomponent.Builder get() {
        return new SendFeedbackDialogSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.notificationDialogInjectorFactory = new Provider<NotificationDialogSubcomponent.Builder>() {
      @Override
      public NotificationDialogSubcomponent.Builder get() {
        return new NotificationDialogSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.analyticsDataInjectorFactory = new Provider<AnalyticsDataDialogSubcomponent.Builder>() {
      @Override
      public AnalyticsDataDialogSubcomponent.Builder get() {
        return new AnalyticsDataDialogSubcomponentBuilder(AppComponent.this.self);
      }
    };
    this.analyticsConsentInjectorFactory =
        new Provider<AnalyticsConsentFragmentSubcomponent.Builder>() {
      @Override
      public AnalyticsConsentFragmentSubcomponent.Builder get() {
        return new AnalyticsConsentFragmentSubcomponentBuilder(AppComponent.this.self);
      }
    };
    // Last builder provider; all 55 must be assigned before the injector map is built in
    // getMapOfClassOfAndProviderOfFactoryOf.
    this.aboutFragmentInjectorFactory = new Provider<AboutFragmentSubcomponent.Builder>() {
      @Override
      public AboutFragmentSubcomponent.Builder get() {
        return new AboutFragmentSubcomponentBuilder(AppComponent.this.self);
      }
    };
    // The application instance is the root of the graph; everything that needs a Context reaches
    // it through this provider.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Context comes from AppModule and is cached by DoubleCheck, so the module method runs at most
    // once however many providers read it.
    this.context = DoubleCheck.provider(
        ContextFactory.create(appModuleParam, applicationProvider));
    // PreferenceStore needs the Context provider, so it follows it; caching gives AppPreferences
    // and UserStore one shared store.
    this.localStorageProvider = DoubleCheck.provider(
        PreferenceStoreFactory.create(appModuleParam, context));
    // Deliberately left unscoped here: each consumer's get() re-runs the AppPreferences factory,
    // unlike the cached PreferenceStore it wraps.
    this.preferencesRepositoryProvider =
        AppPreferencesFactory.create(appModuleParam, context, localStorageProvider);
    this.splashViewModelProvider = SplashViewModelFactory.create(preferencesRepositoryProvider);
    // The cache, client and Retrofit are chained in that order, each cached, so the network stack
    // is built once and lazily on the first get() that reaches it.
    this.httpCacheProvider = DoubleCheck.provider(
        HttpCacheFactory.create(appModuleParam, context));
    this.httpClientProvider = DoubleCheck.provider(
        OkHttpClientFactory.create(appModuleParam, httpCacheProvider));
    this.apiClientProvider = DoubleCheck.provider(
        RetrofitFactory.create(appModuleParam, httpClientProvider));
    // Database creation is deferred by DoubleCheck until the first repository asks for it.
    this.appDatabaseProvider = DoubleCheck.provider(
        AppDatabaseFactory.create(appModuleParam, context));
    // LanguageRepository takes the preferences store, Retrofit and the database, so it must follow
    // all three assignments.
    this.contentRepositoryProvider = DoubleCheck.provider(
        LanguageRepositoryFactory.create(localStorageProvider, apiClientProvider, appDatabaseProvider));
    this.contentViewModelProvider = LanguageViewModelFactory.create(contentRepositoryProvider);
    this.deviceScannerProvider = DoubleCheck.provider(
        BleClientFactory.create(appModuleParam, context));
    // Not cached; LocationManagerFactory receives only the Context provider and not AppModule.
    this.locationManagerProvider = LocationManagerFactory.create(context);
    this.eventTrackerProvider = DoubleCheck.provider(
        BillingManagerFactory.create(appModuleParam, context));
    // Assigns the UserStore provider to its field and, in the same expression, keeps a reference
    // typed as UserStoreFactory for the next statement; both names refer to one object.
    UserStoreFactory sessionRepositoryFactory = (UserStoreFactory) (this.sessionRepositoryProvider =
        UserStoreFactory.create(localStorageProvider));
    // The analytics logger needs billing, preferences and the UserStore factory, so those must
    // already be set; it is cached and shared by many screens.
    this.analyticsManagerProvider = DoubleCheck.provider(
        AnalyticsLoggerFactory.create(appModuleParam, eventTrackerProvider, preferencesRepositoryProvider, sessionRepositoryFactory));
    // Projector view model needs the BLE client, location manager, preferences and analytics
    // providers, all assigned above.
    this.projectorSearchViewModelProvider =
        ProjectorViewModelFactory.create(deviceScannerProvider, locationManagerProvider, preferencesRepositoryProvider, analyticsManagerProvider);
    // KidRepository provider is not cached; it takes Retrofit, UserStore and the database
    // providers.
    this.userRepositoryProvider =
        KidRepositoryFactory.create(apiClientProvider, sessionRepositoryProvider, appDatabaseProvider);
    // StringRepository takes the LanguageRepository provider, so it must come after
    // contentRepositoryProvider; it is cached for the many screen injectors.
    this.stringRepositoryProvider = DoubleCheck.provider(
        StringRepositoryFactory.create(appModuleParam, context, contentRepositoryProvider));
    this.resourceHelperProvider = DoubleCheck.provider(
        RemoteSettingsFactory.create(appModuleParam, context));
    // Registration view model depends on six providers, including the string repository and
    // RemoteSettings assigned just above.
    this.authViewModelProvider =
        RegistrationViewModelFactory.create(apiClientProvider, contentRepositoryProvider, sessionRepositoryProvider, userRepositoryProvider, stringRepositoryProvider, resourceHelperProvider);
    this.userProfileViewModelProvider =
        KidProfileViewModelFactory.create(userRepositoryProvider, sessionRepositoryProvider, apiClientProvider, analyticsManagerProvider);
    // KidSetupViewModel takes two shared provider instances from AvatarRepositoryProvider and
    // InterestRepositoryProvider instead of fields of this component.
    this.profileCreationViewModelProvider =
        KidSetupViewModel_Factory.create(userRepositoryProvider, AvatarRepositoryProvider.getInstance(), InterestRepositoryProvider.getInstance(), sessionRepositoryProvider);
    // SD card repository takes Context, Retrofit and preferences; three view models below depend
    // on it, so it precedes them.
    this.exerciseRepositoryProvider =
        SdCardRepositoryFactory.create(context, apiClientProvider, preferencesRepositoryProvider);
    this.exerciseOverviewViewModelProvider =
        SdCardViewModelFactory.create(exerciseRepositoryProvider, preferencesRepositoryProvider);
    // Neither the MediaPlayer provider nor the audio-player provider is cached here; whether a new
    // player is made per request depends on their factories.
    this.mediaPlayerProvider = MediaPlayerFactory.create(appModuleParam);
    this.soundPlayerProvider = StepAudioPlayerFactory.create(mediaPlayerProvider);
    this.exerciseStepsViewModelProvider =
        StepViewModelFactory.create(soundPlayerProvider, exerciseRepositoryProvider);
    // PhotoViewModel is built by PhotoViewModel_Factory and needs only preferences.
    this.mainViewModelProvider = PhotoViewModel_Factory.create(preferencesRepositoryProvider);
    this.imageRepositoryProvider = LocalImageQueryFactory.create(context);
    // JniBridge and SketchBridge come from NativeModule, not AppModule; SketchBridge wraps the
    // cached bridge, so both must be assigned before the image view models.
    this.jniBridgeProvider = DoubleCheck.provider(
        JniBridgeFactory.create(nativeModuleParam, context));
    this.imageProcessorProvider = DoubleCheck.provider(
        NativeProcessorFactory.create(nativeModuleParam, jniBridgeProvider));
    // The album, filter and camera view models all share the cached SketchBridge; the filter view
    // model also receives the JniBridge directly.
    this.albumViewModelProvider =
        ImageImportViewModelFactory.create(imageRepositoryProvider, preferencesRepositoryProvider, imageProcessorProvider);
    this.filterViewModelProvider =
        ImageFilterViewModelFactory.create(preferencesRepositoryProvider, jniBridgeProvider, imageProcessorProvider);
    this.cameraViewModelProvider =
        ImageViewModelFactory.create(preferencesRepositoryProvider, imageProcessorProvider);
    // Same assign-and-cast pattern as for UserStore: the SessionViewModel provider is stored in
    // its field and also passed as SessionViewModelFactory into the account settings view model.
    SessionViewModelFactory accountViewModelFactory = (SessionViewModelFactory) (this.accountViewModelProvider =
        SessionViewModelFactory.create(apiClientProvider, sessionRepositoryProvider, userRepositoryProvider, analyticsManagerProvider));
    // Account settings view model takes seven inputs, including the SessionViewModel factory from
    // the statement above, so it must follow it.
    this.settingsViewModelProvider =
        AccountSettingsViewModelFactory.create(preferencesRepositoryProvider, sessionRepositoryProvider, userRepositoryProvider, exerciseRepositoryProvider, apiClientProvider, accountViewModelFactory, analyticsManagerProvider);
    // RemoteDataSource provider from the fully qualified repository factory; it needs only
    // Retrofit.
    this.notificationRepositoryProvider = app.repository.RemoteDataSourceFactory.create(apiClientProvider);
    this.passwordResetViewModelProvider =
        PasswordResetViewModelFactory.create(notificationRepositoryProvider, contentRepositoryProvider);
    // ProfileViewModelFactory builds the SubscriptionViewModel entry, mixing Retrofit, UserStore,
    // billing, the SD card repository and analytics.
    this.subscriptionViewModelProvider =
        ProfileViewModelFactory.create(apiClientProvider, sessionRepositoryProvider, eventTrackerProvider, exerciseRepositoryProvider, analyticsManagerProvider);
    // ResendViewModel takes RemoteSettings and StringRepository, both cached, so repeated view
    // models share those helpers.
    this.activationViewModelProvider =
        ResendViewModelFactory.create(apiClientProvider, sessionRepositoryProvider, resourceHelperProvider, stringRepositoryProvider);
    // The size hint 21 equals the number of put calls below. AssemblyStep, SoundEffect, Result and
    // MathQuiz use shared factory instances from getInstance() instead of providers built here.
    // The raw Provider casts are needed because each provider yields a subtype while the map value
    // type is Provider of ViewModel.
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(21)
        .put(SplashViewModel.class, (Provider) splashViewModelProvider)
        .put(LanguageViewModel.class, (Provider) contentViewModelProvider)
        .put(AssemblyStepViewModel.class, (Provider) AssemblyStepViewModelFactory.getInstance())
        .put(ProjectorViewModel.class, (Provider) projectorSearchViewModelProvider)
        .put(RegistrationViewModel.class, (Provider) authViewModelProvider)
        .put(KidProfileViewModel.class, (Provider) userProfileViewModelProvider)
        .put(KidSetupViewModel.class, (Provider) profileCreationViewModelProvider)
        .put(SdCardViewModel.class, (Provider) exerciseOverviewViewModelProvider)
        .put(StepViewModel.class, (Provider) exerciseStepsViewModelProvider)
        .put(PhotoViewModel.class, (Provider) mainViewModelProvider)
        .put(ImageImportViewModel.class, (Provider) albumViewModelProvider)
        .put(SoundEffectViewModel.class, (Provider) SoundEffectViewModelFactory.getInstance())
        .put(ImageFilterViewModel.class, (Provider) filterViewModelProvider)
        .put(ImageViewModel.class, (Provider) cameraViewModelProvider)
        .put(AccountSettingsViewModel.class, (Provider) settingsViewModelProvider)
        .put(SessionViewModel.class, (Provider) accountViewModelProvider)
        .put(PasswordResetViewModel.class, (Provider) passwordResetViewModelProvider)
        .put(ResultViewModel.class, (Provider) ResultViewModelFactory.getInstance())
        .put(MathQuizViewModel.class, (Provider) MathQuizViewModelFactory.getInstance())
        .put(SubscriptionViewModel.class, (Provider) subscriptionViewModelProvider)
        .put(ResendViewModel.class, (Provider) activationViewModelProvider)
        .build();
    // Built last and cached: the factory receives the map provider, so every screen shares one
    // factory that finds view models by class.
    this.viewModelProviderFactoryProvider = DoubleCheck.provider(
        ViewModelProviderFactoryFactory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Completes a KidRepository made by newInstance by setting its database from the cached
   * AppDatabase, then returns the same object so callers can chain it.
   */
  private KidRepository injectUserRepository(KidRepository instance) {
    KidRepositoryMembersInjector.injectDatabase(instance, appDatabaseProvider.get());
    return instance;
  }

  /**
   * Sets the cached analytics logger on a SessionViewModel built by newInstance and returns that
   * same view model.
   */
  private SessionViewModel injectAccountViewModel(SessionViewModel instance) {
    SessionViewModelInjector.injectAnalytics(instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Hands the app a newly built dispatching injector holding all 55 screen entries.
   */
  private SmartSketcherApp injectSmartSketcherApp(SmartSketcherApp instance) {
    SmartSketcherApp_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    return instance;
  }

  /**
   * Builds the class-to-builder-provider map the dispatching injector consults: 55 entries, the
   * first 22 keyed by activity classes and the rest by dialogs and fragments. A screen class
   * missing here cannot be found by class lookup, and the map is rebuilt on every call.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf(
      ) {
    // Example: when a MainActivity is injected, the dispatcher finds MainActivity.class, calls
    // mainInjectorFactory.get() for a new MainSubcomponentBuilder, whose create checks the
    // activity is non-null and returns a MainSubcomponentImpl; its inject then writes six members
    // into the activity.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(55).put(SplashScreenActivity.class, (Provider) splashScreenInjectorFactory).put(WelcomeActivity.class, (Provider) welcomeInjectorFactory).put(AssembleActivity.class, (Provider) assembleInjectorFactory).put(ProjectorPairActivity.class, (Provider) projectorPairInjectorFactory).put(AccountCreationActivity.class, (Provider) accountCreationInjectorFactory).put(SignInActivity.class, (Provider) signInInjectorFactory).put(ForgotPasswordActivity.class, (Provider) forgotPasswordInjectorFactory).put(ResetPasswordCodeActivity.class, (Provider) resetPasswordCodeInjectorFactory).put(ResetPasswordActivity.class, (Provider) resetPasswordInjectorFactory).put(ProfileCreationActivity.class, (Provider) profileCreationInjectorFactory).put(MainActivity.class, (Provider) mainInjectorFactory).put(SettingsActivity.class, (Provider) settingsInjectorFactory).put(SettingsAccountActivity.class, (Provider) settingsAccountInjectorFactory).put(ExerciseOverviewActivity.class, (Provider) exerciseOverviewInjectorFactory).put(ExerciseStepsActivity.class, (Provider) exerciseStepsInjectorFactory).put(CameraXActivity.class, (Provider) cameraXInjectorFactory).put(CameraProjectActivity.class, (Provider) cameraProjectInjectorFactory).put(AlbumActivity.class, (Provider) albumInjectorFactory).put(FilterActivity.class, (Provider) filterInjectorFactory).put(FilterCannyActivity.class, (Provider) filterCannyInjectorFactory).put(FilterCannyStepsActivity.class, (Provider) filterCannyStepsInjectorFactory).put(AccountActivationActivity.class, (Provider) accountActivationInjectorFactory).put(LanguagesDialog.class, (Provider) languagesDialogInjectorFactory).put(AssembleFragment.class, (Provider) assembleFragmentInjectorFactory).put(ProfileAvatarFragment.class, (Provider) profileAvatarInjectorFactory).put(ProfileInterestsFragment.class, (Provider) profileInterestsInjectorFactory).put(ProfileSummaryFragment.class, (Provider) profileSummaryInjectorFactory).put(DataDownloadDialog.class, (Provider) dataDownloadInjectorFactory).put(ProjectorNotFoundDialog.class, (Provider) projectorNotFoundInjectorFactory).put(ProjectorSearchingDialog.class, (Provider) projectorSearchingInjectorFactory).put(ProjectorFoundDialog.class, (Provider) projectorFoundInjectorFactory).put(ProfileEditDialog.class, (Provider) profileEditInjectorFactory).put(PasswordChangeDialog.class, (Provider) passwordChangeInjectorFactory).put(PermissionFragment.class, (Provider) permissionFragmentInjectorFactory).put(YesNoDialog.class, (Provider) yesNoDialogInjectorFactory).put(ResendEmailDialog.class, (Provider) resendEmailDialogInjectorFactory).put(ProfileDetailsFragment.class, (Provider) profileDetailsInjectorFactory).put(DeleteAccountDialog.class, (Provider) deleteAccountDialogInjectorFactory).put(ConsentDialog.class, (Provider) consentDialogInjectorFactory).put(BatteryInfoFragment.class, (Provider) batteryInfoInjectorFactory).put(YearPickerDialog.class, (Provider) yearPickerDialogInjectorFactory).put(MainSdCardContentFragment.class, (Provider) mainSdCardContentFragmentInjectorFactory).put(MainNoSdCardFragment.class, (Provider) mainNoSdCardInjectorFactory).put(ProgressDialog.class, (Provider) progressDialogInjectorFactory).put(BleDeviceSelectionDialog.class, (Provider) bleDeviceSelectionInjectorFactory).put(SdCardSelectionDialog.class, (Provider) sdCardSelectionInjectorFactory).put(PremiumContentFragment.class, (Provider) premiumContentInjectorFactory).put(SubscriptionDialogFragment.class, (Provider) subscriptionDialogInjectorFactory).put(PurchaseSubscriptionDialog.class, (Provider) purchaseSubscriptionInjectorFactory).put(SubscriptionCancelDialog.class, (Provider) subscriptionCancelInjectorFactory).put(SendFeedbackDialog.class, (Provider) sendFeedbackInjectorFactory).put(NotificationDialog.class, (Provider) notificationDialogInjectorFactory).put(AnalyticsDataDialog.class, (Provider) analyticsDataInjectorFactory).put(AnalyticsConsentFragment.class, (Provider) analyticsConsentInjectorFactory).put(AboutFragment.class, (Provider) aboutFragmentInjectorFactory).build();
  }

  /**
   * Builds a new KidRepository on each call from the cached Retrofit and a fresh UserStore, then
   * sets its database; accountViewModel() depends on it.
   */
  private KidRepository userRepository() {
    return injectUserRepository(KidRepositoryFactory.newInstance(apiClientProvider.get(), sessionRepository()));
  }

  /**
   * New SessionViewModel on every call, constructed with Retrofit, a fresh UserStore and a fresh
   * KidRepository and then given the cached logger; this path is separate from the
   * SessionViewModel entry in the view-model map.
   */
  private SessionViewModel accountViewModel() {
    return injectAccountViewModel(SessionViewModelFactory.newInstance(apiClientProvider.get(), sessionRepository(), userRepository()));
  }

  /**
   * Calls the AppModule method directly with the cached Context and PreferenceStore;
   * AnalyticsConsentFragment and WelcomeActivity each get their own instance this way.
   */
  private AppPreferences preferencesRepository() {
    return AppPreferencesFactory.provideAppPreferences(appModule, context.get(), localStorageProvider.get());
  }

  /**
   * Constructs a new UserStore on each call; the PreferenceStore it wraps is the single cached
   * one.
   */
  private UserStore sessionRepository() {
    return new UserStore(localStorageProvider.get());
  }

  /**
   * The only injection entry on the component itself; activities, dialogs and fragments are
   * reached through the dispatching injector it installs.
   */
  @Override
  public void inject(SmartSketcherApp application) {
    injectSmartSketcherApp(application);
  }

  /**
   * Collects the application instance; build always creates AppModule and NativeModule with their
   * no-argument constructors, so callers cannot supply their own modules.
   */
  private static final class Builder implements AppInjector.Builder {
    /**
     * Null until application() is called; build checks it before creating anything.
     */
    private SmartSketcherApp application;

    @Override
    public AppInjector build() {
      // Throws IllegalStateException naming SmartSketcherApp if application() was never called,
      // before any provider is built.
      Preconditions.checkBuilderRequirement(application, SmartSketcherApp.class);
      // Each build call creates a separate component with its own cached singletons; two
      // components never share a database or Retrofit instance.
      return new AppComponent(new AppModule(), new NativeModule(), application);
    }

    @Override
    public Builder application(SmartSketcherApp application) {
      // Rejects null at once with NullPointerException, so a missing app is reported at this call
      // site rather than later in build().
      this.application = Preconditions.checkNotNull(application);
      // Returns this so application() and build() can be chained.
      return this;
    }
  }

  /**
   * Injector for AboutFragment; it writes a SessionViewModel object directly instead of the
   * view-model factory.
   */
  private static final class AboutFragmentSubcomponentImpl implements AboutFragmentSubcomponent {
    private final AboutFragmentSubcomponentImpl aboutFragmentSubcomponentImpl = this;

    private final AppComponent appComponent;

    private AboutFragment injectAboutFragment(AboutFragment instance) {
      // accountViewModel() builds a brand-new SessionViewModel, with its own UserStore and
      // KidRepository, each time an AboutFragment is injected.
      AboutFragment_MembersInjector.injectAccountViewModel(instance, appComponent.accountViewModel());
      return instance;
    }

    @Override
    public void inject(AboutFragment fragment) {
      injectAboutFragment(fragment);
    }

    /**
     * The fragment is null-checked by the builder and not stored; each impl keeps only the parent
     * component, so it holds no per-screen state after inject returns.
     */
    private AboutFragmentSubcomponentImpl(AppComponent appComponentParam, AboutFragment fragment) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for AnalyticsConsentFragment; writes BaseDialog's string repository, then the
   * view-model factory, the analytics logger and a fresh AppPreferences.
   */
  private static final class AnalyticsConsentFragmentSubcomponentImpl implements AnalyticsConsentFragmentSubcomponent {
    private final AnalyticsConsentFragmentSubcomponentImpl analyticsConsentFragmentSubcomponentImpl = this;

    private final AppComponent appComponent;

    private AnalyticsConsentFragment injectAnalyticsConsentFragment(
        AnalyticsConsentFragment instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      AnalyticsConsentFragment_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelProviderFactoryProvider.get());
      AnalyticsConsentFragment_MembersInjector.injectAnalyticsManager(instance, appComponent.analyticsManagerProvider.get());
      // preferencesRepository() yields a new AppPreferences per injection rather than using the
      // unscoped provider field; both routes go through AppPreferencesFactory.
      AnalyticsConsentFragment_MembersInjector.injectPreferencesRepository(instance, appComponent.preferencesRepository());
      return instance;
    }

    @Override
    public void inject(AnalyticsConsentFragment fragment) {
      injectAnalyticsConsentFragment(fragment);
    }

    private AnalyticsConsentFragmentSubcomponentImpl(AppComponent appComponentParam,
        AnalyticsConsentFragment fragment) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for AnalyticsDataDialog: the string repository through BaseDialog, then the analytics
   * logger and view-model factory, all from cached providers, so repeated dialogs share them.
   */
  private static final class AnalyticsDataDialogSubcomponentImpl implements AnalyticsDataDialogSubcomponent {
    private final AnalyticsDataDialogSubcomponentImpl analyticsDataDialogSubcomponentImpl = this;

    private final AppComponent appComponent;

    private AnalyticsDataDialog injectAnalyticsDataDialog(AnalyticsDataDialog instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      AnalyticsDataDialog_MembersInjector.injectAnalyticsManager(instance, appComponent.analyticsManagerProvider.get());
      AnalyticsDataDialog_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelProviderFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(AnalyticsDataDialog dialog) {
      injectAnalyticsDataDialog(dialog);
    }

    private AnalyticsDataDialogSubcomponentImpl(AppComponent appComponentParam,
        AnalyticsDataDialog dialog) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for NotificationDialog: writes only the base string repository and the shared
   * view-model factory.
   */
  private static final class NotificationDialogSubcomponentImpl implements NotificationDialogSubcomponent {
    private final NotificationDialogSubcomponentImpl notificationDialogSubcomponentImpl = this;

    private final AppComponent appComponent;

    private NotificationDialog injectNotificationDialog(NotificationDialog instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      NotificationDialog_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelProviderFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(NotificationDialog dialog) {
      injectNotificationDialog(dialog);
    }

    private NotificationDialogSubcomponentImpl(AppComponent appComponentParam,
        NotificationDialog dialog) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for SendFeedbackDialog: the base string repository plus the view-model factory
   * through its own members injector.
   */
  private static final class SendFeedbackDialogSubcomponentImpl implements SendFeedbackDialogSubcomponent {
    private final SendFeedbackDialogSubcomponentImpl sendFeedbackDialogSubcomponentImpl = this;

    private final AppComponent appComponent;

    private SendFeedbackDialog injectSendFeedbackDialog(SendFeedbackDialog instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      SendFeedbackDialogMembersInjector.injectViewModelFactory(instance, appComponent.viewModelProviderFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SendFeedbackDialog dialog) {
      injectSendFeedbackDialog(dialog);
    }

    private SendFeedbackDialogSubcomponentImpl(AppComponent appComponentParam,
        SendFeedbackDialog dialog) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for SubscriptionCancelDialog; the cached StringRepository is written twice, as
   * BaseDialog's string repository and as the translator, so both fields hold the same object.
   */
  private static final class SubscriptionCancelDialogSubcomponentImpl implements SubscriptionCancelDialogSubcomponent {
    private final SubscriptionCancelDialogSubcomponentImpl subscriptionCancelDialogSubcomponentImpl = this;

    private final AppComponent appComponent;

    private SubscriptionCancelDialog injectSubscriptionCancelDialog(
        SubscriptionCancelDialog instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      SubscriptionCancelDialogMembersInjector.injectTranslator(instance, appComponent.stringRepositoryProvider.get());
      SubscriptionCancelDialogMembersInjector.injectViewModelFactory(instance, appComponent.viewModelProviderFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SubscriptionCancelDialog dialog) {
      injectSubscriptionCancelDialog(dialog);
    }

    private SubscriptionCancelDialogSubcomponentImpl(AppComponent appComponentParam,
        SubscriptionCancelDialog dialog) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for PurchaseSubscriptionDialog: base string repository, then the cached analytics
   * logger and the view-model factory.
   */
  private static final class PurchaseSubscriptionDialogSubcomponentImpl implements PurchaseSubscriptionDialogSubcomponent {
    private final PurchaseSubscriptionDialogSubcomponentImpl purchaseSubscriptionDialogSubcomponentImpl = this;

    private final AppComponent appComponent;

    private PurchaseSubscriptionDialog injectPurchaseSubscriptionDialog(
        PurchaseSubscriptionDialog instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      PurchaseSubscriptionDialog_MembersInjector.injectAnalyticsManager(instance, appComponent.analyticsManagerProvider.get());
      PurchaseSubscriptionDialog_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelProviderFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(PurchaseSubscriptionDialog dialog) {
      injectPurchaseSubscriptionDialog(dialog);
    }

    private PurchaseSubscriptionDialogSubcomponentImpl(AppComponent appComponentParam,
        PurchaseSubscriptionDialog dialog) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for SubscriptionDialogFragment; despite the fragment name it is filled through
   * BaseDialog's members injector, then gets the analytics logger and view-model factory.
   */
  private static final class SubscriptionDialogFragmentSubcomponentImpl implements SubscriptionDialogFragmentSubcomponent {
    private final SubscriptionDialogFragmentSubcomponentImpl subscriptionDialogFragmentSubcomponentImpl = this;

    private final AppComponent appComponent;

    private SubscriptionDialogFragment injectSubscriptionDialogFragment(
        SubscriptionDialogFragment instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      SubscriptionDialogFragment_MembersInjector.injectAnalyticsManager(instance, appComponent.analyticsManagerProvider.get());
      SubscriptionDialogFragment_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelProviderFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SubscriptionDialogFragment fragment) {
      injectSubscriptionDialogFragment(fragment);
    }

    private SubscriptionDialogFragmentSubcomponentImpl(AppComponent appComponentParam,
        SubscriptionDialogFragment fragment) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for PremiumContentFragment, filled through BaseFragment's members injector, then
   * given the analytics logger and view-model factory.
   */
  private static final class PremiumContentFragmentSubcomponentImpl implements PremiumContentFragmentSubcomponent {
    private final PremiumContentFragmentSubcomponentImpl premiumContentFragmentSubcomponentImpl = this;

    private final AppComponent appComponent;

    private PremiumContentFragment injectPremiumContentFragment(PremiumContentFragment fragment) {
      BaseFragment_MembersInjector.injectStringRepository(fragment, appComponent.stringRepositoryProvider.get());
      PremiumContentFragment_MembersInjector.injectAnalyticsManager(fragment, appComponent.analyticsManagerProvider.get());
      PremiumContentFragment_MembersInjector.injectViewModelFactory(fragment, appComponent.viewModelProviderFactoryProvider.get());
      return fragment;
    }

    @Override
    public void inject(PremiumContentFragment fragment) {
      injectPremiumContentFragment(fragment);
    }

    private PremiumContentFragmentSubcomponentImpl(AppComponent appComponentParam,
        PremiumContentFragment fragment) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for SdCardSelectionDialog: base string repository and the shared view-model factory.
   */
  private static final class SdCardSelectionSubcomponentImpl implements SdCardSelectionSubcomponent {
    private final SdCardSelectionSubcomponentImpl sdCardSelectionSubcomponentImpl = this;

    private final AppComponent appComponent;

    private SdCardSelectionDialog injectSdCardSelectionDialog(SdCardSelectionDialog instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      SdCardSelectionDialog_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelProviderFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SdCardSelectionDialog dialog) {
      injectSdCardSelectionDialog(dialog);
    }

    private SdCardSelectionSubcomponentImpl(AppComponent appComponentParam,
        SdCardSelectionDialog dialog) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for BleDeviceSelectionDialog: base string repository and the shared view-model
   * factory.
   */
  private static final class BleDeviceSelectionSubcomponentImpl implements BleDeviceSelectionSubcomponent {
    private final BleDeviceSelectionSubcomponentImpl bleDeviceSelectionSubcomponentImpl = this;

    private final AppComponent appComponent;

    private BleDeviceSelectionDialog injectBleDeviceSelectionDialog(
        BleDeviceSelectionDialog instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      BleDeviceSelectionDialog_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelProviderFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(BleDeviceSelectionDialog dialog) {
      injectBleDeviceSelectionDialog(dialog);
    }

    private BleDeviceSelectionSubcomponentImpl(AppComponent appComponentParam,
        BleDeviceSelectionDialog dialog) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for ProgressDialog; it receives nothing beyond the base string repository.
   */
  private static final class ProgressDialogSubcomponentImpl implements ProgressDialogSubcomponent {
    private final ProgressDialogSubcomponentImpl progressDialogSubcomponentImpl = this;

    private final AppComponent appComponent;

    private ProgressDialog injectProgressDialog(ProgressDialog instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ProgressDialog dialog) {
      injectProgressDialog(dialog);
    }

    private ProgressDialogSubcomponentImpl(AppComponent appComponentParam, ProgressDialog dialog) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for MainNoSdCardFragment; only BaseFragment's string repository is written.
   */
  private static final class MainNoSdCardFragmentSubcomponentImpl implements MainNoSdCardFragmentSubcomponent {
    private final MainNoSdCardFragmentSubcomponentImpl mainNoSdCardFragmentSubcomponentImpl = this;

    private final AppComponent appComponent;

    private MainNoSdCardFragment injectMainNoSdCardFragment(MainNoSdCardFragment fragment) {
      BaseFragment_MembersInjector.injectStringRepository(fragment, appComponent.stringRepositoryProvider.get());
      return fragment;
    }

    @Override
    public void inject(MainNoSdCardFragment fragment) {
      injectMainNoSdCardFragment(fragment);
    }

    private MainNoSdCardFragmentSubcomponentImpl(AppComponent appComponentParam,
        MainNoSdCardFragment fragment) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for MainSdCardContentFragment: BaseFragment's string repository, then the view-model
   * factory and the cached analytics logger.
   */
  private static final class MainSdCardContentFragmentSubcomponentImpl implements MainSdCardContentFragmentSubcomponent {
    private final MainSdCardContentFragmentSubcomponentImpl mainSdCardContentFragmentSubcomponentImpl = this;

    private final AppComponent appComponent;

    private MainSdCardContentFragment injectMainSdCardContentFragment(
        MainSdCardContentFragment fragment) {
      BaseFragment_MembersInjector.injectStringRepository(fragment, appComponent.stringRepositoryProvider.get());
      MainSdCardContentFragment_MembersInjector.injectViewModelFactory(fragment, appComponent.viewModelProviderFactoryProvider.get());
      MainSdCardContentFragment_MembersInjector.injectAnalyticsManager(fragment, appComponent.analyticsManagerProvider.get());
      return fragment;
    }

    @Override
    public void inject(MainSdCardContentFragment fragment) {
      injectMainSdCardContentFragment(fragment);
    }

    private MainSdCardContentFragmentSubcomponentImpl(AppComponent appComponentParam,
        MainSdCardContentFragment fragment) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for YearPickerDialog: base string repository and the shared view-model factory.
   */
  private static final class YearPickerSubcomponentImpl implements YearPickerSubcomponent {
    private final YearPickerSubcomponentImpl yearPickerSubcomponentImpl = this;

    private final AppComponent appComponent;

    private YearPickerDialog injectYearPickerDialog(YearPickerDialog instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      YearPickerDialog_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelProviderFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(YearPickerDialog dialog) {
      injectYearPickerDialog(dialog);
    }

    private YearPickerSubcomponentImpl(AppComponent appComponentParam, YearPickerDialog dialog) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for BatteryInfoFragment; despite the fragment name it uses BaseDialog's members
   * injector, then gets the view-model factory.
   */
  private static final class BatteryInfoFragmentSubcomponentImpl implements BatteryInfoFragmentSubcomponent {
    private final BatteryInfoFragmentSubcomponentImpl batteryInfoFragmentSubcomponentImpl = this;

    private final AppComponent appComponent;

    private BatteryInfoFragment injectBatteryInfoFragment(BatteryInfoFragment instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      BatteryInfoFragment_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelProviderFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(BatteryInfoFragment fragment) {
      injectBatteryInfoFragment(fragment);
    }

    private BatteryInfoFragmentSubcomponentImpl(AppComponent appComponentParam,
        BatteryInfoFragment fragment) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for ConsentDialog; the string repository is written twice, through BaseDialog and
   * through ConsentDialog's own injector, with the view-model factory in between; both writes
   * carry the same cached instance.
   */
  private static final class ConsentDialogSubcomponentImpl implements ConsentDialogSubcomponent {
    private final ConsentDialogSubcomponentImpl consentDialogSubcomponentImpl = this;

    private final AppComponent appComponent;

    private ConsentDialog injectConsentDialog(ConsentDialog instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      ConsentDialog_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelProviderFactoryProvider.get());
      ConsentDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ConsentDialog dialog) {
      injectConsentDialog(dialog);
    }

    private ConsentDialogSubcomponentImpl(AppComponent appComponentParam, ConsentDialog dialog) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for DeleteAccountDialog: base string repository and the shared view-model factory.
   */
  private static final class DeleteAccountSubcomponentImpl implements DeleteAccountSubcomponent {
    private final DeleteAccountSubcomponentImpl deleteAccountSubcomponentImpl = this;

    private final AppComponent appComponent;

    private DeleteAccountDialog injectDeleteAccountDialog(DeleteAccountDialog instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      DeleteAccountDialog_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelProviderFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(DeleteAccountDialog dialog) {
      injectDeleteAccountDialog(dialog);
    }

    private DeleteAccountSubcomponentImpl(AppComponent appComponentParam,
        DeleteAccountDialog dialog) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for ProfileDetailsFragment; only BaseFragment's string repository is written.
   */
  private static final class ProfileDetailsFragmentSubcomponentImpl implements ProfileDetailsFragmentSubcomponent {
    private final ProfileDetailsFragmentSubcomponentImpl profileDetailsFragmentSubcomponentImpl = this;

    private final AppComponent appComponent;

    private ProfileDetailsFragment injectProfileDetailsFragment(ProfileDetailsFragment fragment) {
      BaseFragment_MembersInjector.injectStringRepository(fragment, appComponent.stringRepositoryProvider.get());
      return fragment;
    }

    @Override
    public void inject(ProfileDetailsFragment fragment) {
      injectProfileDetailsFragment(fragment);
    }

    private ProfileDetailsFragmentSubcomponentImpl(AppComponent appComponentParam,
        ProfileDetailsFragment fragment) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for ResendEmailDialog, writing four members: the string repository twice, the cached
   * RemoteSettings and the view-model factory.
   */
  private static final class ResendEmailSubcomponentImpl implements ResendEmailSubcomponent {
    private final ResendEmailSubcomponentImpl resendEmailSubcomponentImpl = this;

    private final AppComponent appComponent;

    private ResendEmailDialog injectResendEmailDialog(ResendEmailDialog instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      ResendEmailDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      ResendEmailDialog_MembersInjector.injectResourceHelper(instance, appComponent.resourceHelperProvider.get());
      ResendEmailDialog_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelProviderFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ResendEmailDialog dialog) {
      injectResendEmailDialog(dialog);
    }

    private ResendEmailSubcomponentImpl(AppComponent appComponentParam, ResendEmailDialog dialog) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for YesNoDialog: the same cached string repository through BaseDialog and through
   * YesNoDialog's own injector, then the view-model factory.
   */
  private static final class YesNoSubcomponentImpl implements YesNoSubcomponent {
    private final YesNoSubcomponentImpl yesNoSubcomponentImpl = this;

    private final AppComponent appComponent;

    private YesNoDialog injectYesNoDialog(YesNoDialog instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      YesNoDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      YesNoDialog_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelProviderFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(YesNoDialog dialog) {
      injectYesNoDialog(dialog);
    }

    private YesNoSubcomponentImpl(AppComponent appComponentParam, YesNoDialog dialog) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for PermissionFragment; it skips the BaseDialog and BaseFragment string repository
   * step that every other dialog or fragment injector here performs.
   */
  private static final class PermissionFragmentSubcomponentImpl implements PermissionFragmentSubcomponent {
    private final PermissionFragmentSubcomponentImpl permissionFragmentSubcomponentImpl = this;

    private final AppComponent appComponent;

    private PermissionFragment injectPermissionFragment(PermissionFragment instance) {
      // Despite the method name, the value written is the shared ViewModelProviderFactory, not a
      // view model.
      PermissionFragmentInjector.injectViewModel(instance, appComponent.viewModelProviderFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(PermissionFragment fragment) {
      injectPermissionFragment(fragment);
    }

    private PermissionFragmentSubcomponentImpl(AppComponent appComponentParam,
        PermissionFragment fragment) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for PasswordChangeDialog: base string repository and the shared view-model factory.
   */
  private static final class PasswordChangeSubcomponentImpl implements PasswordChangeSubcomponent {
    private final PasswordChangeSubcomponentImpl passwordChangeSubcomponentImpl = this;

    private final AppComponent appComponent;

    private PasswordChangeDialog injectPasswordChangeDialog(PasswordChangeDialog instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      PasswordChangeDialog_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelProviderFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(PasswordChangeDialog dialog) {
      injectPasswordChangeDialog(dialog);
    }

    private PasswordChangeSubcomponentImpl(AppComponent appComponentParam,
        PasswordChangeDialog dialog) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for ProfileEditDialog: base string repository and the shared view-model factory.
   */
  private static final class ProfileEditSubcomponentImpl implements ProfileEditSubcomponent {
    private final ProfileEditSubcomponentImpl profileEditSubcomponentImpl = this;

    private final AppComponent appComponent;

    private ProfileEditDialog injectProfileEditDialog(ProfileEditDialog instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      ProfileEditDialog_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelProviderFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ProfileEditDialog dialog) {
      injectProfileEditDialog(dialog);
    }

    private ProfileEditSubcomponentImpl(AppComponent appComponentParam, ProfileEditDialog dialog) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for ProjectorFoundDialog; only the base string repository is written.
   */
  private static final class ProjectorFoundSubcomponentImpl implements ProjectorFoundSubcomponent {
    private final ProjectorFoundSubcomponentImpl projectorFoundSubcomponentImpl = this;

    private final AppComponent appComponent;

    private ProjectorFoundDialog injectProjectorFoundDialog(ProjectorFoundDialog instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ProjectorFoundDialog dialog) {
      injectProjectorFoundDialog(dialog);
    }

    private ProjectorFoundSubcomponentImpl(AppComponent appComponentParam,
        ProjectorFoundDialog dialog) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for ProjectorSearchingDialog; like the found dialog, it receives just the base string
   * repository.
   */
  private static final class ProjectorSearchingSubcomponentImpl implements ProjectorSearchingSubcomponent {
    private final ProjectorSearchingSubcomponentImpl projectorSearchingSubcomponentImpl = this;

    private final AppComponent appComponent;

    private ProjectorSearchingDialog injectProjectorSearchingDialog(
        ProjectorSearchingDialog instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ProjectorSearchingDialog dialog) {
      injectProjectorSearchingDialog(dialog);
    }

    private ProjectorSearchingSubcomponentImpl(AppComponent appComponentParam,
        ProjectorSearchingDialog dialog) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for ProjectorNotFoundDialog; unlike the searching and found dialogs it also gets the
   * view-model factory.
   */
  private static final class ProjectorNotFoundSubcomponentImpl implements ProjectorNotFoundSubcomponent {
    private final ProjectorNotFoundSubcomponentImpl projectorNotFoundSubcomponentImpl = this;

    private final AppComponent appComponent;

    private ProjectorNotFoundDialog injectProjectorNotFoundDialog(
        ProjectorNotFoundDialog instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      ProjectorNotFoundDialog_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelProviderFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ProjectorNotFoundDialog dialog) {
      injectProjectorNotFoundDialog(dialog);
    }

    private ProjectorNotFoundSubcomponentImpl(AppComponent appComponentParam,
        ProjectorNotFoundDialog dialog) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for DataDownloadDialog: base string repository and the shared view-model factory.
   */
  private static final class DataDownloadSubcomponentImpl implements DataDownloadSubcomponent {
    private final DataDownloadSubcomponentImpl dataDownloadSubcomponentImpl = this;

    private final AppComponent appComponent;

    private DataDownloadDialog injectDataDownloadDialog(DataDownloadDialog instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      DataDownloadDialog_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelProviderFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(DataDownloadDialog dialog) {
      injectDataDownloadDialog(dialog);
    }

    private DataDownloadSubcomponentImpl(AppComponent appComponentParam, DataDownloadDialog dialog) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for ProfileSummaryFragment: BaseFragment's string repository, then the view-model
   * factory.
   */
  private static final class ProfileSummarySubcomponentImpl implements ProfileSummarySubcomponent {
    private final ProfileSummarySubcomponentImpl profileSummarySubcomponentImpl = this;

    private final AppComponent appComponent;

    private ProfileSummaryFragment injectProfileSummaryFragment(ProfileSummaryFragment fragment) {
      BaseFragment_MembersInjector.injectStringRepository(fragment, appComponent.stringRepositoryProvider.get());
      ProfileSummaryFragment_MembersInjector.injectViewModelFactory(fragment, appComponent.viewModelProviderFactoryProvider.get());
      return fragment;
    }

    @Override
    public void inject(ProfileSummaryFragment fragment) {
      injectProfileSummaryFragment(fragment);
    }

    private ProfileSummarySubcomponentImpl(AppComponent appComponentParam,
        ProfileSummaryFragment fragment) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for ProfileInterestsFragment: BaseFragment's string repository, then the view-model
   * factory.
   */
  private static final class ProfileInterestsSubcomponentImpl implements ProfileInterestsSubcomponent {
    private final ProfileInterestsSubcomponentImpl profileInterestsSubcomponentImpl = this;

    private final AppComponent appComponent;

    private ProfileInterestsFragment injectProfileInterestsFragment(
        ProfileInterestsFragment fragment) {
      BaseFragment_MembersInjector.injectStringRepository(fragment, appComponent.stringRepositoryProvider.get());
      ProfileInterestsFragment_MembersInjector.injectViewModelFactory(fragment, appComponent.viewModelProviderFactoryProvider.get());
      return fragment;
    }

    @Override
    public void inject(ProfileInterestsFragment fragment) {
      injectProfileInterestsFragment(fragment);
    }

    private ProfileInterestsSubcomponentImpl(AppComponent appComponentParam,
        ProfileInterestsFragment fragment) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for ProfileAvatarFragment: BaseFragment's string repository, then the view-model
   * factory.
   */
  private static final class ProfileAvatarSubcomponentImpl implements ProfileAvatarSubcomponent {
    private final ProfileAvatarSubcomponentImpl profileAvatarSubcomponentImpl = this;

    private final AppComponent appComponent;

    private ProfileAvatarFragment injectProfileAvatarFragment(ProfileAvatarFragment fragment) {
      BaseFragment_MembersInjector.injectStringRepository(fragment, appComponent.stringRepositoryProvider.get());
      ProfileAvatarFragment_MembersInjector.injectViewModelFactory(fragment, appComponent.viewModelProviderFactoryProvider.get());
      return fragment;
    }

    @Override
    public void inject(ProfileAvatarFragment fragment) {
      injectProfileAvatarFragment(fragment);
    }

    private ProfileAvatarSubcomponentImpl(AppComponent appComponentParam,
        ProfileAvatarFragment fragment) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for AssembleFragment; only BaseFragment's string repository is written.
   */
  private static final class AssembleFragmentSubcomponentImpl implements AssembleFragmentSubcomponent {
    private final AssembleFragmentSubcomponentImpl assembleFragmentSubcomponentImpl = this;

    private final AppComponent appComponent;

    private AssembleFragment injectAssembleFragment(AssembleFragment fragment) {
      BaseFragment_MembersInjector.injectStringRepository(fragment, appComponent.stringRepositoryProvider.get());
      return fragment;
    }

    @Override
    public void inject(AssembleFragment fragment) {
      injectAssembleFragment(fragment);
    }

    private AssembleFragmentSubcomponentImpl(AppComponent appComponentParam,
        AssembleFragment fragment) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for LanguagesDialog: base string repository and the shared view-model factory.
   */
  private static final class LanguagesDialogSubcomponentImpl implements LanguagesDialogSubcomponent {
    private final LanguagesDialogSubcomponentImpl languagesDialogSubcomponentImpl = this;

    private final AppComponent appComponent;

    private LanguagesDialog injectLanguagesDialog(LanguagesDialog instance) {
      BaseDialog_MembersInjector.injectStringRepository(instance, appComponent.stringRepositoryProvider.get());
      LanguagesDialogMembersInjector.injectViewModelFactory(instance, appComponent.viewModelProviderFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(LanguagesDialog dialog) {
      injectLanguagesDialog(dialog);
    }

    private LanguagesDialogSubcomponentImpl(AppComponent appComponentParam, LanguagesDialog dialog) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for AccountActivationActivity, filled from base class to concrete type: BaseActivity
   * members, AuthActivity members, then the analytics logger.
   */
  private static final class AccountActivationSubcomponentImpl implements AccountActivationSubcomponent {
    private final AccountActivationSubcomponentImpl accountActivationSubcomponentImpl = this;

    private final AppComponent appComponent;

    private AccountActivationActivity injectAccountActivationActivity(
        AccountActivationActivity activity) {
      // The view-model factory is written twice, through BaseActivity and AuthActivity; both calls
      // return the one cached instance, so the two fields always match.
      BaseActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      BaseActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      AuthActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      AuthActivityMembersInjector.injectResourceHelper(activity, appComponent.resourceHelperProvider.get());
      AccountActivationActivityMembersInjector.injectAnalyticsManager(activity, appComponent.analyticsManagerProvider.get());
      return activity;
    }

    @Override
    public void inject(AccountActivationActivity activity) {
      injectAccountActivationActivity(activity);
    }

    private AccountActivationSubcomponentImpl(AppComponent appComponentParam,
        AccountActivationActivity activity) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for FilterCannyStepsActivity: BaseActivity, SessionActivity and then its own members;
   * the same cached view-model factory is written three times.
   */
  private static final class FilterCannyStepsSubcomponentImpl implements FilterCannyStepsSubcomponent {
    private final FilterCannyStepsSubcomponentImpl filterCannyStepsSubcomponentImpl = this;

    private final AppComponent appComponent;

    private FilterCannyStepsActivity injectFilterCannyStepsActivity(
        FilterCannyStepsActivity activity) {
      BaseActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      BaseActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      SessionActivityMembersInjector.injectAnalyticsManager(activity, appComponent.analyticsManagerProvider.get());
      SessionActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      FilterCannyStepsActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      return activity;
    }

    @Override
    public void inject(FilterCannyStepsActivity activity) {
      injectFilterCannyStepsActivity(activity);
    }

    private FilterCannyStepsSubcomponentImpl(AppComponent appComponentParam,
        FilterCannyStepsActivity activity) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for FilterCannyActivity; it follows the same base, session, concrete sequence as the
   * steps activity.
   */
  private static final class FilterCannySubcomponentImpl implements FilterCannySubcomponent {
    private final FilterCannySubcomponentImpl filterCannySubcomponentImpl = this;

    private final AppComponent appComponent;

    private FilterCannyActivity injectFilterCannyActivity(FilterCannyActivity activity) {
      BaseActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      BaseActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      SessionActivityMembersInjector.injectAnalyticsManager(activity, appComponent.analyticsManagerProvider.get());
      SessionActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      FilterCannyActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      return activity;
    }

    @Override
    public void inject(FilterCannyActivity activity) {
      injectFilterCannyActivity(activity);
    }

    private FilterCannySubcomponentImpl(AppComponent appComponentParam,
        FilterCannyActivity activity) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for FilterActivity: BaseActivity and SessionActivity members, then its own view-model
   * factory field.
   */
  private static final class FilterSubcomponentImpl implements FilterSubcomponent {
    private final FilterSubcomponentImpl filterSubcomponentImpl = this;

    private final AppComponent appComponent;

    private FilterActivity injectFilterActivity(FilterActivity activity) {
      BaseActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      BaseActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      SessionActivityMembersInjector.injectAnalyticsManager(activity, appComponent.analyticsManagerProvider.get());
      SessionActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      FilterActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      return activity;
    }

    @Override
    public void inject(FilterActivity activity) {
      injectFilterActivity(activity);
    }

    private FilterSubcomponentImpl(AppComponent appComponentParam, FilterActivity activity) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for AlbumActivity; only BaseActivity and SessionActivity members are written, with no
   * members of its own.
   */
  private static final class AlbumSubcomponentImpl implements AlbumSubcomponent {
    private final AlbumSubcomponentImpl albumSubcomponentImpl = this;

    private final AppComponent appComponent;

    private AlbumActivity injectAlbumActivity(AlbumActivity activity) {
      BaseActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      BaseActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      SessionActivityMembersInjector.injectAnalyticsManager(activity, appComponent.analyticsManagerProvider.get());
      SessionActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      return activity;
    }

    @Override
    public void inject(AlbumActivity activity) {
      injectAlbumActivity(activity);
    }

    private AlbumSubcomponentImpl(AppComponent appComponentParam, AlbumActivity activity) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for CameraProjectActivity; like AlbumActivity it stops after the SessionActivity
   * members.
   */
  private static final class CameraProjectSubcomponentImpl implements CameraProjectSubcomponent {
    private final CameraProjectSubcomponentImpl cameraProjectSubcomponentImpl = this;

    private final AppComponent appComponent;

    private CameraProjectActivity injectCameraProjectActivity(CameraProjectActivity activity) {
      BaseActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      BaseActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      SessionActivityMembersInjector.injectAnalyticsManager(activity, appComponent.analyticsManagerProvider.get());
      SessionActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      return activity;
    }

    @Override
    public void inject(CameraProjectActivity activity) {
      injectCameraProjectActivity(activity);
    }

    private CameraProjectSubcomponentImpl(AppComponent appComponentParam,
        CameraProjectActivity activity) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for CameraXActivity; after the base and session members it gets the cached JniBridge,
   * the same bridge the image filter view model and SketchBridge use.
   */
  private static final class CameraXSubcomponentImpl implements CameraXSubcomponent {
    private final CameraXSubcomponentImpl cameraXSubcomponentImpl = this;

    private final AppComponent appComponent;

    private CameraXActivity injectCameraXActivity(CameraXActivity activity) {
      BaseActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      BaseActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      SessionActivityMembersInjector.injectAnalyticsManager(activity, appComponent.analyticsManagerProvider.get());
      SessionActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      CameraXActivityMembersInjector.injectJniBridge(activity, appComponent.jniBridgeProvider.get());
      return activity;
    }

    @Override
    public void inject(CameraXActivity activity) {
      injectCameraXActivity(activity);
    }

    private CameraXSubcomponentImpl(AppComponent appComponentParam, CameraXActivity activity) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for ExerciseStepsActivity: base and session members, then its own view-model factory
   * field.
   */
  private static final class ExerciseStepsSubcomponentImpl implements ExerciseStepsSubcomponent {
    private final ExerciseStepsSubcomponentImpl exerciseStepsSubcomponentImpl = this;

    private final AppComponent appComponent;

    private ExerciseStepsActivity injectExerciseStepsActivity(ExerciseStepsActivity activity) {
      BaseActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      BaseActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      SessionActivityMembersInjector.injectAnalyticsManager(activity, appComponent.analyticsManagerProvider.get());
      SessionActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      ExerciseStepsActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      return activity;
    }

    @Override
    public void inject(ExerciseStepsActivity activity) {
      injectExerciseStepsActivity(activity);
    }

    private ExerciseStepsSubcomponentImpl(AppComponent appComponentParam,
        ExerciseStepsActivity activity) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for ExerciseOverviewActivity; only BaseActivity and SessionActivity members are
   * written.
   */
  private static final class ExerciseOverviewSubcomponentImpl implements ExerciseOverviewSubcomponent {
    private final ExerciseOverviewSubcomponentImpl exerciseOverviewSubcomponentImpl = this;

    private final AppComponent appComponent;

    private ExerciseOverviewActivity injectExerciseOverviewActivity(
        ExerciseOverviewActivity activity) {
      BaseActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      BaseActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      SessionActivityMembersInjector.injectAnalyticsManager(activity, appComponent.analyticsManagerProvider.get());
      SessionActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      return activity;
    }

    @Override
    public void inject(ExerciseOverviewActivity activity) {
      injectExerciseOverviewActivity(activity);
    }

    private ExerciseOverviewSubcomponentImpl(AppComponent appComponentParam,
        ExerciseOverviewActivity activity) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for SettingsAccountActivity: base and session members, then its own string repository
   * field, holding the same cached instance as the base one.
   */
  private static final class SettingsAccountSubcomponentImpl implements SettingsAccountSubcomponent {
    private final SettingsAccountSubcomponentImpl settingsAccountSubcomponentImpl = this;

    private final AppComponent appComponent;

    private SettingsAccountActivity injectSettingsAccountActivity(
        SettingsAccountActivity activity) {
      BaseActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      BaseActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      SessionActivityMembersInjector.injectAnalyticsManager(activity, appComponent.analyticsManagerProvider.get());
      SessionActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      SettingsAccountActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      return activity;
    }

    @Override
    public void inject(SettingsAccountActivity activity) {
      injectSettingsAccountActivity(activity);
    }

    private SettingsAccountSubcomponentImpl(AppComponent appComponentParam,
        SettingsAccountActivity activity) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for SettingsActivity, writing six members: base and session members, then its own
   * string repository and view-model factory.
   */
  private static final class SettingsSubcomponentImpl implements SettingsSubcomponent {
    private final SettingsSubcomponentImpl settingsSubcomponentImpl = this;

    private final AppComponent appComponent;

    private SettingsActivity injectSettingsActivity(SettingsActivity activity) {
      BaseActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      BaseActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      SessionActivityMembersInjector.injectAnalyticsManager(activity, appComponent.analyticsManagerProvider.get());
      SessionActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      SettingsActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      SettingsActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      return activity;
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    private SettingsSubcomponentImpl(AppComponent appComponentParam, SettingsActivity activity) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for MainActivity: base and session members, then a fresh ConnectivityMonitor and a
   * fresh ForceUpdateManager built per injection.
   */
  private static final class MainSubcomponentImpl implements MainSubcomponent {
    private final MainSubcomponentImpl mainSubcomponentImpl = this;

    private final AppComponent appComponent;

    private MainActivity injectMainActivity(MainActivity activity) {
      BaseActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      BaseActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      SessionActivityMembersInjector.injectAnalyticsManager(activity, appComponent.analyticsManagerProvider.get());
      SessionActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      MainActivityMembersInjector.injectConnectivityManager(activity, appComponent.connectivityManager());
      MainActivityMembersInjector.injectForceUpdateManager(activity, appComponent.forceUpdateManager());
      return activity;
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    private MainSubcomponentImpl(AppComponent appComponentParam, MainActivity activity) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for ProfileCreationActivity: BaseActivity members, then its own view-model factory
   * and RemoteSettings; no SessionActivity or AuthActivity step and no analytics logger.
   */
  private static final class ProfileCreationSubcomponentImpl implements ProfileCreationSubcomponent {
    private final ProfileCreationSubcomponentImpl profileCreationSubcomponentImpl = this;

    private final AppComponent appComponent;

    private ProfileCreationActivity injectProfileCreationActivity(
        ProfileCreationActivity activity) {
      BaseActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      BaseActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      ProfileCreationActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      ProfileCreationActivityMembersInjector.injectResourceHelper(activity, appComponent.resourceHelperProvider.get());
      return activity;
    }

    @Override
    public void inject(ProfileCreationActivity activity) {
      injectProfileCreationActivity(activity);
    }

    private ProfileCreationSubcomponentImpl(AppComponent appComponentParam,
        ProfileCreationActivity activity) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for ResetPasswordActivity: BaseActivity members, AuthActivity members including
   * RemoteSettings, then its own view-model factory.
   */
  private static final class ResetPasswordSubcomponentImpl implements ResetPasswordSubcomponent {
    private final ResetPasswordSubcomponentImpl resetPasswordSubcomponentImpl = this;

    private final AppComponent appComponent;

    private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity activity) {
      BaseActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      BaseActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      AuthActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      AuthActivityMembersInjector.injectResourceHelper(activity, appComponent.resourceHelperProvider.get());
      ResetPasswordActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      return activity;
    }

    @Override
    public void inject(ResetPasswordActivity activity) {
      injectResetPasswordActivity(activity);
    }

    private ResetPasswordSubcomponentImpl(AppComponent appComponentParam,
        ResetPasswordActivity activity) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for ResetPasswordCodeActivity; it stops after the AuthActivity members and writes
   * nothing of its own.
   */
  private static final class ResetPasswordCodeSubcomponentImpl implements ResetPasswordCodeSubcomponent {
    private final ResetPasswordCodeSubcomponentImpl resetPasswordCodeSubcomponentImpl = this;

    private final AppComponent appComponent;

    private ResetPasswordCodeActivity injectResetPasswordCodeActivity(
        ResetPasswordCodeActivity activity) {
      BaseActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      BaseActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      AuthActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      AuthActivityMembersInjector.injectResourceHelper(activity, appComponent.resourceHelperProvider.get());
      return activity;
    }

    @Override
    public void inject(ResetPasswordCodeActivity activity) {
      injectResetPasswordCodeActivity(activity);
    }

    private ResetPasswordCodeSubcomponentImpl(AppComponent appComponentParam,
        ResetPasswordCodeActivity activity) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for ForgotPasswordActivity: base, auth and then its own view-model factory, all with
   * the same cached factory.
   */
  private static final class ForgotPasswordSubcomponentImpl implements ForgotPasswordSubcomponent {
    private final ForgotPasswordSubcomponentImpl forgotPasswordSubcomponentImpl = this;

    private final AppComponent appComponent;

    private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity activity) {
      BaseActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      BaseActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      AuthActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      AuthActivityMembersInjector.injectResourceHelper(activity, appComponent.resourceHelperProvider.get());
      ForgotPasswordActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      return activity;
    }

    @Override
    public void inject(ForgotPasswordActivity activity) {
      injectForgotPasswordActivity(activity);
    }

    private ForgotPasswordSubcomponentImpl(AppComponent appComponentParam,
        ForgotPasswordActivity activity) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for SignInActivity; same base, auth, concrete sequence as the password screens.
   */
  private static final class SignInSubcomponentImpl implements SignInSubcomponent {
    private final SignInSubcomponentImpl signInSubcomponentImpl = this;

    private final AppComponent appComponent;

    private SignInActivity injectSignInActivity(SignInActivity activity) {
      BaseActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      BaseActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      AuthActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      AuthActivityMembersInjector.injectResourceHelper(activity, appComponent.resourceHelperProvider.get());
      SignInActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      return activity;
    }

    @Override
    public void inject(SignInActivity activity) {
      injectSignInActivity(activity);
    }

    private SignInSubcomponentImpl(AppComponent appComponentParam, SignInActivity activity) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for AccountCreationActivity; same base, auth, concrete sequence as SignInActivity.
   */
  private static final class AccountCreationSubcomponentImpl implements AccountCreationSubcomponent {
    private final AccountCreationSubcomponentImpl accountCreationSubcomponentImpl = this;

    private final AppComponent appComponent;

    private AccountCreationActivity injectAccountCreationActivity(
        AccountCreationActivity activity) {
      BaseActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      BaseActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      AuthActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      AuthActivityMembersInjector.injectResourceHelper(activity, appComponent.resourceHelperProvider.get());
      AccountCreationActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      return activity;
    }

    @Override
    public void inject(AccountCreationActivity activity) {
      injectAccountCreationActivity(activity);
    }

    private AccountCreationSubcomponentImpl(AppComponent appComponentParam,
        AccountCreationActivity activity) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for ProjectorPairActivity: BaseActivity members, then its own view-model factory and
   * RemoteSettings.
   */
  private static final class ProjectorPairSubcomponentImpl implements ProjectorPairSubcomponent {
    private final ProjectorPairSubcomponentImpl projectorPairSubcomponentImpl = this;

    private final AppComponent appComponent;

    private ProjectorPairActivity injectProjectorPairActivity(ProjectorPairActivity activity) {
      BaseActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      BaseActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      ProjectorPairActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      ProjectorPairActivityMembersInjector.injectResourceHelper(activity, appComponent.resourceHelperProvider.get());
      return activity;
    }

    @Override
    public void inject(ProjectorPairActivity activity) {
      injectProjectorPairActivity(activity);
    }

    private ProjectorPairSubcomponentImpl(AppComponent appComponentParam,
        ProjectorPairActivity activity) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for AssembleActivity, with the same shape as ProjectorPairActivity: base members,
   * then its own factory and RemoteSettings.
   */
  private static final class AssembleSubcomponentImpl implements AssembleSubcomponent {
    private final AssembleSubcomponentImpl assembleSubcomponentImpl = this;

    private final AppComponent appComponent;

    private AssembleActivity injectAssembleActivity(AssembleActivity activity) {
      BaseActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      BaseActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      AssembleActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      AssembleActivityMembersInjector.injectResourceHelper(activity, appComponent.resourceHelperProvider.get());
      return activity;
    }

    @Override
    public void inject(AssembleActivity activity) {
      injectAssembleActivity(activity);
    }

    private AssembleSubcomponentImpl(AppComponent appComponentParam, AssembleActivity activity) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for WelcomeActivity, writing seven members; the ForceUpdateManager and AppPreferences
   * are new per injection, while the logger, RemoteSettings and factory are cached.
   */
  private static final class WelcomeSubcomponentImpl implements WelcomeSubcomponent {
    private final WelcomeSubcomponentImpl welcomeSubcomponentImpl = this;

    private final AppComponent appComponent;

    private WelcomeActivity injectWelcomeActivity(WelcomeActivity activity) {
      BaseActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      BaseActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      WelcomeActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      WelcomeActivityMembersInjector.injectForceUpdateManager(activity, appComponent.forceUpdateManager());
      WelcomeActivityMembersInjector.injectAnalyticsManager(activity, appComponent.analyticsManagerProvider.get());
      WelcomeActivityMembersInjector.injectPreferencesRepository(activity, appComponent.preferencesRepository());
      WelcomeActivityMembersInjector.injectResourceHelper(activity, appComponent.resourceHelperProvider.get());
      return activity;
    }

    @Override
    public void inject(WelcomeActivity activity) {
      injectWelcomeActivity(activity);
    }

    private WelcomeSubcomponentImpl(AppComponent appComponentParam, WelcomeActivity activity) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Injector for SplashScreenActivity: BaseActivity members, then its own view-model factory
   * field.
   */
  private static final class SplashScreenSubcomponentImpl implements SplashScreenSubcomponent {
    private final SplashScreenSubcomponentImpl splashScreenSubcomponentImpl = this;

    private final AppComponent appComponent;

    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity activity) {
      BaseActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      BaseActivityMembersInjector.injectStringRepository(activity, appComponent.stringRepositoryProvider.get());
      SplashScreenActivityMembersInjector.injectViewModelFactory(activity, appComponent.viewModelProviderFactoryProvider.get());
      return activity;
    }

    @Override
    public void inject(SplashScreenActivity activity) {
      injectSplashScreenActivity(activity);
    }

    private SplashScreenSubcomponentImpl(AppComponent appComponentParam,
        SplashScreenActivity activity) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for AboutFragment injectors; create throws NullPointerException for a null fragment
   * before any injection work.
   */
  private static final class AboutFragmentSubcomponentBuilder implements AboutFragmentSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public AboutFragmentSubcomponent create(AboutFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AboutFragmentSubcomponentImpl(appComponent, fragment);
    }

    private AboutFragmentSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for AnalyticsConsentFragment; a null fragment fails in create rather than inside
   * inject.
   */
  private static final class AnalyticsConsentFragmentSubcomponentBuilder implements AnalyticsConsentFragmentSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public AnalyticsConsentFragmentSubcomponent create(AnalyticsConsentFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AnalyticsConsentFragmentSubcomponentImpl(appComponent, fragment);
    }

    private AnalyticsConsentFragmentSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for AnalyticsDataDialog; each create returns a new impl sharing this builder's
   * component.
   */
  private static final class AnalyticsDataDialogSubcomponentBuilder implements AnalyticsDataDialogSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public AnalyticsDataDialogSubcomponent create(AnalyticsDataDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new AnalyticsDataDialogSubcomponentImpl(appComponent, dialog);
    }

    private AnalyticsDataDialogSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for NotificationDialog; null dialogs are rejected by checkNotNull.
   */
  private static final class NotificationDialogSubcomponentBuilder implements NotificationDialogSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public NotificationDialogSubcomponent create(NotificationDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new NotificationDialogSubcomponentImpl(appComponent, dialog);
    }

    private NotificationDialogSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for SendFeedbackDialog; the dialog is only checked, never stored by the builder.
   */
  private static final class SendFeedbackDialogSubcomponentBuilder implements SendFeedbackDialogSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public SendFeedbackDialogSubcomponent create(SendFeedbackDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new SendFeedbackDialogSubcomponentImpl(appComponent, dialog);
    }

    private SendFeedbackDialogSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for SubscriptionCancelDialog; create yields a fresh impl per dialog.
   */
  private static final class SubscriptionCancelDialogSubcomponentBuilder implements SubscriptionCancelDialogSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public SubscriptionCancelDialogSubcomponent create(SubscriptionCancelDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new SubscriptionCancelDialogSubcomponentImpl(appComponent, dialog);
    }

    private SubscriptionCancelDialogSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for PurchaseSubscriptionDialog; rejects a null dialog with NullPointerException.
   */
  private static final class PurchaseSubscriptionDialogSubcomponentBuilder implements PurchaseSubscriptionDialogSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public PurchaseSubscriptionDialogSubcomponent create(PurchaseSubscriptionDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new PurchaseSubscriptionDialogSubcomponentImpl(appComponent, dialog);
    }

    private PurchaseSubscriptionDialogSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for SubscriptionDialogFragment; each create call produces an independent impl.
   */
  private static final class SubscriptionDialogFragmentSubcomponentBuilder implements SubscriptionDialogFragmentSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public SubscriptionDialogFragmentSubcomponent create(SubscriptionDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SubscriptionDialogFragmentSubcomponentImpl(appComponent, fragment);
    }

    private SubscriptionDialogFragmentSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for PremiumContentFragment; the null check runs before the impl is constructed.
   */
  private static final class PremiumContentFragmentSubcomponentBuilder implements PremiumContentFragmentSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public PremiumContentFragmentSubcomponent create(PremiumContentFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PremiumContentFragmentSubcomponentImpl(appComponent, fragment);
    }

    private PremiumContentFragmentSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for SdCardSelectionDialog; rejects null, then binds the impl to this component.
   */
  private static final class SdCardSelectionSubcomponentBuilder implements SdCardSelectionSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public SdCardSelectionSubcomponent create(SdCardSelectionDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new SdCardSelectionSubcomponentImpl(appComponent, dialog);
    }

    private SdCardSelectionSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for BleDeviceSelectionDialog; create fails fast on a null dialog.
   */
  private static final class BleDeviceSelectionSubcomponentBuilder implements BleDeviceSelectionSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public BleDeviceSelectionSubcomponent create(BleDeviceSelectionDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new BleDeviceSelectionSubcomponentImpl(appComponent, dialog);
    }

    private BleDeviceSelectionSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for ProgressDialog; the resulting impl injects only the string repository.
   */
  private static final class ProgressDialogSubcomponentBuilder implements ProgressDialogSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public ProgressDialogSubcomponent create(ProgressDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new ProgressDialogSubcomponentImpl(appComponent, dialog);
    }

    private ProgressDialogSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for MainNoSdCardFragment; a null fragment throws before an impl exists.
   */
  private static final class MainNoSdCardFragmentSubcomponentBuilder implements MainNoSdCardFragmentSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public MainNoSdCardFragmentSubcomponent create(MainNoSdCardFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MainNoSdCardFragmentSubcomponentImpl(appComponent, fragment);
    }

    private MainNoSdCardFragmentSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for MainSdCardContentFragment; one new impl per create call.
   */
  private static final class MainSdCardContentFragmentSubcomponentBuilder implements MainSdCardContentFragmentSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public MainSdCardContentFragmentSubcomponent create(MainSdCardContentFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MainSdCardContentFragmentSubcomponentImpl(appComponent, fragment);
    }

    private MainSdCardContentFragmentSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for YearPickerDialog; rejects a null dialog with NullPointerException.
   */
  private static final class YearPickerSubcomponentBuilder implements YearPickerSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public YearPickerSubcomponent create(YearPickerDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new YearPickerSubcomponentImpl(appComponent, dialog);
    }

    private YearPickerSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for BatteryInfoFragment; create checks the fragment, then wraps the component.
   */
  private static final class BatteryInfoFragmentSubcomponentBuilder implements BatteryInfoFragmentSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public BatteryInfoFragmentSubcomponent create(BatteryInfoFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BatteryInfoFragmentSubcomponentImpl(appComponent, fragment);
    }

    private BatteryInfoFragmentSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for ConsentDialog; a new impl is returned for each dialog.
   */
  private static final class ConsentDialogSubcomponentBuilder implements ConsentDialogSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public ConsentDialogSubcomponent create(ConsentDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new ConsentDialogSubcomponentImpl(appComponent, dialog);
    }

    private ConsentDialogSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for DeleteAccountDialog; the null check is the only validation performed.
   */
  private static final class DeleteAccountSubcomponentBuilder implements DeleteAccountSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public DeleteAccountSubcomponent create(DeleteAccountDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new DeleteAccountSubcomponentImpl(appComponent, dialog);
    }

    private DeleteAccountSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for ProfileDetailsFragment; rejects null, then returns a new impl.
   */
  private static final class ProfileDetailsFragmentSubcomponentBuilder implements ProfileDetailsFragmentSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public ProfileDetailsFragmentSubcomponent create(ProfileDetailsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ProfileDetailsFragmentSubcomponentImpl(appComponent, fragment);
    }

    private ProfileDetailsFragmentSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for ResendEmailDialog; the dialog argument is checked but not kept.
   */
  private static final class ResendEmailSubcomponentBuilder implements ResendEmailSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public ResendEmailSubcomponent create(ResendEmailDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new ResendEmailSubcomponentImpl(appComponent, dialog);
    }

    private ResendEmailSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for YesNoDialog; create throws for a null dialog.
   */
  private static final class YesNoSubcomponentBuilder implements YesNoSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public YesNoSubcomponent create(YesNoDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new YesNoSubcomponentImpl(appComponent, dialog);
    }

    private YesNoSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for PermissionFragment; its impl injects only the view-model factory.
   */
  private static final class PermissionFragmentSubcomponentBuilder implements PermissionFragmentSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public PermissionFragmentSubcomponent create(PermissionFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PermissionFragmentSubcomponentImpl(appComponent, fragment);
    }

    private PermissionFragmentSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for PasswordChangeDialog; fails fast on null input.
   */
  private static final class PasswordChangeSubcomponentBuilder implements PasswordChangeSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public PasswordChangeSubcomponent create(PasswordChangeDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new PasswordChangeSubcomponentImpl(appComponent, dialog);
    }

    private PasswordChangeSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for ProfileEditDialog; each create returns a separate impl.
   */
  private static final class ProfileEditSubcomponentBuilder implements ProfileEditSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public ProfileEditSubcomponent create(ProfileEditDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new ProfileEditSubcomponentImpl(appComponent, dialog);
    }

    private ProfileEditSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for ProjectorFoundDialog; a null dialog throws NullPointerException.
   */
  private static final class ProjectorFoundSubcomponentBuilder implements ProjectorFoundSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public ProjectorFoundSubcomponent create(ProjectorFoundDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new ProjectorFoundSubcomponentImpl(appComponent, dialog);
    }

    private ProjectorFoundSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for ProjectorSearchingDialog; same null check and fresh impl as its siblings.
   */
  private static final class ProjectorSearchingSubcomponentBuilder implements ProjectorSearchingSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public ProjectorSearchingSubcomponent create(ProjectorSearchingDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new ProjectorSearchingSubcomponentImpl(appComponent, dialog);
    }

    private ProjectorSearchingSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for ProjectorNotFoundDialog; rejects null before constructing the impl.
   */
  private static final class ProjectorNotFoundSubcomponentBuilder implements ProjectorNotFoundSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public ProjectorNotFoundSubcomponent create(ProjectorNotFoundDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new ProjectorNotFoundSubcomponentImpl(appComponent, dialog);
    }

    private ProjectorNotFoundSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for DataDownloadDialog; returns a new impl bound to this component.
   */
  private static final class DataDownloadSubcomponentBuilder implements DataDownloadSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public DataDownloadSubcomponent create(DataDownloadDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new DataDownloadSubcomponentImpl(appComponent, dialog);
    }

    private DataDownloadSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for ProfileSummaryFragment; a null fragment fails here.
   */
  private static final class ProfileSummarySubcomponentBuilder implements ProfileSummarySubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public ProfileSummarySubcomponent create(ProfileSummaryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ProfileSummarySubcomponentImpl(appComponent, fragment);
    }

    private ProfileSummarySubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for ProfileInterestsFragment; create checks the fragment, then wraps the component.
   */
  private static final class ProfileInterestsSubcomponentBuilder implements ProfileInterestsSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public ProfileInterestsSubcomponent create(ProfileInterestsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ProfileInterestsSubcomponentImpl(appComponent, fragment);
    }

    private ProfileInterestsSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for ProfileAvatarFragment; one new impl per create call.
   */
  private static final class ProfileAvatarSubcomponentBuilder implements ProfileAvatarSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public ProfileAvatarSubcomponent create(ProfileAvatarFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ProfileAvatarSubcomponentImpl(appComponent, fragment);
    }

    private ProfileAvatarSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for AssembleFragment; rejects null, then returns a new impl.
   */
  private static final class AssembleFragmentSubcomponentBuilder implements AssembleFragmentSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public AssembleFragmentSubcomponent create(AssembleFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AssembleFragmentSubcomponentImpl(appComponent, fragment);
    }

    private AssembleFragmentSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for LanguagesDialog; the null check runs before the impl is built.
   */
  private static final class LanguagesDialogSubcomponentBuilder implements LanguagesDialogSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public LanguagesDialogSubcomponent create(LanguagesDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new LanguagesDialogSubcomponentImpl(appComponent, dialog);
    }

    private LanguagesDialogSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for AccountActivationActivity; a null activity throws NullPointerException.
   */
  private static final class AccountActivationSubcomponentBuilder implements AccountActivationSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public AccountActivationSubcomponent create(AccountActivationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AccountActivationSubcomponentImpl(appComponent, activity);
    }

    private AccountActivationSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for FilterCannyStepsActivity; each create returns a fresh impl.
   */
  private static final class FilterCannyStepsSubcomponentBuilder implements FilterCannyStepsSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public FilterCannyStepsSubcomponent create(FilterCannyStepsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FilterCannyStepsSubcomponentImpl(appComponent, activity);
    }

    private FilterCannyStepsSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for FilterCannyActivity; rejects null input before construction.
   */
  private static final class FilterCannySubcomponentBuilder implements FilterCannySubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public FilterCannySubcomponent create(FilterCannyActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FilterCannySubcomponentImpl(appComponent, activity);
    }

    private FilterCannySubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for FilterActivity; the activity is checked and not stored.
   */
  private static final class FilterSubcomponentBuilder implements FilterSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public FilterSubcomponent create(FilterActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FilterSubcomponentImpl(appComponent, activity);
    }

    private FilterSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for AlbumActivity; fails fast on a null activity.
   */
  private static final class AlbumSubcomponentBuilder implements AlbumSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public AlbumSubcomponent create(AlbumActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AlbumSubcomponentImpl(appComponent, activity);
    }

    private AlbumSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for CameraProjectActivity; returns a new impl bound to this component.
   */
  private static final class CameraProjectSubcomponentBuilder implements CameraProjectSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public CameraProjectSubcomponent create(CameraProjectActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CameraProjectSubcomponentImpl(appComponent, activity);
    }

    private CameraProjectSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for CameraXActivity; create throws if the activity is null.
   */
  private static final class CameraXSubcomponentBuilder implements CameraXSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public CameraXSubcomponent create(CameraXActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CameraXSubcomponentImpl(appComponent, activity);
    }

    private CameraXSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for ExerciseStepsActivity; one impl per create call.
   */
  private static final class ExerciseStepsSubcomponentBuilder implements ExerciseStepsSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public ExerciseStepsSubcomponent create(ExerciseStepsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ExerciseStepsSubcomponentImpl(appComponent, activity);
    }

    private ExerciseStepsSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for ExerciseOverviewActivity; rejects null before building the impl.
   */
  private static final class ExerciseOverviewSubcomponentBuilder implements ExerciseOverviewSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public ExerciseOverviewSubcomponent create(ExerciseOverviewActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ExerciseOverviewSubcomponentImpl(appComponent, activity);
    }

    private ExerciseOverviewSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for SettingsAccountActivity; the null check is its only validation.
   */
  private static final class SettingsAccountSubcomponentBuilder implements SettingsAccountSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public SettingsAccountSubcomponent create(SettingsAccountActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SettingsAccountSubcomponentImpl(appComponent, activity);
    }

    private SettingsAccountSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for SettingsActivity; create yields a fresh impl per activity.
   */
  private static final class SettingsSubcomponentBuilder implements SettingsSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public SettingsSubcomponent create(SettingsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SettingsSubcomponentImpl(appComponent, activity);
    }

    private SettingsSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for MainActivity; its impl also pulls fresh connectivity and force-update helpers.
   */
  private static final class MainSubcomponentBuilder implements MainSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public MainSubcomponent create(MainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainSubcomponentImpl(appComponent, activity);
    }

    private MainSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for ProfileCreationActivity; a null activity throws NullPointerException.
   */
  private static final class ProfileCreationSubcomponentBuilder implements ProfileCreationSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public ProfileCreationSubcomponent create(ProfileCreationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ProfileCreationSubcomponentImpl(appComponent, activity);
    }

    private ProfileCreationSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for ResetPasswordActivity; rejects null, then returns a new impl.
   */
  private static final class ResetPasswordSubcomponentBuilder implements ResetPasswordSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public ResetPasswordSubcomponent create(ResetPasswordActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ResetPasswordSubcomponentImpl(appComponent, activity);
    }

    private ResetPasswordSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for ResetPasswordCodeActivity; each create produces an independent impl.
   */
  private static final class ResetPasswordCodeSubcomponentBuilder implements ResetPasswordCodeSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public ResetPasswordCodeSubcomponent create(ResetPasswordCodeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ResetPasswordCodeSubcomponentImpl(appComponent, activity);
    }

    private ResetPasswordCodeSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for ForgotPasswordActivity; fails fast on null input.
   */
  private static final class ForgotPasswordSubcomponentBuilder implements ForgotPasswordSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public ForgotPasswordSubcomponent create(ForgotPasswordActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ForgotPasswordSubcomponentImpl(appComponent, activity);
    }

    private ForgotPasswordSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for SignInActivity; checks the activity, then wraps the component.
   */
  private static final class SignInSubcomponentBuilder implements SignInSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public SignInSubcomponent create(SignInActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SignInSubcomponentImpl(appComponent, activity);
    }

    private SignInSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for AccountCreationActivity; a new impl per create call.
   */
  private static final class AccountCreationSubcomponentBuilder implements AccountCreationSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public AccountCreationSubcomponent create(AccountCreationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AccountCreationSubcomponentImpl(appComponent, activity);
    }

    private AccountCreationSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for ProjectorPairActivity; rejects a null activity before construction.
   */
  private static final class ProjectorPairSubcomponentBuilder implements ProjectorPairSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public ProjectorPairSubcomponent create(ProjectorPairActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ProjectorPairSubcomponentImpl(appComponent, activity);
    }

    private ProjectorPairSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for AssembleActivity; the activity is checked but not kept.
   */
  private static final class AssembleSubcomponentBuilder implements AssembleSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public AssembleSubcomponent create(AssembleActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AssembleSubcomponentImpl(appComponent, activity);
    }

    private AssembleSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for WelcomeActivity; its impl builds a new ForceUpdateManager and AppPreferences per
   * injection.
   */
  private static final class WelcomeSubcomponentBuilder implements WelcomeSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public WelcomeSubcomponent create(WelcomeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WelcomeSubcomponentImpl(appComponent, activity);
    }

    private WelcomeSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }

  /**
   * Builder for SplashScreenActivity; create throws for null and otherwise returns a fresh impl.
   */
  private static final class SplashScreenSubcomponentBuilder implements SplashScreenSubcomponent.Builder {
    private final AppComponent appComponent;

    @Override
    public SplashScreenSubcomponent create(SplashScreenActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SplashScreenSubcomponentImpl(appComponent, activity);
    }

    private SplashScreenSubcomponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }
  }
}
