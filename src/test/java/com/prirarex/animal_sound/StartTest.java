/*
 * Smoke test of the launch path: launcher to splash, splash to menu, then each menu button to its
 * screen, checking the first thing each screen shows.
 */
package com.prirarex.animal_sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirarex.kid_learn_english.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesMenuAndMenuOpensBothScreens() {
        Activity splash = AppRun.launcher();
        assertTrue(splash.isFinishing());
        MainMenuActivity menu = AppRun.follow(splash, MainMenuActivity.class).get();
        System.out.println("Started at SplashScreenActivity, reached " + menu.getLocalClassName());

        // follow consumes each started intent, so the mini game's start is taken before the
        // lessons button is pressed.
        menu.findViewById(R.id.buttonMiniGame).performClick();
        MiniGameActivity mini = AppRun.follow(menu, MiniGameActivity.class).get();
        for (int id : new int[] {R.id.main_image1, R.id.main_image2, R.id.main_image3, R.id.main_image4}) {
            assertNotNull(((ImageView) mini.findViewById(id)).getDrawable());
        }
        assertEquals("Your Stars: 0/5", ((TextView) mini.findViewById(R.id.star)).getText().toString());

        menu.findViewById(R.id.buttonEnglishLessons).performClick();
        GameActivity lessons = AppRun.follow(menu, GameActivity.class).get();
        // The lessons screen opens on the first name in engNames.
        assertEquals(lessons.getResources().getStringArray(R.array.engNames)[0],
                ((TextView) lessons.findViewById(R.id.textViewName)).getText().toString());
    }
}
