package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.Kid;
import com.obvira.smartsketcher.ui.customview.TextInputView;
import com.obvira.smartsketcher.viewmodel.KidSetupViewModel;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.dialog.ProfileEditDialog;
import touch.DragDeleteCallback;

/** Job 13: from the profile dialog a second kid is added, edited, selected and deleted, on the server and on screen. */
@RunWith(RobolectricTestRunner.class)
public class JobKidProfilesTest extends JobAccountTestBase {

    private ActivityController<FragmentActivity> hostController;
    private FragmentActivity host;
    private ProfileEditDialog dialog;

    private RecyclerView list() {
        return dialog.getView().findViewById(R.id.rv_profiles_edit);
    }

    private void openDialog() {
        dialog = ProfileEditDialog.newInstance();
        dialog.show(host.getSupportFragmentManager(), ProfileEditDialog.TAG);
        settle();
    }

    /** The dialog slides in and sets up its window a second after it resumes, before the user taps. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private void waitForRows(int kids) {
        waitFor(() -> list().getAdapter().getItemCount() == kids + 1 && list().findViewHolderForAdapterPosition(kids) != null);
    }

    /** Runs the short profile form (details, avatar, interests) the dialog opened; it ends with RESULT_OK. */
    private void runProfileForm(Intent form, String name) {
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
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(screen).getResultCode());
        hostController.pause().resume(); // back from the form: the dialog reloads the profiles
        settle();
    }

    private String currentName() {
        Kid kid = currentKid();
        return kid == null ? null : kid.name;
    }

    private Kid currentKid() {
        KidSetupViewModel profiles = new ViewModelProvider(host, factory()).get(KidSetupViewModel.class);
        Kid[] current = new Kid[1];
        profiles.kid.subscribe(r -> current[0] = r.getValue());
        profiles.loadCurrentKid();
        for (int i = 0; i < 100 && current[0] == null; i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return current[0];
    }

    private ViewModelProvider.Factory factory() {
        try {
            Field f = ProfileEditDialog.class.getDeclaredField("viewModelFactory");
            f.setAccessible(true);
            return (ViewModelProvider.Factory) f.get(dialog);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void secondKidIsAddedEditedSelectedAndDeleted() throws Exception {
        createAccount("kids@example.org", "secret1", "Kim");
        followActivationLink("kids@example.org");
        assertStarted(MainActivity.class, nextStarted(signIn("kids@example.org", "secret1")));

        hostController = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = hostController.get();
        openDialog();
        waitForRows(1);

        // add
        list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_profile_add).performClick();
        runProfileForm(org.robolectric.Shadows.shadowOf(host).getNextStartedActivity(), "Lia");
        assertEquals(Arrays.asList("Kim", "Lia"), server.kidNames("kids@example.org"));

        // edit: edit mode, tap the new kid
        waitForRows(2);
        click(dialog.getView(), R.id.iv_profile_edit_settings);
        waitFor(() -> dialog.getView().findViewById(R.id.ll_drag_text_container).isShown());
        list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_profile_avatar).performClick();
        runProfileForm(org.robolectric.Shadows.shadowOf(host).getNextStartedActivity(), "Lea");
        assertEquals(Arrays.asList("Kim", "Lea"), server.kidNames("kids@example.org"));

        // select: tap outside edit mode; the dialog closes
        waitForRows(2);
        assertEquals("Kim", currentName());
        list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_profile_avatar).performClick();
        waitFor(() -> "Lea".equals(currentName()));
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag(ProfileEditDialog.TAG) == null);

        // delete: edit mode, the row dropped on the bin
        openDialog();
        waitForRows(2);
        click(dialog.getView(), R.id.iv_profile_edit_settings);
        Field helper = ProfileEditDialog.class.getDeclaredField("scrollHelper");
        helper.setAccessible(true);
        waitFor(() -> {
            try {
                return helper.get(dialog) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        ((DragDeleteCallback) helper.get(dialog)).deletePositions.onNext(1);
        waitFor(() -> server.kidNames("kids@example.org").size() == 1);
        assertEquals(Arrays.asList("Kim"), server.kidNames("kids@example.org"));
        waitFor(() -> "Kim".equals(currentName()));
        hostController.pause().resume(); // the dialog lists the kids again when it next resumes
        settle();
        waitForRows(1);
    }

    private static void click(android.view.View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }
}
