/*
 * Runs a runtime permission request for each PermissionGroup that arrives on the activity-scoped
 * ResultViewModel's resultSubject, and posts GRANTED or DENIED back through postPermissionResult.
 * A group that is already granted is answered at once. Otherwise the fragment either launches the
 * system multi-permission request, or, when every permission was asked before and rationale is not
 * due for all of them, shows a dialog that can open the app's settings page. An optional info
 * dialog can come first on either path. Whether each permission has been asked before is stored in
 * the activity's private preferences. onCreate sets up the view model, the subscription and the
 * launcher, and onDestroy tears them down.
 */
package permission;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartsketcher.viewmodel.ResultViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import dagger.android.support.AndroidSupportInjection;

import app.dialog.YesNoDialog;
import app.dialog.YesNoDialog.YesNoChoice;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class PermissionFragment extends Fragment {

    /**
     * Tag used for this fragment's log messages.
     */
    public static final String TAG = "e";
    /**
     * Package-private so injection can set it; onCreate needs it before building the view model.
     */
    ViewModelProviderFactory viewModelFactory;
    /**
     * Holds the subscription to the view model's group stream; it is disposed in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ResultViewModel viewModel;
    private ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * Dialog callbacks read this field when they fire, so a newer group arriving while a dialog is
     * open changes what they act on.
     */
    private PermissionGroup pendingGroup;
    /**
     * Subscription to the current settings-prompt dialog's result, replaced each time a new dialog
     * is added.
     */
    private Disposable disposable;

    private void showRationaleDialog() {
        if (!isAdded())
            return;
        // Looking the dialog up by tag keeps a second call from adding another dialog while one is
        // still attached.
        FragmentManager childFrgManager = getChildFragmentManager();
        YesNoDialog yesNoDialog = (YesNoDialog) childFrgManager
                .findFragmentByTag("YesNoDialog_rationale");
        if (yesNoDialog == null) {
            yesNoDialog = YesNoDialog.newInstanceWithNegative(pendingGroup.getRationaleKey(),
                    "prms_grant", "cancel");
            yesNoDialog.allowWide = true;
            // The previous dialog's subscription is dropped first, so only the newest dialog's
            // answer reaches handleRationaleResult.
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
            // Stops before subscribing or committing a transaction when the activity is finishing
            // or destroyed.
            if (requireActivity() == null ||
                    getActivity().isFinishing() ||
                    getActivity().isDestroyed()) {
                return;

            }
            disposable = yesNoDialog.resultSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleRationaleResult);
            childFrgManager.beginTransaction()
                    .add(yesNoDialog, "YesNoDialog_rationale")
                    .commit();
        }
    }

    /**
     * NO_CLICK posts DENIED; any other choice opens this app's details page in system settings and
     * posts no result. If no activity handles that intent, the general app list is opened instead.
     */
    private void handleRationaleResult(YesNoChoice result) {
        if (result == YesNoChoice.NO_CLICK) {
            viewModel.postPermissionResult(PermissionResult.PERMISSION_DENIED);
        } else {
            try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                intent.setData(uri);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
            }
        }
    }

    /**
     * A missing key reads as true, so a permission that was never marked counts as a first
     * request.
     */
    private boolean isFirstRequest(String permission) {
        if (requireActivity() == null)
            return false;
        SharedPreferences sp = getActivity().getPreferences(Context.MODE_PRIVATE);
        return sp.getBoolean(firstRequestKey(permission), true);
    }

    /**
     * Every branch either posts a result, shows a dialog or launches the system request. Example:
     * CAMERA already asked once with no rationale due goes to the settings path, while a
     * first-ever CAMERA request goes to the request path.
     */
    private void checkAndRequestPermissions() {
        if (allGranted(pendingGroup.getPermissions())) {
            Log.d(TAG, "Permission already granted.");
            viewModel.postPermissionResult(PermissionResult.PERMISSION_GRANTED);
            return;
        }
        // if first time, just exec request now
        if (!anyFirstRequest(pendingGroup.getPermissions()) &&
                !shouldShowRationaleForAll(pendingGroup.getPermissions()) &&
                !pendingGroup.partial) {
            // Without an info key the settings prompt appears at once; otherwise the info dialog
            // comes first and any answer to it leads to the settings prompt.
            if (TextUtils.isEmpty(pendingGroup.getRationaleInfoKey())) {
                showRationaleDialog();
            } else {
                YesNoDialog dialog = YesNoDialog.newInstance(pendingGroup.getRationaleInfoKey(), "ok");
                dialog.allowWide = true;
                dialog.show(getChildFragmentManager(), YesNoDialog.TAG);
                dialog.resultSubject
                        .subscribe(new Consumer<YesNoChoice>() {
                            @Override
                            public void accept(YesNoChoice result) throws Exception {
                                showRationaleDialog();
                            }
                        });
            }
        } else {
            Log.d(TAG, "Requesting permission.");
            // The flags are written before the request launches, so the next group treats these
            // permissions as already asked, whatever the user answers.
            markAllRequested(pendingGroup.getPermissions());
            if (TextUtils.isEmpty(pendingGroup.getRationaleInfoKey())) {
                requestPermissions(pendingGroup.getPermissions());
            } else {
                YesNoDialog dialog = YesNoDialog.newInstance(pendingGroup.getRationaleInfoKey(), "ok");
                dialog.allowWide = true;
                dialog.show(getChildFragmentManager(), YesNoDialog.TAG);
                dialog.resultSubject
                        .subscribe(new Consumer<YesNoChoice>() {
                            @Override
                            public void accept(YesNoChoice result) throws Exception {
                                // Skips the request if the activity is going away by the time the
                                // info dialog is answered.
                                if (requireActivity() == null ||
                                        getActivity().isFinishing() ||
                                        getActivity().isDestroyed())
                                    return;
                                requestPermissions(pendingGroup.getPermissions());
                            }
                        });
            }
        }
    }

    /**
     * Example key: "permission_first_time_" followed by android.permission.CAMERA.
     */
    private String firstRequestKey(String permission) {
        return "permission_first_time_" + permission;
    }

    private boolean anyFirstRequest(String[] permissions) {
        for (String permission : permissions) {
            if (isFirstRequest(permission))
                return true;
        }
        return false;
    }

    /**
     * An empty array returns true; the first permission that is not granted returns false.
     */
    private boolean allGranted(String[] permissions) {
        Context context = requireContext();
        if (context == null)
            return false;
        for (String permission : permissions) {
            if (android.content.pm.PackageManager.PERMISSION_GRANTED !=
                    ContextCompat.checkSelfPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Exceptions from the check are caught and reported as DENIED, so they do not reach the
     * stream's error path.
     */
    private void onGroupReceived(PermissionGroup group) throws Exception {
        pendingGroup = group;
        try {
            checkAndRequestPermissions();
        } catch (Exception e) {
            Log.e(TAG, "Permission group could not be handled.", e);
            viewModel.postPermissionResult(PermissionResult.PERMISSION_DENIED);
        }
    }

    /**
     * Only logs; in RxJava an error ends the stream, so no later groups reach this fragment.
     */
    private static void handleError(Throwable error) throws Exception {
        Log.e(TAG, "Permission group stream failed.", error);
    }

    /**
     * Judged by PermissionChecks.allPermissionsGranted, where an empty map counts as granted.
     */
    private void onPermissionsResult(Map<String, Boolean> permissions) {
        if (PermissionChecks.allPermissionsGranted(permissions)) {
            Log.d(TAG, "Permission was granted.");
            viewModel.postPermissionResult(PermissionResult.PERMISSION_GRANTED);
        } else {
            Log.d(TAG, "Permission was NOT granted.");
            viewModel.postPermissionResult(PermissionResult.PERMISSION_DENIED);
        }
    }

    public static PermissionFragment newInstance() {
        return new PermissionFragment();
    }

    private void observePermissionGroup() {
        disposables.add(viewModel.resultSubject
                .subscribe(this::onGroupReceived,
                        PermissionFragment::handleError));
    }

    private void requestPermissions(@NonNull String[] permissions) {
        permissionLauncher.launch(permissions);
    }

    /**
     * Stores false under the permission's key; commit() writes synchronously, so the flag is saved
     * before the request launches.
     */
    private void markRequested(String permission) {
        if (requireActivity() == null)
            return;
        SharedPreferences sp = getActivity().getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(firstRequestKey(permission), false);
        editor.commit();
    }

    private void markAllRequested(String[] permissions) {
        for (String permission : permissions) {
            markRequested(permission);
        }
    }

    /**
     * True only when every permission has rationale due; an empty array gives true.
     */
    private boolean shouldShowRationaleForAll(String[] permissions) {
        for (String permission : permissions) {
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    /**
     * Null until the first group is received.
     */
    public PermissionGroup getPendingGroup() {
        return pendingGroup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before the ViewModelProvider call, which reads
        // viewModelFactory.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        // Keeps this instance, and so pendingGroup and the launcher, across configuration changes.
        setRetainInstance(true);
        // Scoped to the activity, so this fragment shares the ResultViewModel with the code that
        // posts groups and reads results.
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(ResultViewModel.class);
        observePermissionGroup();
        // Registered in onCreate, before the fragment starts, as the Activity Result API requires;
        // answers arrive in onPermissionsResult.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                this::onPermissionsResult);
    }

    @Override
    public void onDestroy() {
        // Releases the launcher, then both subscriptions, before the superclass teardown.
        permissionLauncher.unregister();
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

}
