/*
 * Maps this module's layout resource ids to the binding classes that wrap their inflated views,
 * and maps root-view tags back to layout ids. A layout id first becomes a dense index from 1 to 79
 * through layoutIndexById. getDataBinder then reads the root view's tag and picks one of two
 * switch methods by index range. That switch builds the binding class whose expected tag equals
 * the view's tag and throws on any other tag. getLayoutId goes the other way through a tag map
 * kept in a nested class that loads on first use. All tables are filled once during class
 * initialization and only read afterwards, so the index constants, map entries, switch cases and
 * tag strings must stay in step.
 */
package com.obvira.smartsketcher;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.MainBinding;
import app.databinding.LanguageDialogBinding;
import app.databinding.FeedbackBinding;
import app.databinding.ActivationBinding;
import app.databinding.ExerciseStepBinding;
import app.databinding.GroupToggleBinding;
import app.databinding.AccountBinding;
import app.databinding.AlbumBindingImpl;
import app.databinding.PairSketcherBindingImpl;
import app.databinding.NotificationBindingImpl;
import app.databinding.SubsCancelBindingImpl;
import app.databinding.AccountFormBindingImpl;
import app.databinding.Subs3BindingImpl;
import app.databinding.VolumeSliderBindingImpl;
import app.databinding.ProfileBindingImpl;
import app.databinding.PasswordBindingImpl;
import app.databinding.YearSelectBindingImpl;
import app.databinding.ForgotPassBindingImpl;
import app.databinding.ShapeGroupsBindingImpl;
import app.databinding.AssembleBindingImpl;
import app.databinding.AccountSettingsBinding;
import app.databinding.PassChangeBinding;
import app.databinding.YesNoDialogBinding;
import app.databinding.VerifyCodeBinding;
import app.databinding.AvatarBinding;
import app.databinding.BaseContentBinding;
import app.databinding.SettingsBinding;
import app.databinding.ProfileEditBinding;
import app.databinding.AssemblyInfoBinding;
import app.databinding.ResetPasswordBinding;
import app.databinding.PresetItemBinding;
import app.databinding.ProjectBinding;
import app.databinding.PurchaseButtonsBindingImpl;
import app.databinding.FrameLayoutBindingImpl;
import app.databinding.SdCardInsertBindingImpl;
import app.databinding.SignInBindingImpl;
import app.databinding.BackgroundIconsBindingImpl;
import app.databinding.ActivityCameraxBindingImpl;
import app.databinding.WelcomeBindingImpl;
import app.databinding.ProjectorFoundBindingImpl;
import app.databinding.NoPremiumContentBindingImpl;
import app.databinding.SmartSketcherInfoBindingImpl;
import app.databinding.PermissionRationaleBindingImpl;
import app.databinding.ExerciseOverviewBindingImpl;
import app.databinding.ConsentDialogBindingImpl;
import app.databinding.ProjectorNotFoundBindingImpl;
import app.databinding.PremiumBindingImpl;
import app.databinding.LanguageItemBindingImpl;
import app.databinding.AvatarItemBinding;
import app.databinding.ExerciseBinding;
import app.databinding.AnalyticsDataBinding;
import app.databinding.ProjectorSearchBinding;
import app.databinding.AvatarCreateBinding;
import app.databinding.AvatarCreateDialogBinding;
import app.databinding.ProfileBinding;
import app.databinding.PreviewItemBinding;
import app.databinding.FilterBinding;
import app.databinding.AssembleBatteryInfoBindingImpl;
import app.databinding.Subscribe3BindingImpl;
import app.databinding.ProfileBindingImpl2;
import app.databinding.ExerciseItemListBindingImpl;
import app.databinding.SettingsBindingImpl;
import app.databinding.CannyFilterBindingImpl;
import app.databinding.BleSelectionBindingImpl;
import app.databinding.SubscribeBindingImpl;
import app.databinding.ProfileInterestsBindingImpl;
import app.databinding.ExercisePreviewBindingImpl;
import app.databinding.ProgressButtonBindingImpl;
import app.databinding.FilterCannyBindingImpl;
import app.databinding.ConsentBindingImpl;
import app.databinding.ResendEmailBindingImpl;
import app.databinding.ProfilesBindingImpl;
import app.databinding.DeviceBindingImpl;
import app.databinding.StepBindingImpl;
import app.databinding.SplashBindingImpl;
import app.databinding.DataDownloadBindingImpl;
import app.databinding.SdCardBleSelectBindingImpl;
import app.databinding.LaunchParallaxBindingImpl;
import app.databinding.SdCardContentBindingImpl;
import app.databinding.PreviewImageBindingImpl;
import app.databinding.TextInputBindingImpl;

