/*
 * Decides whether the installed app is older than a remotely configured mandatory version, and
 * offers a store link when it is. The constructor sets up Firebase Remote Config with a minimum
 * fetch interval. checkForUpdate fetches and activates the values, and the completion listener
 * pushes exactly one boolean into updateSubject for each finished fetch. Callers subscribe through
 * getUpdateRequired and, on true, call showUpdateDialog with a live activity.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.obvira.smartsketcher.SmartSketcherApp;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.dialog.YesNoDialog;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.functions.Consumer;

public class ForceUpdateManager
{

	private static final String tag = "q";

	private FirebaseRemoteConfig remoteConfig;
	/**
	 * Has no initial value, so subscribers get nothing until the first fetch completes; after that
	 * it replays the latest answer.
	 */
	private final BehaviorSubject<Boolean> updateSubject = BehaviorSubject.create();

	private Context context;

	public ForceUpdateManager(Context context)
	{
		this.context = context;

		initRemoteConfig();
	}

	private String getMandatoryVersionKey()
	{
		return "Android_production_mandatory_version";
	}

	private String getForceEnabledKey()
	{
		return "Android_production_force_enabled";
	}

	private String getStoreUrl() {
		if("release".toLowerCase().contains("amazon"))
			return "amzn://apps/android?p=com.obvira.smartsketcher";
		return "https://play.google.com/store/apps/details?id=com.obvira.smartsketcher";
	}

	/**
	 * Strips letters and hyphens so the name parses as a float: "1.4-beta" becomes "1.4". If the
	 * package can't be found the result stays empty, which fails to parse later and yields false.
	 */
	private String getAppVersion(Context context) {
		String result = "";
		try
		{
			result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			result = result.replaceAll("[a-zA-Z]|-", "");
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Log.e(tag, e.getMessage());
		}

		return result;
	}

	/**
	 * 21600 seconds is six hours between remote fetches.
	 */
	private long getFetchInterval() {
		//remote config fetch interval
		return 21600L;
	}

	/**
	 * If getInstance throws, remoteConfig stays null and checkForUpdate returns without emitting
	 * anything.
	 */
	private void initRemoteConfig()
	{
		try
		{
			remoteConfig = FirebaseRemoteConfig.getInstance();
			FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
					.setMinimumFetchIntervalInSeconds(getFetchInterval())
					.build();
			remoteConfig.setConfigSettingsAsync(settings);
		}
		catch (IllegalStateException e)
		{
			SmartSketcherApp.logMessage("ForceUpdateManager " + e.getMessage());
		}
	}

	public void checkForUpdate()
	{
		Log.d(tag, "check!");

		if(remoteConfig == null) {
			return;
		}

		remoteConfig.fetchAndActivate().addOnCompleteListener(fetchListener);
	}

	OnCompleteListener<Boolean> fetchListener = new OnCompleteListener<Boolean>()
	{

		@Override public void onComplete(Task<Boolean> task)
		{
			Log.d(tag, "onCompletelistener!");
			if(task.isSuccessful())
			{
				boolean updated = task.getResult();
				Log.d(tag, "Config params updated: " + updated);
				// Both keys are read from the values this fetch just activated, and the versions
				// are only compared when the force flag is on.
				if(remoteConfig.getBoolean(getForceEnabledKey()))
				{
					float remoteVersion;
					float appVersion;
					try
					{
						remoteVersion = Float.parseFloat(remoteConfig.getString(getMandatoryVersionKey()));
						appVersion = Float.parseFloat(getAppVersion(context));
					}
					catch (NumberFormatException e)
					{
						// A missing or empty mandatory version forces nothing.
						updateSubject.onNext(false);
						return;
					}

					Log.d(tag, "remote version: " + remoteVersion);
					Log.d(tag, "app version: " + appVersion);

					// Plain float comparison: remote "2.1" against app "2.0" gives true, and equal
					// values give false.
					if(remoteVersion > appVersion)
					{
						updateSubject.onNext(true);
					}
					else
					{
						updateSubject.onNext(false);
					}
				}
				else {
					//remote not enabled
					updateSubject.onNext(false);
				}

			} else {
				Log.d(tag, "Config params not updated: " + task.getException());
				updateSubject.onNext(false);
			}
		}
	};

	public BehaviorSubject<Boolean> getUpdateRequired()
	{
		return updateSubject;
	}

	public void showUpdateDialog(AppCompatActivity activity) {
		YesNoDialog dialog = YesNoDialog.newInstance("fu_new_version_available_message","fu_new_version_available_btn");
		dialog.setCancelable(false);
		dialog.show(activity.getSupportFragmentManager(), YesNoDialog.TAG);

		// The choice value is never inspected, so any emitted answer opens the store page. The
		// dialog can't be cancelled, so the user must answer it.
		dialog.resultSubject.subscribe(new Consumer<YesNoDialog.YesNoChoice>()
		{
			@Override public void accept(YesNoDialog.YesNoChoice yesNoChoice) throws Exception
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreUrl()));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			}
		});

	}
}
