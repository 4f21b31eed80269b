/*
 * Drives MainActivity under Robolectric against the test server from ServerTestBase and a
 * projector placed in setUp, checking which fragment fills the main content container. setUp sends
 * RxJava's computation scheduler to the shared TestScheduler, grants the Bluetooth and location
 * permissions, registers free space for the image directory and fakes media playback. tearDown
 * resets the RxJava hooks so later tests get their normal schedulers. Each test builds the
 * activity, then calls runUntil, which advances that scheduler by elapsed wall time and drains the
 * main looper until a condition holds. It then asserts on the content fragment, the grid count,
 * the recorded download progress or the dialogs shown.
 */
package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.DownloadProgress;
import com.obvira.smartsketcher.ui.fragment.MainNoSdCardFragment;
import com.obvira.smartsketcher.ui.fragment.MainSdCardContentFragment;
import com.obvira.smartsketcher.ui.fragment.PremiumContentFragment;
import com.obvira.smartsketcher.viewmodel.SdCardViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import app.core.ImageFiles;
import app.dialog.DataDownloadDialog;
import app.repository.ServerTestBase;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import projector.StandInProjector;

/** The main screen pairs with the projector, downloads the reported card's content with progress and shows it. */
@RunWith(RobolectricTestRunner.class)
public class JobMainContentTest extends ServerTestBase {

    /**
     * Static so that the static runUntil can advance it; one instance is shared by every test and
     * installed again as the computation scheduler in each setUp.
     */
    static final TestScheduler clock = new TestScheduler();
    StandInProjector projector;

