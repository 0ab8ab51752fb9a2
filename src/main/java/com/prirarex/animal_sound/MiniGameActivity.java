/*
 * Runs a listen-and-pick game: each round draws four distinct picture/sound pairs from a fixed
 * table, shows the pictures in four image views and plays the sound of one randomly chosen pair,
 * and the player taps the matching picture. Round state lives in currentData and choosenData, and
 * each new round pushes the old pair list and target index onto two parallel stacks so Back can
 * restore them in reverse order. A correct tap adds a star and moves on after a short delay, while
 * the fifth star resets the count and shows a congratulation dialog after a two-second progress
 * display. playSound keeps one MediaPlayer field that each call replaces, and the pause, resume
 * and destroy callbacks act on that same player. onCreate must fill allData and RuntimeConstant
 * before populateCurrentData and playSound read them.
 */
package com.prirarex.animal_sound;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class MiniGameActivity extends Activity {

    /**
     * allData is the full table of (image resource path, sound resource path) pairs, filled once
     * by initContent; currentData holds the four pairs of the round on screen, in the order image1
     * to image4 show them.
     */
    private List<Pair<String, String>> allData, currentData;
    private ImageView image1, image2, image3, image4;
    private Button main_btnBack, main_btnNext, main_btnSpeak, main_btnHome;
    /**
     * Index into currentData of the pair whose sound is the target, drawn in 0..3; image N is the
     * correct answer when this equals N-1.
     */
    private byte choosenData;
    /**
     * The single live player; playSound releases it before replacing it, and it stays null until
     * the first sound resource resolves.
     */
    private MediaPlayer soundToSpeak;
    /**
     * Static, so the count of Next and Back presses survives reopening the screen in the same
     * process; the tutorial toast shows while it is below 4 before the increment, which covers the
     * first four presses in total.
     */
    static int num_next_or_back = 0;

    /**
     * History of earlier rounds' pair lists, pushed by Next and by each delayed round change;
     * choosenStack holds the matching target index at the same depth, so both are pushed and
     * popped together to stay aligned.
     */
    Stack<List> stack = new Stack<List>();
    Stack<Byte> choosenStack = new Stack<Byte>();

    /**
     * Holds the most recently created result dialog; the delayed dismiss calls close whatever
     * dialog this field refers to when they fire.
     */
    Dialog dialog;
    /**
     * Static handle to the live screen, set in onCreate and cleared in onDestroy only while it
     * still refers to that same instance.
     */
    public static MiniGameActivity miniGameActivityInstance;
    /**
     * Static, so stars carry over when this screen is reopened in the same process.
     * correctClickEvent keeps the value in 0..5.
     */
    public static int star;
    public TextView textViewStar;
    private AdView mAdView;
    private Dialog confirmDialog;
    private Dialog customInterstitial;
    /**
     * Set to true only by the Glide listener in initCustomInterstitial once the custom
     * interstitial image is ready.
     */
    private boolean interstitialIsLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fills allData before anything else so prepareDisplayData, called later in this method,
        // has pairs to draw from.
        initContent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mini_game);

        initCustomInterstitial();

        miniGameActivityInstance = this;
        mAdView = findViewById(R.id.adView);
        // Builds the banner request with one registered test device and starts loading it into the
        // layout's AdView.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);
        Log.d("ShowBannerAds","CustomBanner");
        ImageView customBanner = findViewById(R.id.main_customBanner);
        initConfirmDialog("Do you want to go back to previous screen?");

        Log.i("GoogleAnalytics", "Setting screen name: " + "Main Screen");

        // The launcher large icon size is read here and later subtracted, with the status bar
        // height, from the display height to give the usable layout height.
        int navBarHeight = ((ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE)).getLauncherLargeIconSize();

        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        // RuntimeConstant must be filled before populateCurrentData and playSound, which read the
        // layout height, width, package name, resources and context from it. Example: a 1920 px
        // display with a 72 px status bar and a 192 px icon size gives 1920 - 72 - 192 = 1656.
        RuntimeConstant.setLayoutHeight(display.getHeight() - getTitleBarHeight() - navBarHeight);
        RuntimeConstant.setDeviceWidth(display.getWidth());
        RuntimeConstant.setAppPackageName(this.getPackageName());
        RuntimeConstant.setAppResources(this.getResources());
        RuntimeConstant.setAppContext(this.getApplicationContext());

        image1 = findViewById(R.id.main_image1);
        image2 = findViewById(R.id.main_image2);
        image3 = findViewById(R.id.main_image3);
        image4 = findViewById(R.id.main_image4);

        main_btnBack = findViewById(R.id.main_btnBack);
        main_btnNext = findViewById(R.id.main_btnNext);
        main_btnSpeak = findViewById(R.id.main_btnSpeak);
        main_btnHome = findViewById(R.id.buttonHome);

        main_btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainApplication) getApplication()).showInterstitialAd();
                finish();
            }
        });

        // First round: draws four pairs and a target index, shows the pictures, then plays the
        // target sound; nothing is pushed, so Back finds an empty stack until a later round is
        // shown.
        prepareDisplayData();
        populateCurrentData();
        playSound(currentData.get(choosenData).second);
        ((MainApplication) getApplication()).showInterstitialAd();
        main_btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast only appears while fewer than four Next or Back presses have been
                // counted.
                if(num_next_or_back<4) {
                    showTutorial();
                }
                num_next_or_back++;
                //Set anim for Next button
                Animation animation = AnimationUtils.loadAnimation(MiniGameActivity.this,R.anim.fset);
                main_btnNext.startAnimation(animation);

                // Pushes the round being left before prepareDisplayData replaces currentData,
                // keeping both stacks at the same depth.
                stack.add(currentData);
                choosenStack.add(choosenData);

                prepareDisplayData();
                populateCurrentData();
                main_btnBack.setClickable(true);
                // Draws the target again after prepareDisplayData already set one; the result is
                // still in 0..3 because currentData always holds four pairs.
                choosenData = (byte) Math.floor(Math.random() * currentData.size());
                playSound(currentData.get(choosenData).second);
            }

        });
        main_btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(num_next_or_back<4) {
                    showTutorial();
                }
                num_next_or_back++;
                //Set anim for Back button
                Animation animation = AnimationUtils.loadAnimation(MiniGameActivity.this,R.anim.fset);
                main_btnBack.startAnimation(animation);

                // With no saved round, Back only disables itself; it becomes clickable again when
                // a new round is pushed.
                if (stack.size() == 0) {
                    main_btnBack.setClickable(false);
                    return;
                }
                // The stack is declared with a raw List type, so the popped entry is cast back to
                // the pair list.
                currentData = (List<Pair<String, String>>) stack.pop();
                choosenData = choosenStack.pop();
                playSound(currentData.get(choosenData).second);
                populateCurrentData();

                // Disables Back once the oldest saved round has been restored.
                if (stack.size() == 0) {
                    main_btnBack.setClickable(false);
                    return;
                }
            }

        });
        main_btnSpeak.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                //Set anim
                Animation animation = AnimationUtils.loadAnimation(MiniGameActivity.this,R.anim.fset);
                main_btnSpeak.startAnimation(animation);

                // Shows the playing state; the completion listener set in playSound restores the
                // idle icon when the sound ends.
                main_btnSpeak.setBackgroundResource(R.drawable.voice_button_playing);
                playSound(currentData.get(choosenData).second);
            }

        });
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // image1 shows currentData index 0, so it is correct when the target index is 0;
                // image2 to image4 follow the same rule with 1 to 3.
                if (choosenData == 0) {
                    correctClickEvent();
                    // correctClickEvent has already updated the stars and queued the next round;
                    // this replaces the target sound with the yes sound.
                    playSound("raw/yes");
                }
                else {
                    wrongClickEvent();
                }

            }

        });
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (choosenData == 1) {
                    correctClickEvent();
                    playSound("raw/yes");
                }
                else {
                    wrongClickEvent();

                }


            }

        });
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (choosenData == 2) {
                    correctClickEvent();
                    playSound("raw/yes");
                }
                else {
                    wrongClickEvent();

                }


            }

        });
        image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (choosenData == 3) {
                    correctClickEvent();
                    playSound("raw/yes");
                }
                else {
                    wrongClickEvent();

                }

            }

        });
        Button btnMoreGame = findViewById(R.id.buttonMoreGame);
        Button btnRateGame = findViewById(R.id.buttonRateGame);

        btnMoreGame.setOnClickListener(new BtnMoreGameListener());
        btnRateGame.setOnClickListener(new BtnRateGameListener());
        textViewStar = findViewById(R.id.star);
        // Shows the count kept from earlier visits, since star is static.
        textViewStar.setText("Your Stars: "+ star +"/5");

    }
    /**
     * Shows a long toast with the game instruction; called on the first four Next or Back presses
     * and on every wrong tap.
     */
    public void showTutorial() {
        Toast.makeText(getApplicationContext(), "Press speaker button and find animal", Toast.LENGTH_LONG)
                .show();
    }
    /**
     * The Back key requests the app-wide interstitial and closes the screen, consuming the event;
     * every other key returns false and is left unhandled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((MainApplication) getApplication()).showInterstitialAd();
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only a player that is playing, leaving it in place so onResume can call start on
        // it again.
        if (soundToSpeak.isPlaying()) soundToSpeak.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the current player after a pause; any exception, including one from a player that
        // was never created, is ignored so the screen still resumes.
        try {
            soundToSpeak.start();
        } catch (Exception ex) {
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the native resources of whichever player playSound last created.
        if (soundToSpeak != null) soundToSpeak.release();
        // Clears the static handle only if it still points here, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (miniGameActivityInstance == this) miniGameActivityInstance = null;
    }

    /**
     * Builds the fixed table of 123 pairs, each pairing a drawable path with the raw sound path of
     * the same number. Paths are resolved to ids only when used, so a path with no resource makes
     * playSound do nothing and gives id 0 in populateCurrentData. The table must stay at most 127
     * entries, because prepareDisplayData casts random indices to byte.
     */
    private void initContent() {
        allData = new ArrayList<Pair<String, String>>();
        allData.add(new Pair("drawable/outline001", "raw/sound001"));
        allData.add(new Pair("drawable/outline002", "raw/sound002"));
        allData.add(new Pair("drawable/outline003", "raw/sound003"));
        allData.add(new Pair("drawable/outline004", "raw/sound004"));
        allData.add(new Pair("drawable/outline005", "raw/sound005"));
        allData.add(new Pair("drawable/outline006", "raw/sound006"));
        allData.add(new Pair("drawable/outline007", "raw/sound007"));
        allData.add(new Pair("drawable/outline008", "raw/sound008"));
        allData.add(new Pair("drawable/outline009", "raw/sound009"));
        allData.add(new Pair("drawable/outline010", "raw/sound010"));
        allData.add(new Pair("drawable/outline011", "raw/sound011"));
        allData.add(new Pair("drawable/outline012", "raw/sound012"));
        allData.add(new Pair("drawable/outline013", "raw/sound013"));
        allData.add(new Pair("drawable/outline014", "raw/sound014"));
        allData.add(new Pair("drawable/outline015", "raw/sound015"));
        allData.add(new Pair("drawable/outline016", "raw/sound016"));
        allData.add(new Pair("drawable/outline017", "raw/sound017"));
        allData.add(new Pair("drawable/outline018", "raw/sound018"));
        allData.add(new Pair("drawable/outline019", "raw/sound019"));
        allData.add(new Pair("drawable/outline020", "raw/sound020"));
        allData.add(new Pair("drawable/outline021", "raw/sound021"));
        allData.add(new Pair("drawable/outline022", "raw/sound022"));

        allData.add(new Pair("drawable/outline101", "raw/sound101"));
        allData.add(new Pair("drawable/outline102", "raw/sound102"));
        allData.add(new Pair("drawable/outline103", "raw/sound103"));
        allData.add(new Pair("drawable/outline104", "raw/sound104"));
        allData.add(new Pair("drawable/outline105", "raw/sound105"));
        allData.add(new Pair("drawable/outline106", "raw/sound106"));
        allData.add(new Pair("drawable/outline107", "raw/sound107"));
        allData.add(new Pair("drawable/outline108", "raw/sound108"));
        allData.add(new Pair("drawable/outline109", "raw/sound109"));

        allData.add(new Pair("drawable/outline201", "raw/sound201"));
        allData.add(new Pair("drawable/outline202", "raw/sound202"));
        allData.add(new Pair("drawable/outline203", "raw/sound203"));
        allData.add(new Pair("drawable/outline204", "raw/sound204"));
        allData.add(new Pair("drawable/outline205", "raw/sound205"));
        allData.add(new Pair("drawable/outline206", "raw/sound206"));

        allData.add(new Pair("drawable/outline301", "raw/sound301"));
        allData.add(new Pair("drawable/outline302", "raw/sound302"));
        allData.add(new Pair("drawable/outline303", "raw/sound303"));
        allData.add(new Pair("drawable/outline304", "raw/sound304"));
        allData.add(new Pair("drawable/outline305", "raw/sound305"));
        allData.add(new Pair("drawable/outline306", "raw/sound306"));
        allData.add(new Pair("drawable/outline307", "raw/sound307"));
        allData.add(new Pair("drawable/outline308", "raw/sound308"));
        allData.add(new Pair("drawable/outline309", "raw/sound309"));
        allData.add(new Pair("drawable/outline310", "raw/sound310"));
        allData.add(new Pair("drawable/outline311", "raw/sound311"));
        allData.add(new Pair("drawable/outline312", "raw/sound312"));
        allData.add(new Pair("drawable/outline313", "raw/sound313"));
        allData.add(new Pair("drawable/outline314", "raw/sound314"));
        allData.add(new Pair("drawable/outline315", "raw/sound315"));
        allData.add(new Pair("drawable/outline316", "raw/sound316"));
        allData.add(new Pair("drawable/outline317", "raw/sound317"));
        allData.add(new Pair("drawable/outline318", "raw/sound318"));
        allData.add(new Pair("drawable/outline319", "raw/sound319"));
        allData.add(new Pair("drawable/outline320", "raw/sound320"));
        allData.add(new Pair("drawable/outline321", "raw/sound321"));
        allData.add(new Pair("drawable/outline322", "raw/sound322"));
        allData.add(new Pair("drawable/outline323", "raw/sound323"));
        allData.add(new Pair("drawable/outline324", "raw/sound324"));
        allData.add(new Pair("drawable/outline325", "raw/sound325"));
        allData.add(new Pair("drawable/outline326", "raw/sound326"));
        allData.add(new Pair("drawable/outline327", "raw/sound327"));
        allData.add(new Pair("drawable/outline328", "raw/sound328"));
        allData.add(new Pair("drawable/outline329", "raw/sound329"));
        allData.add(new Pair("drawable/outline330", "raw/sound330"));
        allData.add(new Pair("drawable/outline331", "raw/sound331"));
        allData.add(new Pair("drawable/outline332", "raw/sound332"));
        allData.add(new Pair("drawable/outline333", "raw/sound333"));
        allData.add(new Pair("drawable/outline334", "raw/sound334"));
        allData.add(new Pair("drawable/outline335", "raw/sound335"));
        allData.add(new Pair("drawable/outline336", "raw/sound336"));
        allData.add(new Pair("drawable/outline337", "raw/sound337"));
        allData.add(new Pair("drawable/outline338", "raw/sound338"));


        allData.add(new Pair("drawable/outline401", "raw/sound401"));
        allData.add(new Pair("drawable/outline402", "raw/sound402"));
        allData.add(new Pair("drawable/outline403", "raw/sound403"));
        allData.add(new Pair("drawable/outline404", "raw/sound404"));
        allData.add(new Pair("drawable/outline405", "raw/sound405"));
        allData.add(new Pair("drawable/outline406", "raw/sound406"));
        allData.add(new Pair("drawable/outline407", "raw/sound407"));
        allData.add(new Pair("drawable/outline408", "raw/sound408"));
        allData.add(new Pair("drawable/outline409", "raw/sound409"));
        allData.add(new Pair("drawable/outline410", "raw/sound410"));
        allData.add(new Pair("drawable/outline411", "raw/sound411"));
        allData.add(new Pair("drawable/outline412", "raw/sound412"));
        allData.add(new Pair("drawable/outline413", "raw/sound413"));
        allData.add(new Pair("drawable/outline414", "raw/sound414"));
        allData.add(new Pair("drawable/outline415", "raw/sound415"));
        allData.add(new Pair("drawable/outline416", "raw/sound416"));
        allData.add(new Pair("drawable/outline417", "raw/sound417"));
        allData.add(new Pair("drawable/outline418", "raw/sound418"));
        allData.add(new Pair("drawable/outline419", "raw/sound419"));
        allData.add(new Pair("drawable/outline420", "raw/sound420"));
        allData.add(new Pair("drawable/outline421", "raw/sound421"));
        allData.add(new Pair("drawable/outline422", "raw/sound422"));
        allData.add(new Pair("drawable/outline423", "raw/sound423"));
        allData.add(new Pair("drawable/outline424", "raw/sound424"));
        allData.add(new Pair("drawable/outline425", "raw/sound425"));
        allData.add(new Pair("drawable/outline426", "raw/sound426"));
        allData.add(new Pair("drawable/outline427", "raw/sound427"));
        allData.add(new Pair("drawable/outline428", "raw/sound428"));
        allData.add(new Pair("drawable/outline429", "raw/sound429"));
        allData.add(new Pair("drawable/outline430", "raw/sound430"));
        allData.add(new Pair("drawable/outline431", "raw/sound431"));
        allData.add(new Pair("drawable/outline432", "raw/sound432"));
        allData.add(new Pair("drawable/outline433", "raw/sound433"));
        allData.add(new Pair("drawable/outline434", "raw/sound434"));
        allData.add(new Pair("drawable/outline435", "raw/sound435"));
        allData.add(new Pair("drawable/outline436", "raw/sound436"));
        allData.add(new Pair("drawable/outline437", "raw/sound437"));
        allData.add(new Pair("drawable/outline438", "raw/sound438"));
        allData.add(new Pair("drawable/outline439", "raw/sound439"));
        allData.add(new Pair("drawable/outline440", "raw/sound440"));
        allData.add(new Pair("drawable/outline441", "raw/sound441"));
        allData.add(new Pair("drawable/outline442", "raw/sound442"));
        allData.add(new Pair("drawable/outline443", "raw/sound443"));
        allData.add(new Pair("drawable/outline444", "raw/sound444"));
        allData.add(new Pair("drawable/outline445", "raw/sound445"));
        allData.add(new Pair("drawable/outline446", "raw/sound446"));
        allData.add(new Pair("drawable/outline447", "raw/sound447"));
        allData.add(new Pair("drawable/outline448", "raw/sound448"));
    }

    /**
     * Creates a new list each time, so a list already pushed on the stack keeps its round
     * unchanged, then fills it with four distinct pairs and picks the target index.
     */
    private void prepareDisplayData() {
        currentData = new LinkedList<Pair<String, String>>();
        byte index;
        for (byte i = 1; i <= 4; i++) {
            // Uniform index in 0..size-1; with 123 entries and Math.random() returning 0.5,
            // floor(61.5) gives 61, which fits in a byte.
            index = (byte) Math.floor(Math.random() * allData.size());
            // Pair.equals compares both members, so a pair already drawn is found and the loop
            // counter is stepped back for another draw; the table needs at least four distinct
            // pairs or the loop cannot finish.
            if (currentData.contains(allData.get(index)))
                i--;
            else
                currentData.add(allData.get(index));
        }
        choosenData = (byte) Math.floor(Math.random() * currentData.size());
    }

    /**
     * Resolves each of the four image paths to a resource id and sets a resized drawable on the
     * matching view, index 0 to image1 through 3 to image4, matching the target index test in the
     * click listeners. Each image gets a quarter of the layout height and the width divided by
     * 2.2; for a 1656 px layout and 1080 px width that is 414 and about 490.9 px.
     */
    private void populateCurrentData() {
        final int heightImage = (RuntimeConstant.getLayoutHeight() / 4);
        final float widthImage = RuntimeConstant.getDeviceWidth() / 2.2F;

        Drawable image;

        for (byte i = 0; i < 4; i++) {
            // The paths carry their type as a prefix such as drawable/, so no separate type
            // argument is passed.
            int resourceId = RuntimeConstant.getAppResources().getIdentifier
                    (currentData.get(i).first, null, RuntimeConstant.getAppPackageName());
            image = CommonFunction.getResizedBitmapByResourceId(resourceId, heightImage, widthImage);
            switch (i) {

                case 0:
                    image1.setImageDrawable(image);
                    break;
                case 1:
                    image2.setImageDrawable(image);
                    break;
                case 2:
                    image3.setImageDrawable(image);
                    break;
                case 3:
                    image4.setImageDrawable(image);
                    break;
            }
        }
    }

    /**
     * Creates a fresh untitled dialog with a transparent window for a correct answer and stores it
     * in the dialog field, where the delayed round change in correctClickEvent dismisses it.
     */
    private void showDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.my_custom_dialog);
        dialog.show();
    }

    // show Dialog when choose false
    private void showDialogFalse() {
        // Same setup as showDialog but with the wrong-answer layout; wrongClickEvent dismisses it
        // after 1500 ms.
        dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.my_custom_dialog_false);

        dialog.show();
    }

    /**
     * Resolves a type-prefixed path such as raw/yes; when no resource matches, the id is 0 and the
     * current player keeps going. Otherwise the old player is released first so only one exists,
     * then a new one is created, started and given a listener that returns the speak button to its
     * idle background when playback ends.
     */
    private void playSound(String rawFilePath) {
        final int resourceId = RuntimeConstant.getAppResources().getIdentifier(rawFilePath, null, RuntimeConstant.getAppPackageName());
        if (resourceId != 0) {
            try {
                if (soundToSpeak != null) {
                    soundToSpeak.release();
                }
                soundToSpeak = MediaPlayer.create(RuntimeConstant.getAppContext(), resourceId);
                soundToSpeak.start();
                soundToSpeak.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        main_btnSpeak.setBackgroundResource(R.drawable.voice_button);
                    }
                });
            } catch (IllegalStateException ex) {
                // MediaPlayer.create returns null when it cannot build a player; the resulting
                // NullPointerException from start lands in the next catch and leaves soundToSpeak
                // null.
                return;
            } catch (NullPointerException nullex) {
                return;
            }
        }
    }

    /**
     * Adds a star, then either starts a new round after a delay or, on the fifth star, resets the
     * count and runs the celebration.
     */
    private void correctClickEvent() {
        star++;
        textViewStar.setText("Your Stars: "+ star +"/5");
        // Below five: shows the correct dialog and, 1500 ms later on the main thread, pushes the
        // round, builds a new one, re-enables Back, plays the new target and dismisses the dialog.
        // Example: star 2 becomes 3, the label reads 3/5 and a new round follows.
        if (star < 5) {
            showDialog();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    stack.add(currentData);
                    choosenStack.add(choosenData);
                    prepareDisplayData();
                    populateCurrentData();
                    main_btnBack.setClickable(true);
                    playSound(currentData.get(choosenData).second);
                    dialog.dismiss();
                }
            }, 1500);
        }
        else if (star == 5){
            // The count returns to 0 in the same call that reached 5, so the label is overwritten
            // with 0/5; no new round starts unless Next is pressed in the final dialog.
            star = 0;
            textViewStar.setText("Your Stars: "+star+"/5");
            Thread t = new Thread() {
                @Override
                public void run() {
                    // The background thread sleeps 20 times for 100 ms until i reaches 2000,
                    // posting a UI task each time to show the progress layout, since views may
                    // only be changed on the main thread.
                    int i = 0;
                    try {
                        // Show the progress bar for about two seconds
                        while (i<2000){
                            try{
                                sleep(100);
                                i+=100;
                                MiniGameActivity.this
                                        .runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                LinearLayout ll = findViewById(R.id.layout_progressbar);
                                                ll.setVisibility(View.VISIBLE);

                                            }
                                        });
                            }
                            catch (Exception ex){
                                // An interrupt or any other failure ends the wait early; the
                                // finally block still runs.
                                ex.toString();
                                break;
                            }
                        }
                    }
                    finally {
                        // Runs whether the wait finished or broke off: hides the progress layout,
                        // builds the congratulation dialog and requests the app interstitial.
                        MiniGameActivity.this
                                .runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LinearLayout ll = findViewById(R.id.layout_progressbar);
                                        ll.setVisibility(View.GONE);
                                        AlertDialog.Builder builder = new AlertDialog.Builder(MiniGameActivity.this);
                                        builder.setMessage("Congratulations on winning 5 stars");
                                        builder.setCancelable(true);
                                        // OK only closes the dialog and leaves the current round
                                        // on screen.
                                        builder.setPositiveButton(
                                                "OK",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.cancel();
                                                    }
                                                });
                                        // Next pushes the current round and starts a new one 100
                                        // ms after the tap, the same steps as the correct-answer
                                        // round change but with no result dialog to dismiss.
                                        builder.setNegativeButton(
                                                "Next",
                                                new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int which) {
                                                        Handler handler = new Handler();
                                                        handler.postDelayed(new Runnable() {

                                                            @Override
                                                            public void run() {
                                                                stack.add(currentData);
                                                                choosenStack.add(choosenData);
                                                                prepareDisplayData();
                                                                populateCurrentData();
                                                                main_btnBack.setClickable(true);
                                                                playSound(currentData.get(choosenData).second);
                                                            }
                                                        }, 100);
                                                    }
                                                });
                                        final AlertDialog alertDialog = builder.create();
                                        // A screen left during the wait has no window for the dialog.
                                        if (!isFinishing() && !isDestroyed()) alertDialog.show();
                                        ((MainApplication) getApplication()).showInterstitialAd();
                                    }
                                });
                    }
                }
            };
            t.start();
        }

    }
    /**
     * Shows the instruction toast and the wrong-answer dialog, plays the no sound and dismisses
     * the dialog after 1500 ms; stars and round stay as they are, so the player can tap again or
     * press Speak to hear the target.
     */
    private void wrongClickEvent() {
        showTutorial();
        Handler handler = new Handler();
        showDialogFalse();
        playSound("raw/no");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 1500);
    }
    /**
     * Returns the pixel height of the platform's status_bar_height dimension, or 0 when no such
     * resource exists and the identifier lookup returns 0.
     */
    private int getTitleBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int result = 0;
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Builds the custom confirm dialog from AllServices, sets its title to the given text and
     * wires its buttons: OK dismisses and finishes the screen, while Cancel and cancelling only
     * dismiss. The remote image setup sits in its own try block, so a failure there is logged and
     * the title and buttons are still wired.
     */
    public void initConfirmDialog(String dialogTitleText) {
        confirmDialog = AllServices.initCustomConfirmDialog(MiniGameActivity.this);

        try {
            Log.d("Firebase", "Setting custom Quit Dialog");
            ImageView customConfirm = confirmDialog.findViewById(R.id.customNative);
            // Glide loads the remote image into the dialog view; tapping it opens the store link
            // with an ACTION_VIEW intent.
            Glide.with(getApplicationContext()).load(AllServices.pNativeConfirmDialogUrl).into(customConfirm);
            customConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AllServices.pNativeConfirmDialogStoreLink)));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Firebase", "Set custom Quit Dialog failed because: " + e.getMessage());
        }

        TextView textView = confirmDialog.findViewById(R.id.dialogTitle);
        textView.setText(dialogTitleText);
        confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                confirmDialog.dismiss();
            }
        });

        // YES btn Listener
        LinearLayout okButton = confirmDialog.findViewById(R.id.okButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                confirmDialog.dismiss();
                finish();
                // System.gc only asks the runtime to collect garbage; it does not force a
                // collection.
                System.gc();
            }
        });
        // No btn Listener
        LinearLayout noButton = confirmDialog.findViewById(R.id.cancelButton);
        noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Builds the custom interstitial dialog, loads its remote image with Glide and wires the image
     * to open the store link and the close button to dismiss. Both listener callbacks return false
     * so Glide still applies the result to the view itself; only a successful load sets
     * interstitialIsLoaded.
     */
    public void initCustomInterstitial() {
        customInterstitial = AllServices.initCustomInterstitial(MiniGameActivity.this);

        customInterstitial.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                customInterstitial.dismiss();
            }
        });
        ImageView customImg = customInterstitial.findViewById(R.id.interstitialImg);
        try {
            Glide.with(getApplicationContext()).load(AllServices.pMiniGameInterstitialUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Log.d("Ads", "Custom Mini Game Interstitial was loaded");
                    interstitialIsLoaded = true;
                    return false;
                }
            }).into(customImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            customImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AllServices.pMiniGameInterstitialStoreLink)));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The close button is the only control here that dismisses the dialog besides cancelling
        // it.
        ImageView closeBtn = customInterstitial.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customInterstitial.dismiss();
            }
        });
    }

    /**
     * Opens the more-games store page through AllServices using the base context.
     */
    private class BtnMoreGameListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            AllServices.MoreGameInStore(getBaseContext());
        }
    }

    /**
     * Opens the app's rating page through AllServices using the base context.
     */
    private class BtnRateGameListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            AllServices.RateApp(getBaseContext());
        }
    }

}
