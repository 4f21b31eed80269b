/*
 * Runs one content item from the main grid through its overview into the steps screen twice.
 * Online, the steps screen drives StandInProjector by command: the exercise, step and replay are
 * checked on the projector, and each step's clip is checked among the created media players.
 * Offline, after the projector's card id is set to 0, the same Exercise is reopened and the
 * projector's command log is checked. Shared state: players collects every ShadowMediaPlayer,
 * projector holds the commands and position, and Rx computation work runs on
 * JobMainContentTest.clock until tearDown resets RxJava's handlers.
 */
package com.obvira.smartsketcher.ui.activity;

import static com.obvira.smartsketcher.ui.activity.JobMainContentTest.gridItems;
import static com.obvira.smartsketcher.ui.activity.JobMainContentTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.Exercise;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.annotation.GraphicsMode;

import app.core.ImageFiles;
import app.repository.ServerTestBase;
import io.reactivex.plugins.RxJavaPlugins;
import projector.StandInProjector;

/** A content item opens its overview, then its steps play with audio while the projector follows (online) or gets each step image (offline). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // step images go out as RGB 565
public class JobExerciseStepsTest extends ServerTestBase {


    /**
     * Filled by the create listener in setUp; playing() scans it.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private StandInProjector projector;
    private Application app;

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> JobMainContentTest.clock);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Gives the external dir a size for StatFs queries: 1,048,576 blocks, with 524,288 free
        // and 524,288 available.
        ShadowStatFs.registerStats(ImageFiles.getExternalDir(app), 1 << 20, 1 << 19, 1 << 19);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0)); // every clip plays half a second
        DataSource.setFileDescriptorTransform((fd, offset) -> "sound effect " + offset); // raw sound effects, without reflection on FileDescriptor
        projector = StandInProjector.place("00:11:22:33:44:55", "Projector");
    }

    @After
    public void tearDown() {
        // Restores RxJava's default schedulers so the clock does not reach later tests.
        RxJavaPlugins.reset();
    }

    private static File cardDir(Application app) {
        // Card files live under this folder: step clips and previews under S/11, the background
        // clip under A.
        return new File(ImageFiles.getExternalDir(app), "smART sketcher/SD/43");
    }

    /** The name of the card file a started media player plays, or null. */
    private String playing() {
        // Only started players count, so a paused or stopped player is never reported; each is
        // matched by comparing its data source with the one built from a known path.
        for (ShadowMediaPlayer p : players) {
            if (p.getState() != ShadowMediaPlayer.State.STARTED) continue;
            for (String name : new String[] {"house_step_1.wav", "house_step_2.wav", "house_bg.wav", "house_start.wav"}) {
                String path = new File(cardDir(app), (name.equals("house_bg.wav") ? "A/" : "S/11/") + name).getPath();
                if (DataSource.toDataSource(path).equals(p.getDataSource())) return name;
            }
        }
        return null;
    }

    private <T extends android.app.Activity> ActivityController<T> next(android.app.Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Pops started intents until one names the wanted class; intents for other screens are
        // dropped.
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static String count(ExerciseStepsActivity steps) {
        return ((TextView) steps.findViewById(R.id.tv_steps_count)).getText().toString();
    }

    private void tap(ExerciseStepsActivity steps, int id, BooleanSupplier until) throws Exception {
        steps.findViewById(id).performClick();
        runUntil(until, 10000);
    }

    @Test
    public void overviewThenStepsWithAudioOnlineAndOffline() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, MainActivity.intentForNewTask(app)).setup();
        // More than four items must be present so position 4 exists.
        runUntil(() -> gridItems(main.get()) > 4, 60000);
        RecyclerView grid = main.get().findViewById(R.id.rv_sd_card_content);
        // Only bound positions have a view holder, so the grid is scrolled to position 4 before it
        // is looked up.
        grid.scrollToPosition(4);
        runUntil(() -> grid.findViewHolderForAdapterPosition(4) != null, 500);
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iv_rounded_preview_image).performClick();
        main.pause();

        ExerciseOverviewActivity overview = next(main.get(), ExerciseOverviewActivity.class).get();
        // The overview's preview for this item must be on disk under S/11.
        assertTrue(new File(cardDir(app), "S/11/house_preview_5.png").isFile());
        overview.findViewById(R.id.btn_start).performClick();
        ActivityController<ExerciseStepsActivity> online = next(overview, ExerciseStepsActivity.class);
        ExerciseStepsActivity steps = online.get();
        // The counter is one-based while projector.step is zero-based: "1/5" goes with step 0, and
        // "2/5" with step 1 below.
        runUntil(() -> projector.exercise == 11 && "1/5".equals(count(steps)) && "house_step_1.wav".equals(playing()), 10000);

        // Online: the projector is told the exercise and reports where it is; step 1 plays its clip.
        assertTrue(projector.commandLog.contains("2"));
        assertEquals(11, projector.exercise);
        assertEquals("1/5", count(steps));
        assertEquals("house_step_1.wav", playing());
        tap(steps, R.id.ib_exercise_next, () -> projector.step == 1 && "2/5".equals(count(steps)) && "house_step_2.wav".equals(playing()));
        assertEquals(1, projector.step);
        assertEquals("2/5", count(steps));
        assertEquals("house_step_2.wav", playing());
        // Replay keeps step 2 and its clip must be playing again.
        tap(steps, R.id.ib_exercise_replay, () -> projector.commandLog.contains("7") && "house_step_2.wav".equals(playing()));
        assertTrue(projector.commandLog.contains("7"));
        assertEquals("house_step_2.wav", playing());
        tap(steps, R.id.ib_exercise_back, () -> projector.step == 0 && "house_step_1.wav".equals(playing()));
        assertEquals(0, projector.step);
        assertEquals("house_step_1.wav", playing());

        // Offline (no card in the projector): each step image is sent to the projector.
        Exercise exercise = Parcels.unwrap(steps.getIntent().getParcelableExtra("KEY_EXERCISE_ID"));
        // The online screen is torn down before the offline one is built with the same Exercise.
        online.pause().stop().destroy();
        projector.cardId = 0;
        // Only commands logged from here on count for the offline screen.
        int from = projector.commandLog.size();
        ExerciseStepsActivity offline = Robolectric.buildActivity(ExerciseStepsActivity.class,
                ExerciseStepsActivity.newIntent(app, true, false, exercise)).setup().get();
        runUntil(() -> projector.commandLog.subList(from, projector.commandLog.size()).contains("1")
                && offline.findViewById(R.id.ib_exercise_next).isEnabled() && "house_step_1.wav".equals(playing()), 10000);
        assertTrue(projector.commandLog.toString(), projector.commandLog.subList(from, projector.commandLog.size()).contains("1"));
        assertTrue(offline.findViewById(R.id.ib_exercise_next).isEnabled()); // the whole image went out
        assertEquals("house_step_1.wav", playing());
        // Marks the log length so only commands sent after the next tap are checked; either
        // command string is accepted.
        int sends = projector.commandLog.size();
        tap(offline, R.id.ib_exercise_next, () -> projector.commandLog.subList(sends, projector.commandLog.size()).stream()
                .anyMatch(c -> c.equals("1") || c.equals("23")) && "house_step_2.wav".equals(playing()));
        assertTrue(projector.commandLog.subList(sends, projector.commandLog.size()).stream().anyMatch(c -> c.equals("1") || c.equals("23")));
        assertEquals("house_step_2.wav", playing());
    }
}
