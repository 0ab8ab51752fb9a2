/*
 * Robolectric tests of the mini game, each opened from the menu. A round is four picture and
 * sound-name pairs plus the index of the answer. The tests click pictures and the next, back and
 * speak buttons, read private state by reflection, and move the main looper's clock so delayed
 * steps run. Timed checks depend on the 1000 ms sound length that AppRun.start gives every source.
 */
package com.prirarex.animal_sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiniGameActivityTest {
    /**
     * The image views in round order: clicking IMAGES[answer()] is the right pick.
     */
    private static final int[] IMAGES = {R.id.main_image1, R.id.main_image2, R.id.main_image3, R.id.main_image4};
    private ActivityController<MiniGameActivity> controller;
    private MiniGameActivity game;

    @Before
    public void openFromMenu() {
        // Goes through launcher, splash and menu, so the statics that AppRun.launcher resets start
        // at zero here.
        controller = AppRun.fromMenu(R.id.buttonMiniGame, MiniGameActivity.class);
        game = controller.get();
    }

    private List<Pair<String, String>> round() throws ReflectiveOperationException {
        return AppRun.field(game, "currentData");
    }

    private int answer() throws ReflectiveOperationException {
        // choosenData holds a byte, so the boxed Byte is unboxed to an int.
        return (Byte) AppRun.field(game, "choosenData");
    }

    private MediaPlayer player() throws ReflectiveOperationException {
        return AppRun.field(game, "soundToSpeak");
    }

    private int id(String name) {
        // With no default type given, the name must carry its type, as in raw/yes; an unknown name
        // gives 0.
        return game.getResources().getIdentifier(name, null, game.getPackageName());
    }

    private int playing() throws ReflectiveOperationException {
        ShadowMediaPlayer player = shadowOf(player());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // Fails unless the player is started, then returns the raw id it plays.
        return player.getSourceResId();
    }

    private void click(boolean right) throws ReflectiveOperationException {
        // A wrong click takes the next index, wrapping 3 to 0, so it never hits the answer's
        // index.
        int index = right ? answer() : (answer() + 1) % 4;
        game.findViewById(IMAGES[index]).performClick();
    }

    private boolean adReady() throws ReflectiveOperationException {
        // Reads the application's own interstitial; the tests only check that its readiness flips
        // around an action.
        return ((InterstitialAd) AppRun.field(game.getApplication(), "interstitialAd")).isLoaded();
    }

    private static void wait(int millis) {
        // Moves the looper clock forward, running every task that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private boolean showsBackground(View view, int drawable) {
        // getDrawable returns a new object on each call, so the same resource is recognised by its
        // shared constant state.
        return view.getBackground().getConstantState() == game.getDrawable(drawable).getConstantState();
    }

    private String dialogWord() {
        assertTrue(game.dialog.isShowing());
        ViewGroup content = game.dialog.findViewById(android.R.id.content);
        // The dialog's word is the first child of its content frame.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void roundOpensWithFourPicturesAndTheAnswersSound() throws Exception {
        // Four distinct pairs, so no picture repeats within a round.
        assertEquals(4, new HashSet<>(round()).size());
        for (int i = 0; i < 4; i++) {
            Drawable picture = ((ImageView) game.findViewById(IMAGES[i])).getDrawable();
            // For example, a layout height of 800 gives 200, and a device width of 480 gives 480 /
            // 2.2 = 218.18, cut to 218.
            assertEquals(RuntimeConstant.getLayoutHeight() / 4, picture.getIntrinsicHeight());
            assertEquals((int) (RuntimeConstant.getDeviceWidth() / 2.2F), picture.getIntrinsicWidth());
        }
        assertEquals(id(round().get(answer()).second), playing());
        assertEquals("Your Stars: 0/5", game.textViewStar.getText().toString());
        Dialog confirm = AppRun.field(game, "confirmDialog");
        assertEquals("Do you want to go back to previous screen?",
                ((TextView) confirm.findViewById(R.id.dialogTitle)).getText().toString());
    }

    @Test
    public void rightPictureEarnsAStarThenANewRound() throws Exception {
        List<Pair<String, String>> first = round();
        click(true);
        assertEquals("Your Stars: 1/5", game.textViewStar.getText().toString());
        assertEquals("Right!", dialogWord());
        assertEquals(id("raw/yes"), playing());

        // 1500 ms lets the result dialog close and the next round begin.
        wait(1500);
        assertFalse(game.dialog.isShowing());
        // The finished round is pushed for Back as the same list object.
        assertSame(first, game.stack.peek());
        assertNotEquals(first, round());
        assertEquals(id(round().get(answer()).second), playing());
        assertTrue(game.findViewById(R.id.main_btnBack).isClickable());
    }

    @Test
    public void wrongPictureShowsTheTutorialAndKeepsTheRound() throws Exception {
        List<Pair<String, String>> first = round();
        click(false);
        // A wrong pick shows the tutorial toast and plays the no sound but leaves the stars alone.
        assertEquals("Press speaker button and find animal", ShadowToast.getTextOfLatestToast());
        assertEquals("Wrong, try again", dialogWord());
        assertEquals(id("raw/no"), playing());
        assertEquals("Your Stars: 0/5", game.textViewStar.getText().toString());

        wait(1500);
        assertFalse(game.dialog.isShowing());
        // Nothing is pushed on a wrong pick, so Back has no history.
        assertSame(first, round());
        assertTrue(game.stack.isEmpty());
    }

    @Test
    public void fifthStarResetsTheCountAndCongratulates() throws Exception {
        // The star count is static; setting it to 4 makes this right answer the fifth.
        MiniGameActivity.star = 4;
        boolean adBefore = adReady();
        List<Pair<String, String>> first = round();
        click(true);
        // The count wraps to 0 at the fifth star.
        assertEquals("Your Stars: 0/5", game.textViewStar.getText().toString());
        View progress = game.findViewById(R.id.layout_progressbar);
        AlertDialog congratulation = null;
        boolean progressShown = false;
        // Real sleeps as well as looper idles, up to 50 x 100 ms = 5 s, give work off the main
        // looper time to finish. The loop stops as soon as an alert dialog exists.
        for (int i = 0; i < 50 && congratulation == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            // Sampled on every pass, because the progress view is visible only while the work
            // runs.
            progressShown |= progress.getVisibility() == View.VISIBLE;
            congratulation = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertTrue(progressShown);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("Congratulations on winning 5 stars", shadowOf(congratulation).getMessage().toString());
        // The application's interstitial changed readiness, so the win asked it to show or to
        // load.
        assertNotEquals(adBefore, adReady());

        // The positive button closes the dialog and keeps the current round.
        congratulation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(congratulation.isShowing());
        assertSame(first, round());

        // Shown again because the positive button dismissed it; the negative button moves to a new
        // round after a short delay.
        congratulation.show();
        congratulation.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        wait(200);
        assertSame(first, game.stack.peek());
        assertNotEquals(first, round());
    }

    @Test
    public void fifthStarThenLeavingShowsNoDialogOnTheClosedScreen() throws Exception {
        MiniGameActivity.star = 4;
        click(true);
        // Back leaves before the win dialog appears, and then the screen is destroyed.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        controller.pause().stop().destroy();
        // Three seconds of sleeps and idles give any pending dialog time to appear; none may
        // appear on the closed screen.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void nextPushesTheRoundAndBackBringsItBack() throws Exception {
        List<Pair<String, String>> first = round();
        int firstAnswer = answer();
        View next = game.findViewById(R.id.main_btnNext);
        View back = game.findViewById(R.id.main_btnBack);
        next.performClick();
        assertSame(first, game.stack.peek());
        // The answer index is pushed along with the round, so Back restores both.
        assertEquals(firstAnswer, (int) game.choosenStack.peek());
        assertNotEquals(first, round());
        assertEquals(id(round().get(answer()).second), playing());
        assertTrue(back.isClickable());

        back.performClick();
        assertSame(first, round());
        assertEquals(firstAnswer, answer());
        assertEquals(id(first.get(firstAnswer).second), playing());
        // Back turns itself off once the history is empty.
        assertFalse(back.isClickable());

        for (int i = 0; i < 3; i++) {
            next.performClick();
        }
        // Counts every toast shown since the test began.
        assertEquals(4, ShadowToast.shownToastCount());
        // Back emptied the stack earlier, so these three presses leave three rounds.
        assertEquals(3, game.stack.size());
    }

    @Test
    public void backWithNoHistoryOnlyDisablesItself() throws Exception {
        List<Pair<String, String>> first = round();
        MediaPlayer sound = player();
        View back = game.findViewById(R.id.main_btnBack);
        // With an empty stack, Back only turns itself off: the round and the player object stay
        // the same.
        back.performClick();
        assertFalse(back.isClickable());
        assertSame(first, round());
        assertSame(sound, player());
    }

    @Test
    public void speakPlaysTheAnswerAndShowsItPlaying() throws Exception {
        View speak = game.findViewById(R.id.main_btnSpeak);
        speak.performClick();
        assertTrue(showsBackground(speak, R.drawable.voice_button_playing));
        assertEquals(id(round().get(answer()).second), playing());
        // 1000 ms is the sound length that AppRun.start gives, so playback has completed and the
        // button shows its idle picture.
        wait(1000);
        assertTrue(showsBackground(speak, R.drawable.voice_button));
    }

    @Test
    public void soundWithNoResourceLeavesThePlayingSoundAlone() throws Exception {
        MediaPlayer sound = player();
        // playSound is private, so it is called by reflection.
        java.lang.reflect.Method playSound = MiniGameActivity.class.getDeclaredMethod("playSound", String.class);
        playSound.setAccessible(true);
        // A name with no raw resource neither replaces nor stops the current player.
        playSound.invoke(game, "raw/no_such_sound");
        assertSame(sound, player());
        assertTrue(sound.isPlaying());
    }

    @Test
    public void homeAndBackKeyAskForTheInterstitialAndLeave() throws Exception {
        boolean adBefore = adReady();
        game.findViewById(R.id.buttonHome).performClick();
        assertTrue(game.isFinishing());
        assertNotEquals(adBefore, adReady());

        // A fresh screen, since the first one is finishing.
        MiniGameActivity again = AppRun.fromMenu(R.id.buttonMiniGame, MiniGameActivity.class).get();
        adBefore = adReady();
        // onKeyDown returns true, so the screen consumes the Back key.
        assertTrue(again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(again.isFinishing());
        assertNotEquals(adBefore, adReady());
    }

    @Test
    public void moreGamesAndRateOpenTheStore() {
        game.findViewById(R.id.buttonMoreGame).performClick();
        Intent more = shadowOf(game.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The publisher page address contains developer, and the rate address ends with this app's
        // details id.
        assertTrue(more.getDataString().contains("developer"));
        game.findViewById(R.id.buttonRateGame).performClick();
        Intent rate = shadowOf(game.getApplication()).getNextStartedActivity();
        assertTrue(rate.getDataString().endsWith("details?id=com.prirarex.animal_sound"));
    }

    @Test
    public void pauseStopsTheSoundAndResumeGoesOn() throws Exception {
        controller.pause();
        // Pause pauses the sound rather than stopping it, so resume can start it again.
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player()).getState());
        controller.resume();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player()).getState());
    }
}