/**
 * Serves only the layouts listed below. For a layout id or tag it does not know, getDataBinder
 * returns null, getLayoutId returns 0 and convertBrIdToString returns null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Dense indices, one per layout, numbered from 1 in list order. Zero stays unused because
     * SparseIntArray.get returns 0 for a missing key, so getDataBinder reads 0 as "not a layout of
     * this module". Each value must be unique, and the values must stay contiguous, because the
     * index also picks the factory method: 1 to 50 go to createFirstGroupBinding and 51 to 79 go
     * to createSecondGroupBinding. Moving a constant across that boundary without moving its case
     * leaves the layout with no case, and getDataBinder returns null for it.
     */
    private static final int LAYOUT_ACTIVITYACCOUNTCOMMON = 1;
    private static final int LAYOUT_ACTIVITYALBUM = 2;
    private static final int LAYOUT_ACTIVITYASSEMBLE = 3;
    private static final int LAYOUT_ACTIVITYBASEROUNDEDCORNERS = 4;
    private static final int LAYOUT_ACTIVITYCAMERAPROJECT = 5;
    private static final int LAYOUT_ACTIVITYCAMERAX = 6;
    private static final int LAYOUT_ACTIVITYEXERCISEOVERVIEW = 7;
    private static final int LAYOUT_ACTIVITYEXERCISESTEPS = 8;
    private static final int LAYOUT_ACTIVITYFILTER = 9;
    private static final int LAYOUT_ACTIVITYFILTERCANNY = 10;
    private static final int LAYOUT_ACTIVITYFILTERCANNYSTEPS = 11;
    private static final int LAYOUT_ACTIVITYLAUNCH = 12;
    private static final int LAYOUT_ACTIVITYMAIN = 13;
    private static final int LAYOUT_ACTIVITYPAIR = 14;
    private static final int LAYOUT_ACTIVITYPROFILECREATION = 15;
    private static final int LAYOUT_ACTIVITYSETTINGS = 16;
    private static final int LAYOUT_ACTIVITYSETTINGSACCOUNT = 17;
    private static final int LAYOUT_ACTIVITYSUBSCRIPTIONS = 18;
    private static final int LAYOUT_ACTIVITYWELCOME = 19;
    /**
     * Dialog layouts take indices 20 to 42. All of them are below 51, so every dialog binding is
     * built in createFirstGroupBinding.
     */
    private static final int LAYOUT_DIALOGANALYTICSCONSENT = 20;
    private static final int LAYOUT_DIALOGANALYTICSDATA = 21;
    private static final int LAYOUT_DIALOGBATTERYINFO = 22;
    private static final int LAYOUT_DIALOGBLEDEVICESELECTTION = 23;
    private static final int LAYOUT_DIALOGCONSENT = 24;
    private static final int LAYOUT_DIALOGDATADOWNLOAD = 25;
    private static final int LAYOUT_DIALOGLANGUAGES = 26;
    private static final int LAYOUT_DIALOGNOTIFICATIONCONTENT = 27;
    private static final int LAYOUT_DIALOGPASSWORD = 28;
    private static final int LAYOUT_DIALOGPASSWORDCHANGE = 29;
    private static final int LAYOUT_DIALOGPROFILEEDIT = 30;
    private static final int LAYOUT_DIALOGPROGRESS = 31;
    private static final int LAYOUT_DIALOGPROJECTORFOUND = 32;
    private static final int LAYOUT_DIALOGPROJECTORNOTFOUND = 33;
    private static final int LAYOUT_DIALOGPROJECTORSEARCHING = 34;
    private static final int LAYOUT_DIALOGPURCHASESUBSCRIPTION = 35;
    private static final int LAYOUT_DIALOGPURCHASESUBSCRIPTION3 = 36;
    private static final int LAYOUT_DIALOGRESENDEMAIL = 37;
    private static final int LAYOUT_DIALOGSDCARDSELECTION = 38;
    private static final int LAYOUT_DIALOGSENDFEEDBACK = 39;
    private static final int LAYOUT_DIALOGSUBSCRIPTIONCANCEL = 40;
    private static final int LAYOUT_DIALOGYEARPICKER = 41;
    private static final int LAYOUT_DIALOGYESNO = 42;
    /**
     * Fragment layouts take indices 43 to 51. Index 50 is the last one the first group handles, so
     * fragment_sd_card_content at 51 is built in the second group, apart from the other fragments.
     */
    private static final int LAYOUT_FRAGMENTASSEMBLE = 43;
    private static final int LAYOUT_FRAGMENTNOSDCARD = 44;
    private static final int LAYOUT_FRAGMENTNOSUBSCRIPTONSCONTENT = 45;
    private static final int LAYOUT_FRAGMENTPREMIUMCONTENT = 46;
    private static final int LAYOUT_FRAGMENTPRFLAVATAR = 47;
    private static final int LAYOUT_FRAGMENTPRFLDETAILS = 48;
    private static final int LAYOUT_FRAGMENTPRFLINTERESTS = 49;
    private static final int LAYOUT_FRAGMENTPRFLSUMMARY = 50;
    private static final int LAYOUT_FRAGMENTSDCARDCONTENT = 51;
    /**
     * Include layouts take indices 52 to 57 and are all built in createSecondGroupBinding.
     */
    private static final int LAYOUT_INCLUDEACCACTIVATION = 52;
    private static final int LAYOUT_INCLUDEACCCREATIONFORM = 53;
    private static final int LAYOUT_INCLUDEACCFORGOTPASSWORD = 54;
    private static final int LAYOUT_INCLUDEACCFORGOTPASSWORDCODE = 55;
    private static final int LAYOUT_INCLUDEACCRESETPASSWORD = 56;
    private static final int LAYOUT_INCLUDEACCSIGNINFORM = 57;
    /**
     * Item layouts take indices 58 to 66, all within the second group.
     */
    private static final int LAYOUT_ITEMBLEDEVICE = 58;
    private static final int LAYOUT_ITEMLANGUAGE = 59;
    private static final int LAYOUT_ITEMPROFILE = 60;
    private static final int LAYOUT_ITEMROUNDEDIMAGE = 61;
    private static final int LAYOUT_ITEMROUNDEDPREVIEWIMAGE = 62;
    private static final int LAYOUT_ITEMSDCARDDEVICE = 63;
    private static final int LAYOUT_ITEMSTEPIMAGE = 64;
    private static final int LAYOUT_ITEMSTEPLISTIMAGE = 65;
    private static final int LAYOUT_ITEMSUBSCRIPTION = 66;
    /**
     * View layouts take indices 67 to 79, which closes the second group.
     */
    private static final int LAYOUT_VIEWASSEMBLYPARALLAXBG = 67;
    private static final int LAYOUT_VIEWAVATAR = 68;
    private static final int LAYOUT_VIEWFILTERPRESETPREVIEW = 69;
    private static final int LAYOUT_VIEWINTEREST = 70;
    private static final int LAYOUT_VIEWPERMISSIONINFO = 71;
    private static final int LAYOUT_VIEWPROFILE = 72;
    private static final int LAYOUT_VIEWROUNDEDIMAGE = 73;
    private static final int LAYOUT_VIEWSETTINGSSLIDER = 74;
    private static final int LAYOUT_VIEWSHADOWPROGRESSBUTTON = 75;
    private static final int LAYOUT_VIEWSTEPLISTIMAGE = 76;
    private static final int LAYOUT_VIEWTEXTINPUT = 77;
    private static final int LAYOUT_VIEWTOGGLEINPUT = 78;
    /**
     * The highest index, 79, equals the layout count and the capacity given to layoutIndexById. It
     * gives (79 - 1) / 50 = 1, so the second group covers it. The routing would still send indices
     * up to 100 to the second group, and from 101 upward an index would reach neither group.
     */
    private static final int LAYOUT_VIEWVOLUMESLIDER = 79;

    /**
     * Keys are R.layout resource ids and values are the dense indices above. SparseIntArray keeps
     * int keys without boxing, and the capacity of 79 matches the number of puts in the static
     * block that follows.
     */
    private static final SparseIntArray layoutIndexById = new SparseIntArray(79);
    static {
        // Each put pairs one layout id with its index. A layout left out here makes the lookup
        // yield 0, so getDataBinder returns null for it even if a case exists. If two layouts
        // shared an index, the later one would reach the earlier one's case, and that case's tag
        // check would throw.
        layoutIndexById.put(R.layout.activity_account_common, LAYOUT_ACTIVITYACCOUNTCOMMON);
        layoutIndexById.put(R.layout.activity_album, LAYOUT_ACTIVITYALBUM);
        layoutIndexById.put(R.layout.activity_assemble, LAYOUT_ACTIVITYASSEMBLE);
        layoutIndexById.put(R.layout.activity_base_rounded_corners, LAYOUT_ACTIVITYBASEROUNDEDCORNERS);
        layoutIndexById.put(R.layout.activity_camera_project, LAYOUT_ACTIVITYCAMERAPROJECT);
        layoutIndexById.put(R.layout.activity_camerax, LAYOUT_ACTIVITYCAMERAX);
        layoutIndexById.put(R.layout.activity_exercise_overview, LAYOUT_ACTIVITYEXERCISEOVERVIEW);
        layoutIndexById.put(R.layout.activity_exercise_steps, LAYOUT_ACTIVITYEXERCISESTEPS);
        layoutIndexById.put(R.layout.activity_filter, LAYOUT_ACTIVITYFILTER);
        layoutIndexById.put(R.layout.activity_filter_canny, LAYOUT_ACTIVITYFILTERCANNY);
        layoutIndexById.put(R.layout.activity_filter_canny_steps, LAYOUT_ACTIVITYFILTERCANNYSTEPS);
        // activity_launch gets a single index even though it has two resource variants. The choice
        // between its two binding classes is made later, from the view's tag.
        layoutIndexById.put(R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
        layoutIndexById.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        layoutIndexById.put(R.layout.activity_pair, LAYOUT_ACTIVITYPAIR);
        layoutIndexById.put(R.layout.activity_profile_creation, LAYOUT_ACTIVITYPROFILECREATION);
        layoutIndexById.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        layoutIndexById.put(R.layout.activity_settings_account, LAYOUT_ACTIVITYSETTINGSACCOUNT);
        layoutIndexById.put(R.layout.activity_subscriptions, LAYOUT_ACTIVITYSUBSCRIPTIONS);
        layoutIndexById.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
        layoutIndexById.put(R.layout.dialog_analytics_consent, LAYOUT_DIALOGANALYTICSCONSENT);
        layoutIndexById.put(R.layout.dialog_analytics_data, LAYOUT_DIALOGANALYTICSDATA);
        layoutIndexById.put(R.layout.dialog_battery_info, LAYOUT_DIALOGBATTERYINFO);
        layoutIndexById.put(R.layout.dialog_ble_device_selecttion, LAYOUT_DIALOGBLEDEVICESELECTTION);
        layoutIndexById.put(R.layout.dialog_consent, LAYOUT_DIALOGCONSENT);
        layoutIndexById.put(R.layout.dialog_data_download, LAYOUT_DIALOGDATADOWNLOAD);
        layoutIndexById.put(R.layout.dialog_languages, LAYOUT_DIALOGLANGUAGES);
        layoutIndexById.put(R.layout.dialog_notification_content, LAYOUT_DIALOGNOTIFICATIONCONTENT);
        layoutIndexById.put(R.layout.dialog_password, LAYOUT_DIALOGPASSWORD);
        layoutIndexById.put(R.layout.dialog_password_change, LAYOUT_DIALOGPASSWORDCHANGE);
        layoutIndexById.put(R.layout.dialog_profile_edit, LAYOUT_DIALOGPROFILEEDIT);
        layoutIndexById.put(R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
        layoutIndexById.put(R.layout.dialog_projector_found, LAYOUT_DIALOGPROJECTORFOUND);
        layoutIndexById.put(R.layout.dialog_projector_not_found, LAYOUT_DIALOGPROJECTORNOTFOUND);
        layoutIndexById.put(R.layout.dialog_projector_searching, LAYOUT_DIALOGPROJECTORSEARCHING);
        layoutIndexById.put(R.layout.dialog_purchase_subscription, LAYOUT_DIALOGPURCHASESUBSCRIPTION);
        layoutIndexById.put(R.layout.dialog_purchase_subscription3, LAYOUT_DIALOGPURCHASESUBSCRIPTION3);
        layoutIndexById.put(R.layout.dialog_resend_email, LAYOUT_DIALOGRESENDEMAIL);
        layoutIndexById.put(R.layout.dialog_sd_card_selection, LAYOUT_DIALOGSDCARDSELECTION);
        layoutIndexById.put(R.layout.dialog_send_feedback, LAYOUT_DIALOGSENDFEEDBACK);
        layoutIndexById.put(R.layout.dialog_subscription_cancel, LAYOUT_DIALOGSUBSCRIPTIONCANCEL);
        layoutIndexById.put(R.layout.dialog_year_picker, LAYOUT_DIALOGYEARPICKER);
        layoutIndexById.put(R.layout.dialog_yes_no, LAYOUT_DIALOGYESNO);
        layoutIndexById.put(R.layout.fragment_assemble, LAYOUT_FRAGMENTASSEMBLE);
        layoutIndexById.put(R.layout.fragment_no_sdcard, LAYOUT_FRAGMENTNOSDCARD);
        layoutIndexById.put(R.layout.fragment_no_subscriptons_content, LAYOUT_FRAGMENTNOSUBSCRIPTONSCONTENT);
        layoutIndexById.put(R.layout.fragment_premium_content, LAYOUT_FRAGMENTPREMIUMCONTENT);
        // fragment_prfl_avatar also gets one index for two variants. createFirstGroupBinding
        // separates the default and landscape files by tag.
        layoutIndexById.put(R.layout.fragment_prfl_avatar, LAYOUT_FRAGMENTPRFLAVATAR);
        layoutIndexById.put(R.layout.fragment_prfl_details, LAYOUT_FRAGMENTPRFLDETAILS);
        layoutIndexById.put(R.layout.fragment_prfl_interests, LAYOUT_FRAGMENTPRFLINTERESTS);
        layoutIndexById.put(R.layout.fragment_prfl_summary, LAYOUT_FRAGMENTPRFLSUMMARY);
        layoutIndexById.put(R.layout.fragment_sd_card_content, LAYOUT_FRAGMENTSDCARDCONTENT);
        layoutIndexById.put(R.layout.include_acc_activation, LAYOUT_INCLUDEACCACTIVATION);
        layoutIndexById.put(R.layout.include_acc_creation_form, LAYOUT_INCLUDEACCCREATIONFORM);
        layoutIndexById.put(R.layout.include_acc_forgot_password, LAYOUT_INCLUDEACCFORGOTPASSWORD);
        layoutIndexById.put(R.layout.include_acc_forgot_password_code, LAYOUT_INCLUDEACCFORGOTPASSWORDCODE);
        layoutIndexById.put(R.layout.include_acc_reset_password, LAYOUT_INCLUDEACCRESETPASSWORD);
        layoutIndexById.put(R.layout.include_acc_sign_in_form, LAYOUT_INCLUDEACCSIGNINFORM);
        layoutIndexById.put(R.layout.item_ble_device, LAYOUT_ITEMBLEDEVICE);
        layoutIndexById.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
        layoutIndexById.put(R.layout.item_profile, LAYOUT_ITEMPROFILE);
        layoutIndexById.put(R.layout.item_rounded_image, LAYOUT_ITEMROUNDEDIMAGE);
        layoutIndexById.put(R.layout.item_rounded_preview_image, LAYOUT_ITEMROUNDEDPREVIEWIMAGE);
        layoutIndexById.put(R.layout.item_sd_card_device, LAYOUT_ITEMSDCARDDEVICE);
        layoutIndexById.put(R.layout.item_step_image, LAYOUT_ITEMSTEPIMAGE);
        layoutIndexById.put(R.layout.item_step_list_image, LAYOUT_ITEMSTEPLISTIMAGE);
        layoutIndexById.put(R.layout.item_subscription, LAYOUT_ITEMSUBSCRIPTION);
        layoutIndexById.put(R.layout.view_assembly_parallax_bg, LAYOUT_VIEWASSEMBLYPARALLAXBG);
        layoutIndexById.put(R.layout.view_avatar, LAYOUT_VIEWAVATAR);
        layoutIndexById.put(R.layout.view_filter_preset_preview, LAYOUT_VIEWFILTERPRESETPREVIEW);
        layoutIndexById.put(R.layout.view_interest, LAYOUT_VIEWINTEREST);
        layoutIndexById.put(R.layout.view_permission_info, LAYOUT_VIEWPERMISSIONINFO);
        layoutIndexById.put(R.layout.view_profile, LAYOUT_VIEWPROFILE);
        layoutIndexById.put(R.layout.view_rounded_image, LAYOUT_VIEWROUNDEDIMAGE);
        layoutIndexById.put(R.layout.view_settings_slider, LAYOUT_VIEWSETTINGSSLIDER);
        layoutIndexById.put(R.layout.view_shadow_progress_button, LAYOUT_VIEWSHADOWPROGRESSBUTTON);
        layoutIndexById.put(R.layout.view_step_list_image, LAYOUT_VIEWSTEPLISTIMAGE);
        layoutIndexById.put(R.layout.view_text_input, LAYOUT_VIEWTEXTINPUT);
        layoutIndexById.put(R.layout.view_toggle_input, LAYOUT_VIEWTOGGLEINPUT);
        // Last entry, index 79. After this static block runs, the map is only read.
        layoutIndexById.put(R.layout.view_volume_slider, LAYOUT_VIEWVOLUMESLIDER);
    }

    /**
     * Other mappers consulted besides this one, for layouts and binding adapters that live outside
     * this module. The data binding library's baseAdapters mapper is not served, and no layout
     * uses its adapters, so the list stays empty.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new empty list is built on each call, so nothing is shared between callers. The
        // initial capacity of 1 does not affect the contents.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        return result;
    }

    /** BR holds only _all (0): no binding declares a variable. */
    @Override
    public String convertBrIdToString(int id) {
        // For example, id 0 gives "_all", while 1, 42 or -1 each give null.
        return id == 0 ? "_all" : null;
    }

    /**
     * Builds the binding for an index from 1 to 50. Each case compares the root view's tag with
     * the exact tag string of its layout file and constructs the matching binding class. Any other
     * tag throws IllegalArgumentException naming the layout and the tag received. getDataBinder
     * has already rejected a null tag. Because equals is called on the string literal, a tag that
     * is not a String never matches and also ends in the exception. An index without a case falls
     * through to null.
     */
    private ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTCOMMON: {
          // The tag has the form folder/file ending in _0. The folder part tells which resource
          // variant was inflated, so one layout id can lead to different binding classes. Trace: a
          // root inflated from the default folder as activity_account_common carries
          // layout/activity_account_common_0, so the equals check holds and an AccountBinding is
          // returned.
          if ("layout/activity_account_common_0".equals(tag)) {
            return new AccountBinding(bindingComponent, view);
          }
          // Reached when the layout id matched but the tag did not, for instance a view from
          // another layout passed with this layout's id. String concatenation calls the tag's
          // toString for the message.
          throw new IllegalArgumentException("The tag for activity_account_common is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALBUM: {
          if ("layout/activity_album_0".equals(tag)) {
            return new AlbumBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYASSEMBLE: {
          if ("layout/activity_assemble_0".equals(tag)) {
            return new AssembleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_assemble is invalid. Received: " + tag);
        }
        // Binding class names need not follow file names: activity_base_rounded_corners builds
        // BaseContentBinding. Only this switch links the two, so renaming a class means editing
        // its case here.
        case  LAYOUT_ACTIVITYBASEROUNDEDCORNERS: {
          if ("layout/activity_base_rounded_corners_0".equals(tag)) {
            return new BaseContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_rounded_corners is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAPROJECT: {
          if ("layout/activity_camera_project_0".equals(tag)) {
            return new ProjectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_project is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAX: {
          if ("layout/activity_camerax_0".equals(tag)) {
            return new ActivityCameraxBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_camerax is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXERCISEOVERVIEW: {
          if ("layout/activity_exercise_overview_0".equals(tag)) {
            return new ExerciseOverviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercise_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXERCISESTEPS: {
          if ("layout/activity_exercise_steps_0".equals(tag)) {
            return new ExerciseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercise_steps is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTER: {
          if ("layout/activity_filter_0".equals(tag)) {
            return new FilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTERCANNY: {
          if ("layout/activity_filter_canny_0".equals(tag)) {
            return new CannyFilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter_canny is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTERCANNYSTEPS: {
          if ("layout/activity_filter_canny_steps_0".equals(tag)) {
            return new FilterCannyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter_canny_steps is invalid. Received: " + tag);
        }
        // activity_launch has two accepted tags, one per resource folder. Both checks run on the
        // same tag, and the tags differ, so their order does not change the result.
        case  LAYOUT_ACTIVITYLAUNCH: {
          if ("layout/activity_launch_0".equals(tag)) {
            return new SplashBindingImpl(bindingComponent, view);
          }
          // Trace: a root inflated from layout-sw600dp, the folder Android selects when the
          // smallest screen width is at least 600dp, carries layout-sw600dp/activity_launch_0. The
          // first equals fails, this one holds, and LaunchParallaxBindingImpl is returned. A view
          // from any third folder for this layout reaches the throw below.
          if ("layout-sw600dp/activity_launch_0".equals(tag)) {
            return new LaunchParallaxBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAIR: {
          if ("layout/activity_pair_0".equals(tag)) {
            return new PairSketcherBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pair is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILECREATION: {
          if ("layout/activity_profile_creation_0".equals(tag)) {
            return new ProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_creation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSACCOUNT: {
          if ("layout/activity_settings_account_0".equals(tag)) {
            return new AccountSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_account is invalid. Received: " + tag);
        }
        // activity_subscriptions builds PurchaseButtonsBindingImpl, while
        // dialog_purchase_subscription at index 35 builds SubscribeBindingImpl. Each case accepts
        // only its own file's tag, so the two layouts cannot swap bindings.
        case  LAYOUT_ACTIVITYSUBSCRIPTIONS: {
          if ("layout/activity_subscriptions_0".equals(tag)) {
            return new PurchaseButtonsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscriptions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new WelcomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGANALYTICSCONSENT: {
          if ("layout/dialog_analytics_consent_0".equals(tag)) {
            return new ConsentDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_analytics_consent is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGANALYTICSDATA: {
          if ("layout/dialog_analytics_data_0".equals(tag)) {
            return new AnalyticsDataBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_analytics_data is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBATTERYINFO: {
          if ("layout/dialog_battery_info_0".equals(tag)) {
            return new AssembleBatteryInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_battery_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBLEDEVICESELECTTION: {
          if ("layout/dialog_ble_device_selecttion_0".equals(tag)) {
            return new BleSelectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ble_device_selecttion is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONSENT: {
          if ("layout/dialog_consent_0".equals(tag)) {
            return new ConsentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_consent is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATADOWNLOAD: {
          if ("layout/dialog_data_download_0".equals(tag)) {
            return new DataDownloadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_data_download is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLANGUAGES: {
          if ("layout/dialog_languages_0".equals(tag)) {
            return new LanguageDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_languages is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFICATIONCONTENT: {
          if ("layout/dialog_notification_content_0".equals(tag)) {
            return new NotificationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notification_content is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPASSWORD: {
          if ("layout/dialog_password_0".equals(tag)) {
            return new PasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_password is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPASSWORDCHANGE: {
          if ("layout/dialog_password_change_0".equals(tag)) {
            return new PassChangeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_password_change is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROFILEEDIT: {
          if ("layout/dialog_profile_edit_0".equals(tag)) {
            return new ProfileEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_profile_edit is invalid. Received: " + tag);
        }
        // dialog_progress builds FrameLayoutBindingImpl. As everywhere in this switch, a tag from
        // another layout that shares the binding's look still fails the check, because the file
        // name is part of the tag.
        case  LAYOUT_DIALOGPROGRESS: {
          if ("layout/dialog_progress_0".equals(tag)) {
            return new FrameLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROJECTORFOUND: {
          if ("layout/dialog_projector_found_0".equals(tag)) {
            return new ProjectorFoundBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_projector_found is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROJECTORNOTFOUND: {
          if ("layout/dialog_projector_not_found_0".equals(tag)) {
            return new ProjectorNotFoundBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_projector_not_found is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROJECTORSEARCHING: {
          if ("layout/dialog_projector_searching_0".equals(tag)) {
            return new ProjectorSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_projector_searching is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPURCHASESUBSCRIPTION: {
          if ("layout/dialog_purchase_subscription_0".equals(tag)) {
            return new SubscribeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_purchase_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPURCHASESUBSCRIPTION3: {
          if ("layout/dialog_purchase_subscription3_0".equals(tag)) {
            return new Subscribe3BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_purchase_subscription3 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRESENDEMAIL: {
          if ("layout/dialog_resend_email_0".equals(tag)) {
            return new ResendEmailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_resend_email is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSDCARDSELECTION: {
          if ("layout/dialog_sd_card_selection_0".equals(tag)) {
            return new SdCardBleSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sd_card_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSENDFEEDBACK: {
          if ("layout/dialog_send_feedback_0".equals(tag)) {
            return new FeedbackBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_send_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSUBSCRIPTIONCANCEL: {
          if ("layout/dialog_subscription_cancel_0".equals(tag)) {
            return new SubsCancelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_subscription_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYEARPICKER: {
          if ("layout/dialog_year_picker_0".equals(tag)) {
            return new YearSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_year_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYESNO: {
          if ("layout/dialog_yes_no_0".equals(tag)) {
            return new YesNoDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yes_no is invalid. Received: " + tag);
        }
        // fragment_assemble at index 43 and activity_assemble at index 3 are separate layouts with
        // separate cases. Here AssemblyInfoBinding is built, and there AssembleBindingImpl is
        // built.
        case  LAYOUT_FRAGMENTASSEMBLE: {
          if ("layout/fragment_assemble_0".equals(tag)) {
            return new AssemblyInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assemble is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOSDCARD: {
          if ("layout/fragment_no_sdcard_0".equals(tag)) {
            return new SdCardInsertBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_no_sdcard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOSUBSCRIPTONSCONTENT: {
          if ("layout/fragment_no_subscriptons_content_0".equals(tag)) {
            return new NoPremiumContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_no_subscriptons_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREMIUMCONTENT: {
          if ("layout/fragment_premium_content_0".equals(tag)) {
            return new PremiumBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_content is invalid. Received: " + tag);
        }
        // Second layout with two variants. The default folder builds AvatarCreateBinding and the
        // landscape folder builds AvatarCreateDialogBinding.
        case  LAYOUT_FRAGMENTPRFLAVATAR: {
          if ("layout/fragment_prfl_avatar_0".equals(tag)) {
            return new AvatarCreateBinding(bindingComponent, view);
          }
          // Trace: a root inflated from layout-land carries layout-land/fragment_prfl_avatar_0.
          // The default check above fails and this one returns AvatarCreateDialogBinding.
          // getLayoutId maps both tags back to R.layout.fragment_prfl_avatar.
          if ("layout-land/fragment_prfl_avatar_0".equals(tag)) {
            return new AvatarCreateDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prfl_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRFLDETAILS: {
          if ("layout/fragment_prfl_details_0".equals(tag)) {
            return new ProfileBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prfl_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRFLINTERESTS: {
          if ("layout/fragment_prfl_interests_0".equals(tag)) {
            return new ProfileInterestsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prfl_interests is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRFLSUMMARY: {
          if ("layout/fragment_prfl_summary_0".equals(tag)) {
            return new ProfilesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prfl_summary is invalid. Received: " + tag);
        }
      }
        // Reached only for an index with no case in this switch. getDataBinder sends only 1 to 50
        // here, and each of those has a case above, so every call from there returns a binding or
        // throws before this line.
        return null;
    }

    /**
     * Builds the binding for an index from 51 to 79, with the same tag rules as
     * createFirstGroupBinding. A matching tag constructs the class, any other non-null tag throws
     * IllegalArgumentException, and an index with no case returns null.
     */
    private ViewDataBinding createSecondGroupBinding(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
        // First case of this group: index 51 gives (51 - 1) / 50 = 1 in getDataBinder, which is
        // why this fragment is handled here.
        case  LAYOUT_FRAGMENTSDCARDCONTENT: {
          if ("layout/fragment_sd_card_content_0".equals(tag)) {
            return new SdCardContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sd_card_content is invalid. Received: " + tag);
        }
        // The include layouts, 52 to 57, each accept only the default-folder tag. A root inflated
        // from any qualified folder for them throws below.
        case  LAYOUT_INCLUDEACCACTIVATION: {
          if ("layout/include_acc_activation_0".equals(tag)) {
            return new ActivationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_acc_activation is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEACCCREATIONFORM: {
          if ("layout/include_acc_creation_form_0".equals(tag)) {
            return new AccountFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_acc_creation_form is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEACCFORGOTPASSWORD: {
          if ("layout/include_acc_forgot_password_0".equals(tag)) {
            return new ForgotPassBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_acc_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEACCFORGOTPASSWORDCODE: {
          if ("layout/include_acc_forgot_password_code_0".equals(tag)) {
            return new VerifyCodeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_acc_forgot_password_code is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEACCRESETPASSWORD: {
          if ("layout/include_acc_reset_password_0".equals(tag)) {
            return new ResetPasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_acc_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEACCSIGNINFORM: {
          if ("layout/include_acc_sign_in_form_0".equals(tag)) {
            return new SignInBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_acc_sign_in_form is invalid. Received: " + tag);
        }
        // Here too the binding class is tied to the layout only by this case, not by its name. A
        // view tagged layout/item_ble_device_0 gets the class constructed on the next line.
        case  LAYOUT_ITEMBLEDEVICE: {
          if ("layout/item_ble_device_0".equals(tag)) {
            return new SmartSketcherInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ble_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            return new LanguageItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        // Three distinct imported classes share the Profile prefix. item_profile builds
        // ProfileBinding, activity_profile_creation builds ProfileBindingImpl, and
        // fragment_prfl_details builds ProfileBindingImpl2. Keep them apart when editing these
        // cases.
        case  LAYOUT_ITEMPROFILE: {
          if ("layout/item_profile_0".equals(tag)) {
            return new ProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_profile is invalid. Received: " + tag);
        }
        // item_rounded_image and view_rounded_image at index 73 are different files with different
        // indices. They build ExerciseItemListBindingImpl and PreviewItemBinding respectively, and
        // their tags differ by file name.
        case  LAYOUT_ITEMROUNDEDIMAGE: {
          if ("layout/item_rounded_image_0".equals(tag)) {
            return new ExerciseItemListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_rounded_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROUNDEDPREVIEWIMAGE: {
          if ("layout/item_rounded_preview_image_0".equals(tag)) {
            return new ExercisePreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_rounded_preview_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSDCARDDEVICE: {
          if ("layout/item_sd_card_device_0".equals(tag)) {
            return new DeviceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sd_card_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTEPIMAGE: {
          if ("layout/item_step_image_0".equals(tag)) {
            return new PreviewImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_step_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTEPLISTIMAGE: {
          if ("layout/item_step_list_image_0".equals(tag)) {
            return new ExerciseStepBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_step_list_image is invalid. Received: " + tag);
        }
        // item_subscription builds Subs3BindingImpl, while dialog_purchase_subscription3 in the
        // first group builds Subscribe3BindingImpl. Similar names, separate classes.
        case  LAYOUT_ITEMSUBSCRIPTION: {
          if ("layout/item_subscription_0".equals(tag)) {
            return new Subs3BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWASSEMBLYPARALLAXBG: {
          if ("layout/view_assembly_parallax_bg_0".equals(tag)) {
            return new ShapeGroupsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_assembly_parallax_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAVATAR: {
          if ("layout/view_avatar_0".equals(tag)) {
            return new AvatarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFILTERPRESETPREVIEW: {
          if ("layout/view_filter_preset_preview_0".equals(tag)) {
            return new PresetItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_filter_preset_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINTEREST: {
          if ("layout/view_interest_0".equals(tag)) {
            return new BackgroundIconsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_interest is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERMISSIONINFO: {
          if ("layout/view_permission_info_0".equals(tag)) {
            return new PermissionRationaleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_permission_info is invalid. Received: " + tag);
        }
        // view_profile builds AvatarItemBinding, whereas view_avatar at index 68 builds
        // AvatarBinding. Each is reached only through its own index and tag.
        case  LAYOUT_VIEWPROFILE: {
          if ("layout/view_profile_0".equals(tag)) {
            return new AvatarItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWROUNDEDIMAGE: {
          if ("layout/view_rounded_image_0".equals(tag)) {
            return new PreviewItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_rounded_image is invalid. Received: " + tag);
        }
        // view_settings_slider builds SettingsBindingImpl, while activity_settings in the first
        // group builds SettingsBinding. The two are not interchangeable.
        case  LAYOUT_VIEWSETTINGSSLIDER: {
          if ("layout/view_settings_slider_0".equals(tag)) {
            return new SettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_settings_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSHADOWPROGRESSBUTTON: {
          if ("layout/view_shadow_progress_button_0".equals(tag)) {
            return new ProgressButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_shadow_progress_button is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTEPLISTIMAGE: {
          if ("layout/view_step_list_image_0".equals(tag)) {
            return new StepBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_step_list_image is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTEXTINPUT: {
          if ("layout/view_text_input_0".equals(tag)) {
            return new TextInputBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_text_input is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTOGGLEINPUT: {
          if ("layout/view_toggle_input_0".equals(tag)) {
            return new GroupToggleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_toggle_input is invalid. Received: " + tag);
        }
        // Last case, index 79. Any layout appended after it needs a case in this switch, or in a
        // new method if its index exceeds 100.
        case  LAYOUT_VIEWVOLUMESLIDER: {
          if ("layout/view_volume_slider_0".equals(tag)) {
            return new VolumeSliderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_volume_slider is invalid. Received: " + tag);
        }
      }
        // Reached only for an index without a case. getDataBinder sends 51 to 100 here, and every
        // index from 51 to 79 has a case above.
        return null;
    }

    /**
     * Entry point for a layout with one root view. It turns the layout id into a dense index,
     * requires a tag on the root, routes by index range, and lets the chosen method match the tag.
     * It returns null for a layout not listed in this module, and throws for a known layout whose
     * root has no tag or a foreign tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id missing from the map yields SparseIntArray's default of 0. For example,
        // R.layout.activity_album gives 2, while an id this module never put gives 0 and falls to
        // the final return.
        int localizedLayoutId = layoutIndexById.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known, so views of unknown layouts are
            // never inspected and may be untagged.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root has no tag cannot be matched to a folder variant.
                // Throwing here keeps this case from looking like an unknown layout, which would
                // return null.
                throw new RuntimeException("view must have a tag");
            }
            // layouts are handled in groups of 50 per factory method
            boolean isItLayoutC = (localizedLayoutId - 1) / 50 == 0;
            // Integer division splits the indices exactly between 50 and 51. Index 50 gives 49 /
            // 50 = 0 and goes to the first method; index 51 gives 50 / 50 = 1 and goes to the
            // second.
            if(isItLayoutC){
                return createFirstGroupBinding(bindingComponent, view, localizedLayoutId, tag);
            }
            // Evaluated only when the first test failed, so the index here is at least 51. Every
            // index up to 100 passes, while 101 or more skips both calls and returns null.
            boolean isItLayoutV = (localizedLayoutId - 1) / 50 == 1;
            if(isItLayoutV){
                return createSecondGroupBinding(bindingComponent, view, localizedLayoutId, tag);
            }
        }
        // Returned for a layout id not in layoutIndexById, or for an index beyond both groups.
        return null;
    }

    /**
     * Overload for a binding built from several root views. For a known layout it requires a tag
     * on the first view. On every path that does not throw it returns null, so no layout here is
     * built from a view array.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty input returns before views[0] is read. On an empty array that read would
        // throw ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload: an unknown layout id gives 0 and skips the tag
        // check.
        int localizedLayoutId = layoutIndexById.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined. The rest of the array is never read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned even when the first view has a tag, because no case in this class builds a
        // binding from several views.
        return null;
    }

    /**
     * Reverse lookup from a root view's tag to its layout id. Null or an unrecognised tag gives 0.
     * Variant tags resolve to the shared id, so layout/activity_launch_0 and
     * layout-sw600dp/activity_launch_0 both give R.layout.activity_launch.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning here means a null tag never touches LayoutIdLookup, so that class is not
        // loaded for it.
        if (tag == null) {
            return 0;
        }
        // The first read of tagToLayoutId initialises LayoutIdLookup and runs its static block, so
        // the tag map is built only when a tag lookup is first needed. The value comes back boxed,
        // or null for an unknown tag.
        Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
        // The null test comes before unboxing because unboxing null would throw
        // NullPointerException. An unknown tag such as layout/unknown_0 therefore gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holder class: Java initialises it on its first use, not when DataBinderMapperImpl loads.
     * Class initialisation also runs its static block exactly once, even if several threads reach
     * getLayoutId at the same time.
     */
    private static class LayoutIdLookup {

        /**
         * Holds 81 entries: the default-folder tag of each of the 79 layouts, plus
         * layout-sw600dp/activity_launch_0 and layout-land/fragment_prfl_avatar_0. The initial
         * capacity of 81 matches that count.
         */
        static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(81);

        static {
            // Each tag must be spelled exactly as in the factory methods' equals checks. If the
            // two differ, getLayoutId finds the layout while getDataBinder throws for the same
            // view, or the reverse.
            tagToLayoutId.put("layout/activity_account_common_0", R.layout.activity_account_common);
            tagToLayoutId.put("layout/activity_album_0", R.layout.activity_album);
            tagToLayoutId.put("layout/activity_assemble_0", R.layout.activity_assemble);
            tagToLayoutId.put("layout/activity_base_rounded_corners_0", R.layout.activity_base_rounded_corners);
            tagToLayoutId.put("layout/activity_camera_project_0", R.layout.activity_camera_project);
            tagToLayoutId.put("layout/activity_camerax_0", R.layout.activity_camerax);
            tagToLayoutId.put("layout/activity_exercise_overview_0", R.layout.activity_exercise_overview);
            tagToLayoutId.put("layout/activity_exercise_steps_0", R.layout.activity_exercise_steps);
            tagToLayoutId.put("layout/activity_filter_0", R.layout.activity_filter);
            tagToLayoutId.put("layout/activity_filter_canny_0", R.layout.activity_filter_canny);
            tagToLayoutId.put("layout/activity_filter_canny_steps_0", R.layout.activity_filter_canny_steps);
            tagToLayoutId.put("layout/activity_launch_0", R.layout.activity_launch);
            // Second tag for activity_launch. Here both tags lead to one layout id, while
            // createFirstGroupBinding sends them to two different binding classes.
            tagToLayoutId.put("layout-sw600dp/activity_launch_0", R.layout.activity_launch);
            tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
            tagToLayoutId.put("layout/activity_pair_0", R.layout.activity_pair);
            tagToLayoutId.put("layout/activity_profile_creation_0", R.layout.activity_profile_creation);
            tagToLayoutId.put("layout/activity_settings_0", R.layout.activity_settings);
            tagToLayoutId.put("layout/activity_settings_account_0", R.layout.activity_settings_account);
            tagToLayoutId.put("layout/activity_subscriptions_0", R.layout.activity_subscriptions);
            tagToLayoutId.put("layout/activity_welcome_0", R.layout.activity_welcome);
            tagToLayoutId.put("layout/dialog_analytics_consent_0", R.layout.dialog_analytics_consent);
            tagToLayoutId.put("layout/dialog_analytics_data_0", R.layout.dialog_analytics_data);
            tagToLayoutId.put("layout/dialog_battery_info_0", R.layout.dialog_battery_info);
            tagToLayoutId.put("layout/dialog_ble_device_selecttion_0", R.layout.dialog_ble_device_selecttion);
            tagToLayoutId.put("layout/dialog_consent_0", R.layout.dialog_consent);
            tagToLayoutId.put("layout/dialog_data_download_0", R.layout.dialog_data_download);
            tagToLayoutId.put("layout/dialog_languages_0", R.layout.dialog_languages);
            tagToLayoutId.put("layout/dialog_notification_content_0", R.layout.dialog_notification_content);
            tagToLayoutId.put("layout/dialog_password_0", R.layout.dialog_password);
            tagToLayoutId.put("layout/dialog_password_change_0", R.layout.dialog_password_change);
            tagToLayoutId.put("layout/dialog_profile_edit_0", R.layout.dialog_profile_edit);
            tagToLayoutId.put("layout/dialog_progress_0", R.layout.dialog_progress);
            tagToLayoutId.put("layout/dialog_projector_found_0", R.layout.dialog_projector_found);
            tagToLayoutId.put("layout/dialog_projector_not_found_0", R.layout.dialog_projector_not_found);
            tagToLayoutId.put("layout/dialog_projector_searching_0", R.layout.dialog_projector_searching);
            tagToLayoutId.put("layout/dialog_purchase_subscription_0", R.layout.dialog_purchase_subscription);
            tagToLayoutId.put("layout/dialog_purchase_subscription3_0", R.layout.dialog_purchase_subscription3);
            tagToLayoutId.put("layout/dialog_resend_email_0", R.layout.dialog_resend_email);
            tagToLayoutId.put("layout/dialog_sd_card_selection_0", R.layout.dialog_sd_card_selection);
            tagToLayoutId.put("layout/dialog_send_feedback_0", R.layout.dialog_send_feedback);
            tagToLayoutId.put("layout/dialog_subscription_cancel_0", R.layout.dialog_subscription_cancel);
            tagToLayoutId.put("layout/dialog_year_picker_0", R.layout.dialog_year_picker);
            tagToLayoutId.put("layout/dialog_yes_no_0", R.layout.dialog_yes_no);
            tagToLayoutId.put("layout/fragment_assemble_0", R.layout.fragment_assemble);
            tagToLayoutId.put("layout/fragment_no_sdcard_0", R.layout.fragment_no_sdcard);
            tagToLayoutId.put("layout/fragment_no_subscriptons_content_0", R.layout.fragment_no_subscriptons_content);
            tagToLayoutId.put("layout/fragment_premium_content_0", R.layout.fragment_premium_content);
            tagToLayoutId.put("layout/fragment_prfl_avatar_0", R.layout.fragment_prfl_avatar);
            // Landscape variant of fragment_prfl_avatar, mapped to the same id as the default tag
            // above it.
            tagToLayoutId.put("layout-land/fragment_prfl_avatar_0", R.layout.fragment_prfl_avatar);
            tagToLayoutId.put("layout/fragment_prfl_details_0", R.layout.fragment_prfl_details);
            tagToLayoutId.put("layout/fragment_prfl_interests_0", R.layout.fragment_prfl_interests);
            tagToLayoutId.put("layout/fragment_prfl_summary_0", R.layout.fragment_prfl_summary);
            // From here on, the entries belong to layouts with indices 51 and up, but this map
            // ignores indices and order. Only the exact tag string matters.
            tagToLayoutId.put("layout/fragment_sd_card_content_0", R.layout.fragment_sd_card_content);
            tagToLayoutId.put("layout/include_acc_activation_0", R.layout.include_acc_activation);
            tagToLayoutId.put("layout/include_acc_creation_form_0", R.layout.include_acc_creation_form);
            tagToLayoutId.put("layout/include_acc_forgot_password_0", R.layout.include_acc_forgot_password);
            tagToLayoutId.put("layout/include_acc_forgot_password_code_0", R.layout.include_acc_forgot_password_code);
            tagToLayoutId.put("layout/include_acc_reset_password_0", R.layout.include_acc_reset_password);
            tagToLayoutId.put("layout/include_acc_sign_in_form_0", R.layout.include_acc_sign_in_form);
            tagToLayoutId.put("layout/item_ble_device_0", R.layout.item_ble_device);
            tagToLayoutId.put("layout/item_language_0", R.layout.item_language);
            tagToLayoutId.put("layout/item_profile_0", R.layout.item_profile);
            tagToLayoutId.put("layout/item_rounded_image_0", R.layout.item_rounded_image);
            tagToLayoutId.put("layout/item_rounded_preview_image_0", R.layout.item_rounded_preview_image);
            tagToLayoutId.put("layout/item_sd_card_device_0", R.layout.item_sd_card_device);
            tagToLayoutId.put("layout/item_step_image_0", R.layout.item_step_image);
            tagToLayoutId.put("layout/item_step_list_image_0", R.layout.item_step_list_image);
            tagToLayoutId.put("layout/item_subscription_0", R.layout.item_subscription);
            tagToLayoutId.put("layout/view_assembly_parallax_bg_0", R.layout.view_assembly_parallax_bg);
            tagToLayoutId.put("layout/view_avatar_0", R.layout.view_avatar);
            tagToLayoutId.put("layout/view_filter_preset_preview_0", R.layout.view_filter_preset_preview);
            tagToLayoutId.put("layout/view_interest_0", R.layout.view_interest);
            tagToLayoutId.put("layout/view_permission_info_0", R.layout.view_permission_info);
            tagToLayoutId.put("layout/view_profile_0", R.layout.view_profile);
            tagToLayoutId.put("layout/view_rounded_image_0", R.layout.view_rounded_image);
            tagToLayoutId.put("layout/view_settings_slider_0", R.layout.view_settings_slider);
            tagToLayoutId.put("layout/view_shadow_progress_button_0", R.layout.view_shadow_progress_button);
            tagToLayoutId.put("layout/view_step_list_image_0", R.layout.view_step_list_image);
            tagToLayoutId.put("layout/view_text_input_0", R.layout.view_text_input);
            tagToLayoutId.put("layout/view_toggle_input_0", R.layout.view_toggle_input);
            // Final entry, paired with index 79 in layoutIndexById. A tag added here without a
            // matching put would let getLayoutId return an id for which getDataBinder returns
            // null.
            tagToLayoutId.put("layout/view_volume_slider_0", R.layout.view_volume_slider);
        }
    }
}
