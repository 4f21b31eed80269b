/*
 * Downloads cards into per-id folders on external storage and reads them back as SdCard objects. A
 * download has two steps: a Retrofit call fetches the card's JSON and writes it to id/id.json,
 * then DownloadTask streams the zip named by that JSON, unzips it and writes version.txt. A card
 * counts as available only when both files exist, so a half-finished download is never loaded.
 * Progress and errors go out on progressSubject and finished cards on cardSubject. downloadCall
 * and downloadTask mark which step is in flight, for isDownloading, cancelDownloads and the
 * connectivity receiver.
 */
package app.repository;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.Log;

import com.obvira.smartsketcher.domain.model.DownloadProgress;
import com.obvira.smartsketcher.domain.model.SdCard;
import com.obvira.smartsketcher.domain.model.SdCardItem;
import com.obvira.smartsketcher.domain.model.SdCardItemAnimation;
import com.obvira.smartsketcher.exception.NoFreeSpaceAvailableException;
import com.obvira.smartsketcher.exception.NoMobileDataDownloadException;
import com.obvira.smartsketcher.exception.SmartSketcherException;

import app.core.ImageFiles;
import app.core.Resource;
import app.core.ZipExtractor;

import api.ApiService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import com.squareup.moshi.Moshi;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import okhttp3.ResponseBody;

public class SdCardRepository {

    private static final String TAG = "p0";

    /**
     * Carries download states and errors as Resource values. Being a PublishSubject, it delivers
     * only what is emitted after an observer subscribes.
     */
    public final PublishSubject<Resource<DownloadProgress>> progressSubject = PublishSubject.create();

    private final ApiService api;
    private final Context context;
    /**
     * Emits each card whose zip task completes. Callers receive this subject when their card is
     * not yet on disk.
     */
    private final PublishSubject<SdCard> cardSubject = PublishSubject.create();

    private final AppPreferences preferences;
    /**
     * Set while the JSON request is in flight and reset to null in each of its callbacks.
     * isDownloading treats a non-null, executed call as busy.
     */
    private Call<ResponseBody> downloadCall;
    /**
     * The running zip task. onPostExecute and onCancelled clear it, and isDownloading ignores it
     * once it is cancelled.
     */
    private DownloadTask downloadTask;


    /**
     * Registered only in downloadSdCard. On any connectivity broadcast while the status is
     * MOBILE_RESTRICTED, it reports the mobile-data error and cancels whichever step exists: the
     * JSON call or the zip task.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (preferences.getNetworkStatus() == AppPreferences.NetworkStatus.MOBILE_RESTRICTED) {
                progressSubject.onNext(new Resource<>(new NoMobileDataDownloadException("mn_error_downloading_sketches_mobile_data_message")));
                if (downloadCall != null && !downloadCall.isCanceled()) {
                    downloadCall.cancel();
                }
                if (downloadTask != null && !downloadTask.isCancelled()) {
                    downloadTask.cancel(true);
                }
            }
        }
    };

    SdCardRepository(Context context,
                     Retrofit remoteDataSource,
                     AppPreferences preferences) {

        api = remoteDataSource.create(ApiService.class);
        this.context = context;
        this.preferences = preferences;

    }


    private boolean hasVersionFile(String cardId) {
        File versionFile = new File(ImageFiles.getExternalDir(context) + "/smART sketcher/SD/" + cardId + "/version.txt");
        return versionFile.exists();
    }

    /**
     * The id/id.json path is also written in downloadSdCard and read in loadSdCard and
     * readTotalFolderSize, so all four must stay in step.
     */
    private boolean hasJsonFile(String cardId) {
        File jsonFile = new File(ImageFiles.getExternalDir(context) + "/smART sketcher/SD/" + cardId + "/" + cardId + ".json");
        return jsonFile.exists();
    }

    /**
     * A card already on disk is emitted at once, after a DOWNLOAD_FINISHED state. Otherwise a
     * download starts unless one is already running, and the caller gets cardSubject. That subject
     * emits whatever card the running task completes, which may be a card other than cardId.
     */
    private ObservableSource fetchCard(String cardId) throws Exception {
        if (isCardAvailable(cardId)) {
            progressSubject.onNext(new Resource<DownloadProgress>(new DownloadProgress(DownloadProgress.DownloadStatus.DOWNLOAD_FINISHED)));
            return Observable.just(loadSdCard(cardId));
        }
        if (!isDownloading()) {
            progressSubject.onNext(new Resource<DownloadProgress>(new DownloadProgress(DownloadProgress.DownloadStatus.DOWNLOAD_STARTING)));
            downloadSdCard(cardId);
        }

        return cardSubject;
    }

