/*
 * Shows the progress of a download and unzip that an activity-scoped view model runs, with a
 * looping frame animation as the icon, and switches to an error layout with a retry button when a
 * failure arrives. onCreate reads the cancelable flag and fetches the view model, and onCreateView
 * inflates the binding and sets up the progress layout. onResume subscribes to the result stream
 * and starts the animation, and onPause stops it. Each result is routed to showProgress or
 * showError. Both share the same binding views, so each one sets the visibility it needs. Every
 * dismissal pushes a value to dismissSubject for whoever listens.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.DownloadProgress;
import com.obvira.smartsketcher.exception.SmartSketcherException;
import com.obvira.smartsketcher.viewmodel.SdCardViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.core.Resource;
import app.databinding.ProgressStateBinding;

import java.util.Locale;

import javax.inject.Inject;

import org.junit.Assert;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DataDownloadDialog extends BaseDialogFragment {

    public static final String TAG = "z";
    private static final String
            KEY_CANCELABLE = "KEY_CANCELABLE";

    /**
     * Receives Boolean.FALSE from onDismiss on every dismissal. Callers reach it through
     * getDismissSubject.
     */
    PublishSubject<Boolean> dismissSubject = PublishSubject.create();
    @Inject
    ViewModelProviderFactory viewModelFactory;

    private SdCardViewModel downloadViewModel;
    private ProgressStateBinding binding;
    /**
     * Built lazily on the first startAnimation and reused afterwards, so the 30 frames are loaded
     * only once per fragment instance.
     */
    private AnimationDrawable frameAnimation;
    /**
     * Read from the arguments in onCreate. It controls back-press and outside-touch cancelling,
     * and whether onDestroy cancels the download.
     */
    private boolean cancelable;

    /**
     * Each loop runs 30 frames of 150 ms, about 4.5 s. The drawable is attached to the icon again
     * on every call because showError replaces the icon with the error image.
     */
    private void startAnimation() {
        if(frameAnimation == null) {
            frameAnimation = new AnimationDrawable();
            for (int i = 1; i <= 30; i++) {
                frameAnimation.addFrame(loadFrame(i), 150);
            }
            frameAnimation.setOneShot(false);
        }
        binding.iconImage.setImageDrawable(frameAnimation);
        frameAnimation.start();
    }

    /**
     * Looks up the frame resource by name at runtime in the app's own package. For example, num 7
     * gives the drawable named anim_key_download_7.
     */
    private Drawable loadFrame(int num) {
        Context context = requireContext();
        return ContextCompat.getDrawable(context,
                this.getResources().getIdentifier(String.format(
                        "anim_key_download_%1$s", num),
                        "drawable",
                        context.getApplicationInfo().packageName));
    }

    /**
     * A SUCCESS resource carries a progress snapshot. Any other status shows the error that the
     * resource holds.
     */
    private void onDownloadResult(Resource<DownloadProgress> result) throws Exception {

        if (result.getStatus() == Resource.Status2.SUCCESS) {

            showProgress(result.getValue());
        }
        else {
            showError(result.getError());
        }
    }

    /**
     * Handles a failure of the stream itself. It uses a fixed exception because showError treats
     * the exception message as a translation key.
     */
    private void onDownloadError(Throwable throwable) throws Exception {
        showError(new SmartSketcherException("mn_error_downloading_sketches_message"));
    }

    /**
     * The flag goes into the arguments Bundle so it survives the framework re-creating the
     * fragment.
     */
    public static DataDownloadDialog newInstance(boolean cancelable) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_CANCELABLE, cancelable);
        DataDownloadDialog fragment = new DataDownloadDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Delivers on the main thread because both handlers change binding views. The subscription
     * lives in disposables, which are disposed in onDestroy.
     */
    private void observeDownload() {
        disposables.add(downloadViewModel.sdCardResult.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDownloadResult, this::onDownloadError));
    }

    private void stopAnimation() {
        frameAnimation.stop();
    }

    /**
     * Resets to the progress layout first, then picks the message by status. Other statuses keep
     * the previous message. A title of progress 3 and total 12 reads "3/12", and a total of 0
     * hides the title.
     */
    private void showProgress(DownloadProgress progress) {
        showError(null);
        binding.progressBar.setMax(progress.getTotalItems());
        binding.progressBar.setProgress(progress.getProgress());
        if(progress.getStatus() == DownloadProgress.DownloadStatus.DOWNLOAD_STARTING ||
        progress.getStatus() == DownloadProgress.DownloadStatus.DOWNLOADING) {
            binding.messageText.setText(translations.getString2("mn_downloading_sketches"));
        }
        if(progress.getStatus() == DownloadProgress.DownloadStatus.UNZIPPING ||
        progress.getStatus() == DownloadProgress.DownloadStatus.UNZIP_STARTED) {
            binding.messageText.setText(translations.getString2("mn_unzipping_sketches"));
        }
        if(progress.getTotalItems() == 0) {
            binding.titleText.setVisibility(View.GONE);
        }
        else {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(String.format(Locale.getDefault(), "%1$d/%2$d",
                    progress.getProgress(), progress.getTotalItems()));
        }
    }

    /**
     * A null argument restores the progress layout. A non-null one hides the bar, shows the error
     * icon, colour and retry button, and translates throwable.getMessage() as a key for the title.
     */
    private void showError(Throwable throwable) {
        if(throwable == null) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.messageText.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_input_hint));
            binding.actionButton.setVisibility(View.GONE);
        }
        else {
            binding.progressBar.setVisibility(View.GONE);
            binding.messageText.setText(translations.getString2("mn_error_downloading_sketches_title"));
            binding.titleText.setText(translations.getString2(throwable.getMessage()));
            binding.titleText.setVisibility(View.VISIBLE);
            binding.messageText.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_error));
            binding.iconImage.setImageResource(R.drawable.ic_fairy_error);
            binding.actionButton.setText(translations.getString2("try_again"));
            binding.actionButton.setVisibility(View.VISIBLE);
        }
    }

    public PublishSubject<Boolean> getDismissSubject() {
        return dismissSubject;
    }

    /**
     * Restarts the animation because the error state replaced the icon, then asks the view model
     * to retry. New results arrive through the existing subscription.
     */
    public void onRetryClick(View view) {

        startAnimation();
        downloadViewModel.retry();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo);

        Bundle bundle = getArguments();
        // Throws an AssertionError if the fragment was created without arguments, for example not
        // through newInstance.
        Assert.assertNotNull(bundle);
        this.cancelable = bundle.getBoolean(KEY_CANCELABLE, false);

        // Activity scope lets the download state outlive this dialog and be shared with anything
        // else using the same activity's provider.
        downloadViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(SdCardViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // DialogFragment creates its dialog before onCreateView, so requireDialog can return it
        // here.
        requireDialog().setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_data_download, container, false);

        // Starts in the progress layout with the retry button hidden.
        showError(null);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Only a cancelable dialog stops the download when it is destroyed. Otherwise the
        // activity-scoped view model keeps it running.
        if(cancelable) {
            downloadViewModel.cancel();
        }
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (binding != null) binding.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissSubject.onNext(Boolean.FALSE);
    }

    @Override
    public void onPause() {
        // Stops frame updates while the dialog is not in the foreground. onResume starts them
        // again.
        stopAnimation();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Subscribes before starting the animation, and runs on every resume.
        observeDownload();
        startAnimation();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.actionButton.setOnClickListener(this::onRetryClick);
    }
}
