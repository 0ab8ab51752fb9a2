/*
 * Robolectric tests of the English lessons screen: 177 pages, each with a picture, an English name
 * and a word sound, split into nine lessons that a spinner jumps between. Each test opens the
 * screen from the menu, then drives the pager, spinner, gallery, buttons and keys. It checks the
 * page shown, the name's colour, the drop-down's lesson picture, the sound playing, and which
 * interstitial is asked to show or load.
 */
package com.prirarex.kid_learn_english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Spinner;

import com.prirarex.animal_sound.AppRun;
import com.prirarex.animal_sound.MainMenuActivity;
import com.prirarex.animal_sound.R;
import com.prirarex.animal_sound.SplashScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Text colours in cycle order; each page change moves to the next, and index 6 wraps to 0.
     */
    private static final String[] COLOURS = {"#FF0000", "#FF69B4", "#20B2AA", "#000080", "#DAA520", "#808080", "#000000"};
    /**
     * First page of each lesson. Lesson n runs from LESSON_STARTS[n - 1] to one page before the
     * next start, and the ninth lesson runs to page 176.
     */
    private static final int[] LESSON_STARTS = {0, 18, 37, 60, 80, 100, 111, 137, 156};
    /**
     * Drop-down background of each lesson, in the same order as LESSON_STARTS.
     */
    private static final int[] LESSON_PICTURES = {R.drawable.efk_lessons_button1, R.drawable.efk_lessons_button2,
            R.drawable.efk_lessons_button3, R.drawable.efk_lessons_button4, R.drawable.efk_lessons_button5,
            R.drawable.efk_lessons_button6, R.drawable.efk_lessons_button7, R.drawable.efk_lessons_button8,
            R.drawable.efk_lessons_button9};
    private ActivityController<GameActivity> controller;
    private GameActivity lessons;
    private ViewPager pager;
    private String[] names;

    @Before
    public void openFromMenu() {
        controller = AppRun.fromMenu(R.id.buttonEnglishLessons, GameActivity.class);
        lessons = controller.get();
        pager = lessons.findViewById(R.id.selected_imageview);
        names = lessons.getResources().getStringArray(R.array.engNames);
    }

    private void assertShowsPage(int page) {
        assertEquals(page, pager.getCurrentItem());
        assertEquals(names[page], lessons.textViewName.getText().toString());
        ShadowMediaPlayer player = shadowOf(lessons.mEnglishSound);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // Page p plays the raw id R.raw.efk_word001 + p, so page 3 plays that id plus 3; this
        // holds only while the word ids are consecutive.
        Uri word = Uri.parse("android.resource://com.prirarex.animal_sound/" + (R.raw.efk_word001 + page));
        assertEquals(DataSource.toDataSource(lessons, word), player.getDataSource());
    }

    private void assertDropDown(int picture) {
        assertEquals(lessons.getDrawable(picture).getConstantState(),
                lessons.dropdownView.getBackground().getConstantState());
    }

    private void assertNextColour(int before) {
        // For example, before = 6 expects COLOURS[0].
        assertEquals(Color.parseColor(COLOURS[(before + 1) % 7]), lessons.textViewName.getCurrentTextColor());
    }

    @Test
    public void lessonsOpenOnPageZeroWithAllPictures() {
        // The pager, the gallery and the names list must all agree on 177 pages.
        assertEquals(177, pager.getAdapter().getCount());
        assertEquals(177, ((Gallery) lessons.findViewById(R.id.gallery)).getAdapter().getCount());
        assertEquals(177, names.length);
        assertShowsPage(0);
    }

    @Test
    public void eachPagesWordIsThatPagesRawSound() {
        for (int page = 0; page < 177; page++) {
            // page + 1 in three digits: page 0 expects efk_word001 and page 176 expects
            // efk_word177.
            assertEquals(String.format("efk_word%03d", page + 1),
                    lessons.getResources().getResourceEntryName(2131427328 + page));
        }
    }

    @Test
    public void spinnerJumpsToEachLessonAndShowsTheInterstitial() {
        // A ready counting ad becomes the lessons' interstitial, so every show is counted.
        AppRun.CountingAd ad = new AppRun.CountingAd(true);
        SplashScreenActivity.mInterstitialAd = ad;
        Spinner spinner = lessons.findViewById(R.id.spinner1);
        for (int lesson = 1; lesson <= 9; lesson++) {
            // Spinner position n, from 1 to 9, jumps to lesson n; for example, position 3 goes to
            // page 37.
            spinner.getOnItemSelectedListener().onItemSelected(spinner, null, lesson, lesson);
            assertShowsPage(LESSON_STARTS[lesson - 1]);
            assertDropDown(LESSON_PICTURES[lesson - 1]);
            assertEquals(lesson, ad.shows);
        }
        // Position 0 returns to page 0 with the default picture and shows no ad, so the count
        // stays at 9.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 0, 0);
        assertShowsPage(0);
        assertDropDown(R.drawable.efk_lessons_button);
        assertEquals(9, ad.shows);
    }

    @Test
    public void swipeShowsThePageWithTheNextColourAndItsLessonPicture() {
        for (int lesson = 1; lesson < 9; lesson++) {
            // The last page of this lesson, such as 17 for lesson 1, so the next page opens the
            // following lesson.
            int lastPage = LESSON_STARTS[lesson] - 1;
            pager.setCurrentItem(lastPage);
            assertDropDown(LESSON_PICTURES[lesson - 1]);
            int colour = GameActivity.currentTextColor;
            pager.setCurrentItem(lastPage + 1);
            assertShowsPage(lastPage + 1);
            assertNextColour(colour);
            assertDropDown(LESSON_PICTURES[lesson]);
        }
        pager.setCurrentItem(20);
        // Calling the activity's own listener with position 5 while page 20 shows leaves lesson
        // 2's picture, the lesson that pages 18 to 36 belong to.
        lessons.onItemSelected(null, null, 5, 5);
        assertDropDown(R.drawable.efk_lessons_button2);
    }

    @Test
    public void colourCycleWrapsAfterTheSeventh() {
        // From index 5, the next two changes reach COLOURS[6], black, and then wrap to COLOURS[0],
        // red.
        GameActivity.currentTextColor = 5;
        lessons.changeColor();
        assertEquals(Color.BLACK, lessons.textViewName.getCurrentTextColor());
        lessons.changeColor();
        assertEquals(Color.RED, lessons.textViewName.getCurrentTextColor());
    }

    @Test
    public void tapOnPicturePlaysTheWordAgainAndTapOnGalleryGoesToThePage() {
        pager.setCurrentItem(42);
        // The sound is stopped first, so a started player afterwards proves the tap played the
        // word again.
        lessons.mEnglishSound.stop();
        int colour = GameActivity.currentTextColor;
        ((ViewGroup) pager).getChildAt(0).performClick();
        assertShowsPage(42);
        assertNextColour(colour);

        Gallery gallery = lessons.findViewById(R.id.gallery);
        // Gallery position 30 moves the pager to page 30.
        gallery.performItemClick(null, 30, 30);
        assertShowsPage(30);
    }

    @Test
    public void homeAndBackKeyReturnToTheMenuWhichShowsItsInterstitial() {
        lessons.findViewById(R.id.buttonHome).performClick();
        // Home marks the menu to show its ad on return.
        assertEquals(2, MainMenuActivity.goFrom);
        assertTrue(lessons.isFinishing());

        ActivityController<MainMenuActivity> menu = AppRun.follow(AppRun.launcher(), MainMenuActivity.class);
        menu.get().findViewById(R.id.buttonEnglishLessons).performClick();
        GameActivity again = AppRun.follow(menu.get(), GameActivity.class).get();
        // The menu is paused and stopped as it is under the lessons screen, so restart and resume
        // take its return path.
        menu.pause().stop();
        assertTrue(again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(2, MainMenuActivity.goFrom);
        assertTrue(again.isFinishing());

        AppRun.CountingAd ad = new AppRun.CountingAd(true);
        // Swapped in after the menu's create, since onCreate replaces mainInterstitialAd.
        MainMenuActivity.mainInterstitialAd = ad;
        menu.restart().resume();
        // goFrom is reset on resume, so each return shows the ad once.
        assertEquals(0, MainMenuActivity.goFrom);
        assertEquals(1, ad.shows);
    }

    @Test
    public void storeButtonsOpenTheStoreAndQuitShowsTheInterstitial() {
        lessons.findViewById(R.id.buttonMoreGame).performClick();
        assertTrue(shadowOf(lessons.getApplication()).getNextStartedActivity().getDataString().contains("developer"));
        lessons.findViewById(R.id.buttonRateGame).performClick();
        Intent rate = shadowOf(lessons.getApplication()).getNextStartedActivity();
        assertTrue(rate.getDataString().endsWith("details?id=com.prirarex.animal_sound"));

        // The ad is not ready, so the first quit press only asks for a load.
        AppRun.CountingAd ad = new AppRun.CountingAd(false);
        SplashScreenActivity.mInterstitialAd = ad;
        lessons.findViewById(R.id.buttonQuitGame).performClick();
        assertEquals(0, ad.shows);
        assertEquals(1, ad.loads);
        // That load made the counting ad ready, so this press shows it, and the screen stays open.
        lessons.findViewById(R.id.buttonQuitGame).performClick();
        assertEquals(1, ad.shows);
        assertFalse(lessons.isFinishing());
    }

    @Test
    public void volumeKeysMoveTheMusicVolume() {
        AudioManager audio = (AudioManager) lessons.getSystemService(Context.AUDIO_SERVICE);
        int volume = 5;
        // Starts from a middle value so both one step up and one step down can be seen.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        lessons.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        lessons.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void resumeShowsTheMenusInterstitialAndPauseStopsTheSound() {
        controller.pause();
        // Lessons stop the word sound on pause, unlike the mini game, which pauses it.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(lessons.mEnglishSound).getState());
        AppRun.CountingAd ad = new AppRun.CountingAd(true);
        MainMenuActivity.mainInterstitialAd = ad;
        // Resume shows the menu's interstitial, not the lessons' own one.
        controller.resume();
        assertEquals(1, ad.shows);
        ad.show();
        controller.pause().resume();
        assertEquals(2, ad.loads);
    }

    @Test
    public void setLocaleRestartsTheScreenInThatLanguage() {
        // Changing the locale recreates the screen by finishing it and starting it again.
        lessons.setLocale("fr");
        assertEquals("fr", lessons.getResources().getConfiguration().locale.getLanguage());
        assertTrue(lessons.isFinishing());
        Intent restart = shadowOf(lessons).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void playAnimalSoundPlaysItsUriAndMakeViewIsBlackFitCentred() {
        // path followed by a raw id forms the sound's resource Uri.
        Uri sound = Uri.parse(lessons.path + R.raw.sound001);
        lessons.playAnimalSound(sound);
        MediaPlayer player = lessons.mAnimalSound;
        assertEquals(DataSource.toDataSource(lessons, sound), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());

        // makeView builds a black, fit-centred image view that fills its parent's width.
        ImageView view = (ImageView) lessons.makeView();
        assertEquals(Color.BLACK, ((ColorDrawable) view.getBackground()).getColor());
        assertEquals(ImageView.ScaleType.FIT_CENTER, view.getScaleType());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
    }
}