    @Before
    public void setUp() {
        // Every computation-scheduler lookup returns clock, so timers scheduled there fire only
        // when runUntil advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The registered stats give 1 << 20 = 1048576 total blocks, with 1 << 19 = 524288 both
        // free and available.
        ShadowStatFs.registerStats(ImageFiles.getExternalDir(app), 1 << 20, 1 << 19, 1 << 19); // free space
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0)); // every sound plays half a second
        DataSource.setFileDescriptorTransform((fd, offset) -> "sound effect " + offset); // without reflection on FileDescriptor
        // Placed before any activity is built so the scan it starts can find it; tests change
        // cardId before building the activity to choose which card is reported.
        projector = StandInProjector.place("00:11:22:33:44:55", "Projector");
    }

    @After
    public void tearDown() {
        // Removes the scheduler handler so this TestScheduler does not carry over into other test
        // classes.
        RxJavaPlugins.reset();
    }

    /**
     * Runs the app's clock with real time, as on a phone, and its main thread (while the server and download
     * threads work) until done, for at most maxMillis.
     */
    static void runUntil(BooleanSupplier done, long maxMillis) throws InterruptedException {
        long start = System.currentTimeMillis();
        // done is checked before each pass, so a condition already true returns at once without
        // advancing anything; the loop stops quietly after maxMillis, which is why every caller
        // asserts the condition again afterwards.
        for (long now = start, then; now - start < maxMillis && !done.getAsBoolean(); ) {
            Thread.sleep(2);
            then = now;
            now = System.currentTimeMillis();
            // Advancing by the measured gap keeps app timers in step with the server and download
            // threads, which run on real time; if 3 ms passed since the last pass, clock moves 3
            // ms.
            clock.advanceTimeBy(now - then, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Fragment content(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_main_content_container);
    }

    static int gridItems(MainActivity activity) {
        Fragment fragment = content(activity);
        // Returns -1 while the content is another fragment or its view is not created yet, so a
        // wait on gridItems > 4 stays false until the grid exists.
        if (!(fragment instanceof MainSdCardContentFragment) || fragment.getView() == null) return -1;
        RecyclerView grid = fragment.getView().findViewById(R.id.rv_sd_card_content);
        // -1 also covers a grid with no adapter yet, so callers never see a count from a grid that
        // is not bound.
        return grid.getAdapter() == null ? -1 : grid.getAdapter().getItemCount();
    }

    @Test
    public void reportedCardIsDownloadedWithProgressAndItsExercisesShown() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, MainActivity.intentForNewTask(RuntimeEnvironment.getApplication())).setup().get();
        List<DownloadProgress> progress = new ArrayList<>();
        // Records every DownloadProgress emitted, in order, so the last element is the final
        // status; null values are kept, which is why the check below tests p != null.
        new ViewModelProvider(activity, activity.viewModelFactory).get(SdCardViewModel.class).sdCardResult
                .subscribe(r -> progress.add(r.getValue()));
        List<Fragment> shown = new ArrayList<>();
        // The true argument registers recursively, so fragments of child managers are recorded
        // too; the list keeps the download dialog even after it has been dismissed.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                shown.add(f);
            }
        }, true);

        // Waits up to 60 s of wall time for more than four grid items, that is, for the card's
        // exercises to follow the advert entries.
        runUntil(() -> gridItems(activity) > 4, 60000);

        assertTrue(content(activity) instanceof MainSdCardContentFragment);
        assertEquals(4 + 2, gridItems(activity)); // trial: four premium adverts, then the card's two exercises
        assertTrue(shown.stream().anyMatch(f -> f instanceof DataDownloadDialog));
        // A DOWNLOADING event with both total and progress equal to 2 shows the counter reached
        // the last of the two items.
        assertTrue(progress.stream().anyMatch(p -> p != null && p.getStatus() == DownloadProgress.DownloadStatus.DOWNLOADING
                && p.getTotalItems() == 2 && p.getProgress() == 2));
        assertEquals(DownloadProgress.DownloadStatus.DOWNLOAD_FINISHED, progress.get(progress.size() - 1).getStatus());
        // The download dialog must not only have been shown but also be gone once the download has
        // finished.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(DataDownloadDialog.TAG) == null);
    }

    @Test
    public void withoutACardTheInsertCardScreenShows() throws Exception {
        // The test expects a reported card id of 0 to lead to MainNoSdCardFragment.
        projector.cardId = 0;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, MainActivity.intentForNewTask(RuntimeEnvironment.getApplication())).setup().get();
        runUntil(() -> content(activity) instanceof MainNoSdCardFragment, 10000);
        assertTrue(content(activity) instanceof MainNoSdCardFragment);
    }

    @Test
    public void inTrialAnAdvertTapOpensThePremiumContent() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, MainActivity.intentForNewTask(RuntimeEnvironment.getApplication())).setup().get();
        runUntil(() -> gridItems(activity) > 4, 60000);
        RecyclerView grid = activity.findViewById(R.id.rv_sd_card_content);
        // Position 0 is the first entry in trial mode; the click goes to its preview image view
        // rather than to the row itself.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_rounded_preview_image).performClick();
        runUntil(() -> content(activity) instanceof PremiumContentFragment, 1000);
        assertTrue(content(activity) instanceof PremiumContentFragment);
    }

    @Test
    public void aCardTheServerLacksShowsTheDownloadErrorWithRetry() throws Exception {
        // Card id 99 is one the test server has no content for, so the download cannot succeed.
        projector.cardId = 99;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, MainActivity.intentForNewTask(RuntimeEnvironment.getApplication())).setup().get();
        BooleanSupplier retryShown = () -> {
            Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(DataDownloadDialog.TAG);
            // The dialog must exist, have its view created, and show the try-again button as
            // VISIBLE.
            return dialog != null && dialog.getView() != null
                    && dialog.getView().findViewById(R.id.btn_data_download_try_again).getVisibility() == android.view.View.VISIBLE;
        };
        runUntil(retryShown, 10000);
        assertTrue(retryShown.getAsBoolean());
        // <= 0 accepts both -1, when no grid is shown, and a grid with no entries.
        assertTrue(gridItems(activity) <= 0); // nothing to show
    }
}