    /**
     * Skips the JSON request and starts the zip task straight from the given url, passing 100 as
     * the expected size for the free-space check. A card already on disk is returned without any
     * DOWNLOAD_FINISHED state.
     */
    private ObservableSource fetchCardWithDownload(String cardId, String url, int numOfImages) throws Exception {

        if (isCardAvailable(cardId)) {
            return Observable.just(loadSdCard(cardId));
        }

        if (!isDownloading()) {

            progressSubject.onNext(new Resource<DownloadProgress>(new DownloadProgress(DownloadProgress.DownloadStatus.DOWNLOAD_STARTING)));
            progressSubject.onNext(new Resource<DownloadProgress>(new DownloadProgress(DownloadProgress.DownloadStatus.DOWNLOADING, 5, 0)));
            startDownload(url, numOfImages + "", 100);
        }
        return cardSubject;
    }

    private void registerConnectivityReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(connectivityReceiver, intentFilter);
    }

    /**
     * Chooses the mobile-data message when the network status is MOBILE_RESTRICTED, and the
     * generic download message otherwise.
     */
    private void reportDownloadError() {
        if (preferences.getNetworkStatus() == AppPreferences.NetworkStatus.MOBILE_RESTRICTED) {
            progressSubject.onNext(new Resource<DownloadProgress>(new NoMobileDataDownloadException("mn_error_downloading_sketches_mobile_data_message")));
        } else {
            progressSubject.onNext(new Resource<DownloadProgress>(new SmartSketcherException("mn_error_downloading_sketches_message")));
        }
    }

    private void unregisterConnectivityReceiver() {
        try {
            context.unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            // the receiver may not be registered
        }
    }

    /**
     * DownloadTask takes String parameters, so the image count and expected size are turned into
     * text. doInBackground reads them back by position: url, count, size.
     */
    private void startDownload(String url, String numOfImages, int expectedSize) {
        this.downloadTask = new DownloadTask();
        this.downloadTask.execute(url, numOfImages, String.valueOf(expectedSize));
    }

    /**
     * Fails fast under MOBILE_RESTRICTED. Otherwise the receiver is registered before the request
     * is enqueued, so a network change during either step can cancel it.
     */
    private void downloadSdCard(String cardId) {
        if (preferences.getNetworkStatus() == AppPreferences.NetworkStatus.MOBILE_RESTRICTED) {
            progressSubject.onNext(new Resource<DownloadProgress>(new NoMobileDataDownloadException("mn_error_downloading_sketches_mobile_data_message")));
            return;
        }
        registerConnectivityReceiver();
        downloadCall = api.getSdCardArchive(cardId);
        downloadCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                unregisterConnectivityReceiver();
                reportDownloadError();
                downloadCall = null;
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Once the zip task starts, it takes over the receiver and unregisters it
                    // itself. The finally block unregisters only when no task took over.
                    boolean taskStarted = false;

                    try {
                        progressSubject.onNext(new Resource<DownloadProgress>(new DownloadProgress(DownloadProgress.DownloadStatus.DOWNLOADING)));

                        String body = response.body().string();
                        final JSONObject baseObject = parseJsonData(body);

                        File cardsFolder = new File(ImageFiles.getExternalDir(context) + "/smART sketcher/SD/" + cardId + "/");
                        ImageFiles.writeText(cardsFolder, baseObject.toString(), cardId + ".json");

                        // Reads back the file just written. A missing totalFolderSize key throws
                        // JSONException, which is reported as a download error.
                        int totalFolderSize = readTotalFolderSize(cardId);

                        final SdCard sdCard = loadSdCard(cardId);
                        if (sdCard != null) {
                            progressSubject.onNext(new Resource<DownloadProgress>(new DownloadProgress(DownloadProgress.DownloadStatus.DOWNLOADING, sdCard.getNumOfImages(), 0)));
                            // DownloadTask takes its folder name from this URL's file name, so the
                            // zip unpacks into the folder named after the card's id.
                            startDownload(sdCard.getBaseUrl() + sdCard.getId().toString() + ".zip", sdCard.getNumOfImages().toString(), totalFolderSize);
                            taskStarted = true;
                        } else {
                            reportDownloadError();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        reportDownloadError();
                    } catch (JSONException | NullPointerException ex) {
                        reportDownloadError();
                    } finally {
                        if (!taskStarted) {
                            unregisterConnectivityReceiver();
                        }
                        downloadCall = null;
                    }
                } else {
                    unregisterConnectivityReceiver();
                    reportDownloadError();
                    downloadCall = null;
                }
            }

        });
    }

    /**
     * For every item with an animations object in the matching images entry, builds one animation
     * per step image that has a non-null entry keyed by that step's name. Items without an
     * animations object keep their current list. For example, steps [a, b, c] with animations {b:
     * {...}} yield one animation starting at index 1.
     */
    private void attachAnimations(JSONObject baseObject, SdCard sdCard) throws JSONException, IOException {
        if (sdCard == null || baseObject == null)
            return;

        JSONArray imgObjects = baseObject.getJSONArray("images");

        final Moshi jsonHelper = new Moshi.Builder().build();

        // Items and images are paired by index. If there are fewer images than items,
        // getJSONObject throws, and loadSdCard turns that into an empty SdCard.
        for (int i = 0; i < sdCard.getItems().size(); i++) {

            JSONObject imgObj = imgObjects.getJSONObject(i);
            JSONObject animObject = imgObj.optJSONObject("animations");

            if (animObject != null) {
                List<SdCardItemAnimation> animationList = new ArrayList<>();
                SdCardItem sdCardItem = sdCard.getItems().get(i);

                for (String step : sdCard.getItems().get(i).getStepImages()) {
                    if (animObject.isNull(step)) continue;

                    JSONObject animObject2 = animObject.getJSONObject(step);

                    final SdCardItemAnimation animation = jsonHelper.adapter(SdCardItemAnimation.class).fromJson(animObject2.toString());

                    // indexOf returns the first match, so if a step name appears twice, both
                    // animations get the earlier index.
                    int stepIndex = sdCardItem.getStepImages().indexOf(step);
                    if (animation != null) {
                        animation.setAnimationStartIndex(stepIndex);
                        animationList.add(animation);
                    }
                }

                sdCard.getItems().get(i).setAnimationList(animationList);
            }
        }
    }

    /**
     * Unwraps a top-level data envelope when one is present. {"data":{...}} yields the inner
     * object, and a plain object is returned as is. The server reply and the stored file therefore
     * parse the same way.
     */
    private JSONObject parseJsonData(String body) throws JSONException {
        final JSONObject baseObject = new JSONObject(body);
        if (baseObject.has("data")) {
            return baseObject.getJSONObject("data");
        }
        return baseObject;
    }

    /**
     * A missing JSON file, or JSON that fails to parse, yields an empty SdCard instead of an
     * exception.
     */
    private SdCard loadSdCard(String cardId) {
        if (!hasJsonFile(cardId)) {
            return new SdCard();
        } else {
            String jsonData;
            File jsonPath = new File(ImageFiles.getExternalDir(context) + "/smART sketcher/SD/" + cardId + "/" + cardId + ".json");
            jsonData = ImageFiles.readText(jsonPath);

            final Moshi jsonHelper = new Moshi.Builder().build();
            try {
                final JSONObject baseObject = parseJsonData(jsonData);
                SdCard sdCard = jsonHelper.adapter(SdCard.class).fromJson(baseObject.toString());
                attachAnimations(baseObject, sdCard);

                return sdCard;
            } catch (JSONException | IOException e) {
                e.printStackTrace();
                return new SdCard();
            }
        }
    }

    private int readTotalFolderSize(String cardId) throws JSONException, IOException {
        File jsonPath = new File(ImageFiles.getExternalDir(context) + "/smART sketcher/SD/" + cardId + "/" + cardId + ".json");
        String jsonData = ImageFiles.readText(jsonPath);
        final JSONObject baseObject = parseJsonData(jsonData);
        return baseObject.getInt("totalFolderSize");
    }


    public boolean isCardAvailable(String cardId) {
        return hasVersionFile(cardId) && hasJsonFile(cardId);
    }

    /**
     * Only numeric ids of 10000 or more are legacy. For example, "12345" is legacy, "42" is not,
     * "abc" is not, and a number too large for int fails parsing and is not legacy either.
     */
    public boolean isLegacyId(String cardId) {
        try {
            int id = Integer.parseInt(cardId);
            return id >= 10_000;
        } catch (Exception ex) {
            return false;
        }
    }

    public Observable<List<SdCard>> getSdCards() {
        return Observable.just(loadAllCards());
    }

    /**
     * Deferring means the disk check and any download start happen at each subscription, not when
     * getCard is called.
     */
    public Observable<SdCard> getCard(final String cardId) {
        return Observable.defer(() -> fetchCard(cardId));
    }

    public Observable<SdCard> getCardWithDownload(final String cardId, final String url, final int numOfImages) {
        return Observable.defer(() -> fetchCardWithDownload(cardId, url, numOfImages));
    }

    /**
     * Also called from inside DownloadTask itself. cancel(true) interrupts the task and makes
     * AsyncTask run onCancelled, which deletes the folder, instead of onPostExecute. downloadTask
     * is left for onCancelled to clear.
     */
    public void cancelDownloads() {
        if (downloadCall != null && !downloadCall.isCanceled()) {
            downloadCall.cancel();
            downloadCall = null;
        }

        if (downloadTask != null && !downloadTask.isCancelled()) {
            ZipExtractor.cancel();
            downloadTask.cancel(true);
        }
    }

    /**
     * Only folders with both marker files and a non-legacy name are parsed. Incomplete downloads
     * and legacy ids are skipped.
     */
    public List<SdCard> loadAllCards() {
        List<SdCard> cards = new ArrayList<>();

        final File[] subdirs = ImageFiles.listSubDirs(ImageFiles.getExternalDir(context) + "/smART sketcher/SD//");
        if (subdirs != null) {
            for (File dir : subdirs) {

                String dirName = dir.getName();
                if (isCardAvailable(dirName) && !isLegacyId(dirName)) {
                    SdCard sdCard = loadSdCard(dirName);
                    cards.add(sdCard);
                }
            }
        }

        return cards;
    }

    /**
     * Applies the same filter as loadAllCards but returns the folder names without parsing any
     * JSON.
     */
    public List<String> listCardNames() {
        List<String> names = new ArrayList<>();

        final File[] subdirs = ImageFiles.listSubDirs(ImageFiles.getExternalDir(context) + "/smART sketcher/SD//");
        if (subdirs != null) {
            for (File dir : subdirs) {
                String dirName = dir.getName();
                if (isCardAvailable(dirName) && !isLegacyId(dirName)) {
                    names.add(dirName);
                }
            }
        }
        return names;
    }

    public boolean isDownloading() {
        boolean isRestDownloading = downloadCall != null && downloadCall.isExecuted();
        boolean isAsyncDownloading = downloadTask != null && !downloadTask.isCancelled();
        return isRestDownloading || isAsyncDownloading;
    }

    private class DownloadTask extends AsyncTask<String, String, String> {

        /**
         * Written on the background thread and read in the main-thread callbacks. downloadCardId
         * is empty until the URL has been parsed.
         */
        String downloadCardId = "";
        int numOfImages = 0;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        File fileLoc = null;
        boolean downloadSuccess = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... aurl) {
            fileLoc = null;

            try {
                if (isCancelled()) {
                    unregisterConnectivityReceiver();

                    return null;
                }

                // aurl[0] is the zip URL, aurl[1] the image count and aurl[2] the expected size,
                // as passed by startDownload.
                URL u = new URL(aurl[0]);
                numOfImages = Integer.valueOf(aurl[1]);
                int expectedSize = Integer.valueOf(aurl[2]);

                URLConnection connection = u.openConnection();
                connection.connect();
                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int zipSize = connection.getContentLength();

                long freeSpaceBytes = ImageFiles.availableBytes(ImageFiles.getExternalDir(context));

                Log.d(TAG, "Free space: " + ImageFiles.bytesToMb(freeSpaceBytes));
                Log.d(TAG, "Zip file size: " + ImageFiles.bytesToMb(zipSize));
                Log.d(TAG, "Expected size: " + expectedSize);

                // The zip size and free bytes are converted with bytesToMb, and the expected size
                // is added directly. If the zip converts to 52 and free space to 120, an expected
                // size of 100 gives 152 > 120 and the download is refused.
                if (ImageFiles.bytesToMb(zipSize) + expectedSize > ImageFiles.bytesToMb(freeSpaceBytes)) {
                    unregisterConnectivityReceiver();

                    progressSubject.onNext(new Resource<DownloadProgress>(new NoFreeSpaceAvailableException("mn_error_downloading_sketches_no_space_message")));
                    cancelDownloads();
                    return null;
                }

                String fileUrl = aurl[0];
                fileUrl = fileUrl.substring(fileUrl.lastIndexOf('/') + 1);
                // "<id>.zip" -> folder <id>
                String fileName = fileUrl.substring(0, fileUrl.lastIndexOf('.'));
                downloadCardId = fileName;

                inputStream = new BufferedInputStream(u.openStream());
                fileLoc = new File(ImageFiles.getExternalDir(context) + "/smART sketcher/SD/" + fileName + "/");
                if (!fileLoc.exists()) {
                    fileLoc.mkdirs();
                } else {
                    Log.d(TAG, "dir. already exists");
                }
                String fileLocation = fileLoc.toString();

                outputStream = new FileOutputStream(fileLocation + "/" + fileUrl);

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                int prevPercentage = 0;

                // Publishes 0 before any bytes arrive, so observers see the start even when the
                // size is unknown.
                publishProgress(String.valueOf(0));

                while ((count = inputStream.read(data)) != -1) {
                    if (isCancelled()) {
                        outputStream.flush();
                        outputStream.close();
                        inputStream.close();

                        return null;
                    }

                    total += count;
                    // total is a long, so total * 100 cannot overflow for large files. With a
                    // zipSize of 2048, the first 1024-byte read gives 50. An unknown size of -1
                    // keeps the value at 0, so nothing is published after the initial 0.
                    int percentage = zipSize > 0 ? (int) (total * 100 / zipSize) : 0;
                    if (prevPercentage != percentage) {
                        publishProgress(String.valueOf(percentage));
                        prevPercentage = percentage;
                    }

                    outputStream.write(data, 0, count);
                }

                outputStream.flush();
                outputStream.close();
                inputStream.close();

                // The network part is finished, so connectivity changes must no longer cancel the
                // local unzip.
                unregisterConnectivityReceiver();

                //unzip
                if (ZipExtractor.unzip(fileLocation + "/" + fileUrl, fileLocation + "/")) {
                    //delete .zip file
                    File zipFile = new File(ImageFiles.getExternalDir(context) + "/smART sketcher/SD/" + fileName + "/" + fileUrl);
                    // The zip is removed and version.txt written only after a successful unzip. A
                    // failed unzip therefore leaves the card unavailable, and onPostExecute emits
                    // nothing.
                    zipFile.delete();
                    //write current version to version.txt
                    ImageFiles.writeText(fileLoc, "ver 1.0", "version.txt");
                    downloadSuccess = true;
                }

            } catch (Exception ex) {
                unregisterConnectivityReceiver();

                // Cancelling its own task means onPostExecute is skipped and onCancelled runs.
                cancelDownloads();
                reportDownloadError();
                Log.e(TAG, "exception", ex);

                downloadSuccess = false;

                try {
                    if (outputStream != null) {
                        outputStream.flush();
                        outputStream.close();
                    }

                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "inner exception", e);
                }

                // delete the target directory if one was set
                if (fileLoc != null ) {
                    Log.d(TAG, "deleting SD folder - " + downloadCardId + " from local storage", ex);
                    // fileLoc is still null when the URL, the connection or the space check fails,
                    // so those failures delete nothing from disk.
                    ImageFiles.deleteRecursively(fileLoc);
                }
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            if (!isCancelled()) {
                // Converts the percentage into a count of images. At 50% of 24 images this reports
                // 12. Integer division rounds down, so 33% of 10 reports 3.
                progressSubject.onNext(new Resource<DownloadProgress>(new DownloadProgress(DownloadProgress.DownloadStatus.DOWNLOADING, numOfImages, Integer.parseInt(progress[0]) * numOfImages / 100)));
            }
        }

        @Override
        protected void onPostExecute(String unused) {
            unregisterConnectivityReceiver();

            if (isCancelled()) {
                return;
            }

            // Both marker files must exist in the folder named after the URL. Only then do the
            // full count, DOWNLOAD_FINISHED and the card go out, in that order.
            if (isCardAvailable(downloadCardId)) {
                progressSubject.onNext(new Resource<DownloadProgress>(new DownloadProgress(DownloadProgress.DownloadStatus.DOWNLOADING, numOfImages, numOfImages)));
                progressSubject.onNext(new Resource<DownloadProgress>(new DownloadProgress(DownloadProgress.DownloadStatus.DOWNLOAD_FINISHED)));

                cardSubject.onNext(loadSdCard(downloadCardId));
            }
            downloadTask = null;
        }

        @Override
        protected void onCancelled() {
            Log.d(TAG, "Cancel SD download");
            unregisterConnectivityReceiver();

            ZipExtractor.cancel();
            if (fileLoc != null && fileLoc.exists()) {
                Log.d(TAG, "Cleanup SD download");
                // AsyncTask runs onCancelled on the main thread, so the recursive delete is moved
                // to the io scheduler.
                Completable.fromAction(() -> deleteTargetDir()).subscribeOn(Schedulers.io()).subscribe();
            }
            downloadTask = null;
        }

        private void deleteTargetDir() {
            ImageFiles.deleteRecursively(fileLoc);
        }
    }
}
