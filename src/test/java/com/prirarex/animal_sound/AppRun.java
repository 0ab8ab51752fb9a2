/*
 * Helpers that move through the app the way a user does. launcher finds the launch screen through
 * the manifest, follow takes the intent a screen just started and brings that screen up, and
 * fromMenu joins both to press a menu button. field reads private state for assertions, and
 * CountingAd lets a test set whether an ad starts ready.
 */
package com.prirarex.animal_sound;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

/** Runs the app's screens as the app joins them, with every sound known to the host's player. */
public class AppRun {

    public static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        // Every source gets a 1000 ms duration with no preparation delay; tests that wait 1000 ms
        // rely on playback having completed by then.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // setup() runs create through resume, and idling then runs whatever those steps posted to
        // the main looper before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The screen that {@code from} started last, brought up. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
        // The intent is taken off the started list, so each start can be followed only once, and a
        // later click's start is the next one read.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    public static Activity launcher() {
        // These statics keep their values from test to test, so each launch zeroes them.
        MiniGameActivity.star = 0;
        MiniGameActivity.num_next_or_back = 0;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.prirarex.animal_sound");
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        return start(SplashScreenActivity.class, launch).get();
    }

    /** From the launcher to the menu, then the menu button that opens {@code screen}. */
    public static <T extends Activity> ActivityController<T> fromMenu(int button, Class<T> screen) {
        MainMenuActivity menu = follow(launcher(), MainMenuActivity.class).get();
        menu.findViewById(button).performClick();
        return follow(menu, screen);
    }

    @SuppressWarnings("unchecked")
    public static <V> V field(Object owner, String name) throws ReflectiveOperationException {
        // Only fields declared on the owner's own class are found, not inherited ones. The cast to
        // V is unchecked, so a wrong type fails where the caller uses the value.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (V) field.get(owner);
    }

    /** Counts what the app asks of an interstitial. */
    public static class CountingAd extends InterstitialAd {
        public int shows;
        public int loads;

        public CountingAd(boolean ready) {
            super(null);
            if (ready) {
                // This calls the parent directly, so an ad built ready does not add to loads;
                // loads counts only the app's requests.
                super.loadAd(null);
            }
        }

        @Override
        public void loadAd(AdRequest request) {
            loads++;
            super.loadAd(request);
        }

        @Override
        public void show() {
            shows++;
            super.show();
        }
    }
}
