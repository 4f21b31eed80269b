package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.Kid;
import com.obvira.smartsketcher.domain.model.User;
import com.obvira.smartsketcher.ui.customview.TextInputView;
import com.obvira.smartsketcher.viewmodel.KidSetupViewModel;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.dialog.ProfileEditDialog;
import request.CreateKidRequest;
import touch.DragDeleteCallback;

/** From the main screen's profile view a second kid is added, edited, selected and deleted, on the server and on screen. */
@RunWith(RobolectricTestRunner.class)
public class JobKidProfilesTest extends JobAccountTestBase {

    private ActivityController<MainActivity> main;
    private ProfileEditDialog dialog;

    /** The main screen the sign-in opened, resumed with the projector connected through its own view model. */
    private void openMain(Intent intent) {
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        connect(main, main.get().viewModelFactory);
    }

    /** Taps the profile view; the profile dialog slides down listing the kids. */
    private void openDialog() {
        click(main.get(), R.id.v_current_profile);
        waitFor(() -> (dialog = fragment(main.get(), ProfileEditDialog.TAG)) != null && dialog.getView() != null);
    }

    private RecyclerView.ViewHolder row(int position) {
        return ((RecyclerView) dialog.getView().findViewById(R.id.rv_profiles_edit)).findViewHolderForAdapterPosition(position);
    }

    /** The kids' names the dialog's list shows (its last row is the add slot). */
    private List<String> shownKids() {
        RecyclerView list = dialog.getView().findViewById(R.id.rv_profiles_edit);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            names.add(row == null ? null : ((TextView) row.itemView.findViewById(R.id.tv_sub_text)).getText().toString());
        }
        return names;
    }

    private void waitForShownKids(String... names) {
        waitFor(() -> shownKids().equals(Arrays.asList(names)) && row(names.length) != null);
    }

    /** Fills the short profile form (details, avatar, interests) and sends it. */
    private static ProfileCreationActivity fillProfileForm(Intent form, String name) {
        assertStarted(ProfileCreationActivity.class, form);
        ProfileCreationActivity screen = Robolectric.buildActivity(ProfileCreationActivity.class, form).setup().get();
        idle();
        type(screen, R.id.et_nickname, name);
        ((TextInputView) screen.findViewById(R.id.et_birth_year)).setDisplayText("2017");
        click(screen, R.id.btn_prfl_next);
        waitFor(() -> screen.findViewById(R.id.btn_acc_create) != null);
        click(screen, R.id.avatar_2);
        click(screen, R.id.btn_acc_create);
        waitFor(() -> screen.findViewById(R.id.btn_create_profile) != null);
        click(screen, R.id.iv_interest_1);
        click(screen, R.id.btn_create_profile);
        return screen;
    }

    /** The dialog opened the form; the main screen is paused under it and resumes when the form ends with RESULT_OK. */
    private void runProfileForm(String name) {
        Intent form = nextStarted(main.get());
        // As on a phone, the kid count arrives (an edit tap leaves edit mode with it) before the form covers the screen.
        waitFor(() -> !dialog.getView().findViewById(R.id.ll_drag_text_container).isShown());
        main.pause();
        ProfileCreationActivity screen = fillProfileForm(form, name);
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        main.resume();
    }

    private String mainProfileName() {
        return ((TextView) main.get().findViewById(R.id.v_current_profile).findViewById(R.id.tv_nickname)).getText().toString();
    }

    /** The current kid as stored on the phone, read through a view model of its own (not the main screen's). */
    private String storedCurrentKid() {
        KidSetupViewModel kids = new ViewModelProvider(new ViewModelStore(), main.get().viewModelFactory).get(KidSetupViewModel.class);
        String[] name = new String[1];
        kids.kid.subscribe(r -> name[0] = r.getValue() == null ? "" : r.getValue().name);
        kids.loadCurrentKid();
        waitFor(() -> name[0] != null);
        return name[0];
    }

    @Test
    public void secondKidIsAddedEditedSelectedAndDeleted() throws Exception {
        createAccount("kids@example.org", "secret1", "Kim");
        followActivationLink("kids@example.org");
        Intent home = nextStarted(signIn("kids@example.org", "secret1"));
        assertStarted(MainActivity.class, home);
        openMain(home);
        openDialog();
        waitForShownKids("Kim");

        // add: the add slot opens the form
        row(1).itemView.findViewById(R.id.iv_profile_add).performClick();
        runProfileForm("Lia");
        assertEquals(Arrays.asList("Kim", "Lia"), server.kidNames("kids@example.org"));
        waitForShownKids("Kim", "Lia");

        // edit: edit mode, tap the new kid
        click(dialog.getView(), R.id.iv_profile_edit_settings);
        waitFor(() -> dialog.getView().findViewById(R.id.ll_drag_text_container).isShown());
        row(1).itemView.findViewById(R.id.iv_profile_avatar).performClick();
        runProfileForm("Lea");
        assertEquals(Arrays.asList("Kim", "Lea"), server.kidNames("kids@example.org"));
        waitForShownKids("Kim", "Lea");

        // select: a tap outside edit mode; the dialog slides up and closes, the main screen shows the kid
        assertEquals("Kim", mainProfileName());
        row(1).itemView.findViewById(R.id.iv_profile_avatar).performClick();
        waitFor(() -> "Lea".equals(storedCurrentKid())); // stored while the dialog slides up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // closed before its delayed window set-up runs
        waitFor(() -> fragment(main.get(), ProfileEditDialog.TAG) == null);
        waitFor(() -> "Lea".equals(mainProfileName()));

        // delete: edit mode, the row dropped on the bin
        openDialog();
        waitForShownKids("Kim", "Lea");
        click(dialog.getView(), R.id.iv_profile_edit_settings);
        waitFor(() -> dialog.getView().findViewById(R.id.ll_drag_text_container).isShown());
        Field helper = ProfileEditDialog.class.getDeclaredField("scrollHelper");
        helper.setAccessible(true);
        ((DragDeleteCallback) helper.get(dialog)).deletePositions.onNext(1);
        waitFor(() -> server.kidNames("kids@example.org").size() == 1);
        assertEquals(Arrays.asList("Kim"), server.kidNames("kids@example.org"));
        waitForShownKids("Kim");
    }

    @Test
    public void aKidBeyondTheServersLimitIsRefused() throws Exception { // 831
        String userId = createAccount("many@example.org", "secret1", "Kim");
        followActivationLink("many@example.org");
        User user = new User(userId, "many@example.org", true, "en", "Ann", "Lee", true);
        for (String name : new String[]{"Ben", "Cy", "Dan", "Eve"}) {
            api.createKid(CreateKidRequest.from(user, new Kid(userId, null, name, "boy", 2016, 1, null, false))).blockingFirst();
        }
        openMain(nextStarted(signIn("many@example.org", "secret1")));
        openDialog();
        RecyclerView list = dialog.getView().findViewById(R.id.rv_profiles_edit);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        list.scrollToPosition(5); // to the add slot
        waitFor(() -> row(5) != null);
        row(5).itemView.findViewById(R.id.iv_profile_add).performClick();
        ProfileCreationActivity screen = fillProfileForm(nextStarted(main.get()), "Six");
        assertEquals("prf_max_profiles_error", shownMessage(screen));
        assertEquals(5, server.kidNames("many@example.org").size());
    }

    private static void click(android.view.View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }
}
