/*
 * Follows the not-signed-in welcome path: the "have" button must start the assembly guide, whose
 * ViewPager2 has five pages walked with the forward button. On the fourth page the battery info
 * button must be visible and open a dialog in that page's child fragment manager, closed again
 * with its OK button. Forward on the last page must start pairing with account creation as the
 * next screen. The main looper is idled after each click so posted page changes and fragment
 * transactions run before the checks.
 */
package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.obvira.smartsketcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.dialog.BatteryInfoFragment;

/** Welcome "I have the projector" (not signed in): five guide pages, battery info on page four, then pairing. */
@RunWith(RobolectricTestRunner.class)
public class JobAssemblyGuideTest {


    @Before
    public void setUp() {
        // ShadowMediaPlayer cannot prepare a data source without media info, so each click sound
        // gets a 200 ms clip prepared with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @Test
    public void guideWalksFivePagesShowsBatteryInfoThenOpensPairing() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        welcome.findViewById(R.id.btn_have_ss).performClick();
        Intent guide = shadowOf(welcome).getNextStartedActivity();
        assertEquals(AssembleActivity.class.getName(), guide.getComponent().getClassName());

        AssembleActivity assemble = Robolectric.buildActivity(AssembleActivity.class, guide).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pager = assemble.findViewById(R.id.vp_assemble);
        assertEquals(5, pager.getAdapter().getItemCount());
        // page is the zero-based index expected after each forward click, so the loop ends on
        // index 4, the fifth page.
        for (int page = 1; page < 5; page++) {
            assemble.findViewById(R.id.ib_assembly_forward).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
            if (page == 3) {
                // FragmentStateAdapter tags each page fragment "f" plus its item id; index 3 is
                // the fourth page.
                Fragment four = assemble.getSupportFragmentManager().findFragmentByTag("f" + page);
                View info = four.requireView().findViewById(R.id.iv_assembly_info_btn);
                assertEquals(View.VISIBLE, info.getVisibility());
                info.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertNotNull(four.getChildFragmentManager().findFragmentByTag("TAG_BATTERY_INFO_DIALOG"));
                ((BatteryInfoFragment) four.getChildFragmentManager().findFragmentByTag("TAG_BATTERY_INFO_DIALOG"))
                        .requireView().findViewById(R.id.btn_info_ok).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // One more forward on the last page leaves the guide.
        assemble.findViewById(R.id.ib_assembly_forward).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pairing = shadowOf(assemble).getNextStartedActivity();
        assertEquals(ProjectorPairActivity.class.getName(), pairing.getComponent().getClassName());
        assertEquals(ProjectorPairActivity.NextScreen.ACCOUNT_CREATION, pairing.getSerializableExtra("KEY_NEXT_SCREEN"));
    }
}
