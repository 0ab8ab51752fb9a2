/*
 * Runs a picture-and-word lesson screen in which a ViewPager of pictures, a Gallery strip of
 * outline thumbnails, a lesson spinner and a name label are kept in step through the shared fields
 * current_pos and drop_down_number. Picking a lesson in the spinner jumps to a fixed start index.
 * Swiping, tapping a thumbnail or tapping the page moves to an index, plays a clip from an
 * android.resource URI built by adding that index to a base number, sets the label from the
 * engNames array and advances the label color. Banner and interstitial ads are loaded, shown or
 * reloaded at spinner picks, page scrolls, resume and the quit button. Both MediaPlayers are
 * created in onCreate and released in onDestroy, so the sound methods must not run after
 * destruction.
 */
package com.prirarex.kid_learn_english;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.prirarex.animal_sound.AllServices;
import com.prirarex.animal_sound.MainMenuActivity;
import com.prirarex.animal_sound.R;
import com.prirarex.animal_sound.SplashScreenActivity;

import java.io.IOException;
import java.util.Locale;

/**
 * The activity itself listens for Gallery selections and implements ViewFactory through makeView.
 */
public class GameActivity extends Activity implements AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory {

	public Activity GameActivity_2;
	private Spinner spinnerctrl;
	static GameActivity gameActivityInstance;

	AdView bannerView;
	
	UiModeManager uiModeManager;
	
	Context context;

	/**
	 * Set only by setLocale before it applies the new configuration.
	 */
	private Locale myLocale;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getApplicationContext();
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView; Android throws if the title
		// feature is requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.efk_activity_game);

		// An edge swipe brings the system bars back; this listener, together with
		// onWindowFocusChanged, hides them again each time they show.
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener
			(new View.OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(int visibility) {
					// Navigation bar became visible again: hide the system bars
					if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)
					{
						AllServices.HideSystemBar(GameActivity.this);
					}
				}
			});
		
		//Show Ads
		AdView adView = findViewById(R.id.adView);
		// The banner is requested once per onCreate; nothing here reloads it later.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Label text is looked up by page index, so this array needs at least as many entries as
		// there are pages, or setText will throw ArrayIndexOutOfBoundsException.
		animalNames = getResources().getStringArray(R.array.engNames);
		
		// Two separate players let the animal clip and the word clip be reset and restarted
		// without stopping each other.
		mAnimalSound = new MediaPlayer();
		mAnimalSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mEnglishSound = new MediaPlayer();
		mEnglishSound.setAudioStreamType(AudioManager.STREAM_MUSIC);

		spinnerctrl = findViewById(R.id.spinner1);
		// Spinner positions map to lesson start indices in the listener below; positions 0 and 1
		// both lead to index 0.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.eng_menu, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinnerctrl.setAdapter(adapter);
		spinnerctrl.setBackgroundResource(R.drawable.efk_lessons_button);

		dropdownView = findViewById(R.id.dropdown);
		// The image is what the user sees and taps; performClick on the spinner opens its
		// drop-down list, so the spinner's own look is not needed.
		dropdownView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				spinnerctrl.performClick(); // Perform Click *
			}
		});

		// A Spinner also reports its first selection after layout, so this runs with position 0 at
		// startup, showing page 0 and playing its clip.
		spinnerctrl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Picks of position 0 never touch the interstitial; every other pick tries to show
				// one first.
				if(position != 0){
					if(SplashScreenActivity.mInterstitialAd != null) {
					     if (SplashScreenActivity.mInterstitialAd.isLoaded()) {
					    	 SplashScreenActivity.mInterstitialAd.show(); }
					     // This is a second check, not an else: whenever no interstitial is loaded
					     // a new request starts, so a later pick has one to show.
					     if (!SplashScreenActivity.mInterstitialAd.isLoaded()) {
					            AdRequest adRequest = new AdRequest.Builder().build();
					            SplashScreenActivity.mInterstitialAd.loadAd(adRequest); 
					       }
					}
				}
				// Static, so SelectMenu and later instances read the lesson number from here to
				// choose the badge.
				drop_down_number = position;

				if(position == 0){
					current_pos = 0;
					SelectMenu(current_pos);
				}
				// Start indices are the lower bounds used by setDropDownImage; for example
				// position 3 gives current_pos 37, SelectMenu(37) shows page 37 and the badge
				// becomes efk_lessons_button3.
				if(position == 1){
					current_pos = 0;
					SelectMenu(current_pos);
				} 
				else if(position == 2){
					current_pos = 18;
					SelectMenu(current_pos);
					}
				 else if(position == 3){
					current_pos = 37;
					SelectMenu(current_pos);
					}
				 else if(position == 4){
					 current_pos = 60;
					 SelectMenu(current_pos);
					 }
				 else if(position == 5){
					 current_pos = 80;
					 SelectMenu(current_pos);
					 }
				 else if(position == 6){
					 current_pos = 100;
					 SelectMenu(current_pos);
					 }
				 else if(position == 7){
					 current_pos = 111;
					 SelectMenu(current_pos);
					 }
				 else if(position == 8){
					 current_pos = 137;
					 SelectMenu(current_pos);
					 } 
				 else if(position == 9){
					 current_pos = 156;
					 SelectMenu(current_pos);
					 }

			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		mViewPager = findViewById(R.id.selected_imageview);
		ImageAdapter imageAdapter = new ImageAdapter(this);
		// The adapter calls this when its page image is tapped; it replays the current page's clip
		// and moves the label color on.
		imageAdapter.setClickOnImage(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Play the word of the current page; raw sound ids follow the page order
				if(mViewPager.getCurrentItem() == 0)
			       {
					mEnglishSoundUri = Uri.parse(path + "2131427328");
					playEnglishSound(mEnglishSoundUri);
					
					}
				else 
				{
					// The parentheses make this an integer sum before concatenation; for page 5
					// the URI ends in the base plus 5, whereas without them path + base + 5 would
					// append the digit 5 to the base's digits.
					mEnglishSoundUri = Uri.parse(path  + (2131427328+mViewPager.getCurrentItem()));
					playEnglishSound(mEnglishSoundUri);
					}
				
				changeColor();
			}
		});
		mViewPager.setAdapter(imageAdapter);
		// Clicks on the pager itself go to ImageClickListener, which offsets from a different base
		// number than the image clicks above.
		mViewPager.setOnClickListener(new ImageClickListener());	
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int pos) {
				//code events select next or before or swipe left and right 
				current_pos = pos;
				setDropDownImage(pos);
				textViewName.setText(animalNames[pos]);
				if(mViewPager.getCurrentItem() == 0)
			       {
					mEnglishSoundUri = Uri.parse(path + "2131427328");
					playEnglishSound(mEnglishSoundUri);
					}
				else 
				{
					mEnglishSoundUri = Uri.parse(path  + (2131427328+pos) );
					playEnglishSound(mEnglishSoundUri);
					}
				changeColor();

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Called many times during every swipe; it only starts a request while no
				// interstitial reports loaded.
				if (SplashScreenActivity.mInterstitialAd != null && !SplashScreenActivity.mInterstitialAd.isLoaded()) {
		            AdRequest adRequest = new AdRequest.Builder().build();
		            SplashScreenActivity.mInterstitialAd.loadAd(adRequest); 
		       }
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		// Gallery
		gallery = findViewById(R.id.gallery);
		gallery.setAdapter(new ImageAdapterGallery(this));
		// Selection events go to this activity's onItemSelected, and taps go to
		// ItemImageClickListener.
		gallery.setOnItemSelectedListener(this);
		gallery.setOnItemClickListener(new ItemImageClickListener());
		// Name
		textViewName = findViewById(R.id.textViewName);
		//Button For Navigator  
		Button buttonMoreGame = findViewById(R.id.buttonMoreGame);
		Button buttonRateGame = findViewById(R.id.buttonRateGame);
		Button buttonQuitGame = findViewById(R.id.buttonQuitGame);
		buttonMoreGame.setOnClickListener(new BtnMoreGameListener());
		buttonRateGame.setOnClickListener(new BtnRateGameListener());
		buttonQuitGame.setOnClickListener(new BtnQuitGameListener());
		//Button Home
		Button buttonHome = findViewById(R.id.buttonHome);
		buttonHome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same value the back key sets in onKeyDown, so both ways out of this screen leave
				// MainMenuActivity with the same marker.
				MainMenuActivity.goFrom = 2;
				
				finish();
			}
		});
		current_pos = 0;
		// A static reference to the most recent instance. It is replaced each time onCreate runs
		// and cleared when that instance is destroyed.
		gameActivityInstance = this;
		// Used by onKeyDown to change the music stream, the stream both players were set to above.
		audio = (AudioManager) getSystemService (Context.AUDIO_SERVICE);
		uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After release the players cannot be reused; a later play call on this instance would
		// fail with IllegalStateException, which the play methods catch and print.
		mAnimalSound.release();
		mEnglishSound.release();
		// The check keeps the reference when a newer instance has already replaced it before this
		// older one is destroyed.
		if (gameActivityInstance == this) gameActivityInstance = null;
	}

	/**
	 * Picks the lesson image from current_pos using the same lesson bounds as the spinner.
	 */
	public void setDropDownImage() {

		// The ranges do not overlap, so exactly one branch sets the badge for any value; for
		// example current_pos 40 falls in 37 to 59 and gives efk_lessons_button3, and a negative
		// value gets button1.
		if (current_pos < 18) {

			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button1);
		}
		if (current_pos >= 18 && current_pos < 37) {

			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button2);
		}
		if (current_pos >= 37 && current_pos < 60) {

			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button3);
		}
		if (current_pos >= 60 && current_pos < 80) {

			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button4);
		}
		if (current_pos >= 80 && current_pos < 100) {

			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button5);
		}
		if (current_pos >= 100 && current_pos < 111) {

			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button6);
		}
		if (current_pos >= 111 && current_pos < 137) {

			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button7);
		}
		if (current_pos >= 137 && current_pos < 156) {

			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button8);
		}
		if (current_pos >= 156) {

			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button9);
		}

	}

	/**
	 * Same ranges as the no-argument form, but read from the argument; for example pos 150 is in
	 * 137 to 155 and gives efk_lessons_button8.
	 */
	public void setDropDownImage(int pos) {

		if (pos < 18) {

			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button1);
		}
		if (pos >= 18 && pos < 37) {

			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button2);
		}
		if (pos >= 37 && pos < 60) {

			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button3);
		}
		if (pos >= 60 && pos < 80) {

			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button4);
		}
		if (pos >= 80 && pos < 100) {

			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button5);
		}
		if (pos >= 100 && pos < 111) {

			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button6);
		}
		if (pos >= 111 && pos < 137) {

			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button7);
		}
		if (pos >= 137 && pos < 156) {

			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button8);
		}
		if (pos >= 156) {

			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button9);
		}

	}

	/**
	 * Moves the pager, plays the clip, updates current_pos, the label and the gallery, then picks
	 * the badge from drop_down_number (the spinner position) rather than from the index.
	 */
	public void SelectMenu(int pos) {
		mViewPager.setCurrentItem(pos);
		if(mViewPager.getCurrentItem() == 0)
	       {
			mEnglishSoundUri = Uri.parse(path + "2131427328");
			playEnglishSound(mEnglishSoundUri);
			}
		else 
		{
			mEnglishSoundUri = Uri.parse(path  + (2131427328+pos) );
			playEnglishSound(mEnglishSoundUri);
		}
		current_pos = pos;
		
		textViewName.setText(animalNames[pos]);
		// Keeps the thumbnail strip centered on the same index as the pager.
		gallery.setSelection(pos);

		// Number 0 is checked on its own because the chain below starts at 1; it gives the plain
		// lesson button image.
		if (drop_down_number == 0) {
			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button);
		}

		if (drop_down_number == 1) {
			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button1);
		} else if (drop_down_number == 2) {
			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button2);
		} else if (drop_down_number == 3) {
			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button3);
		} else if (drop_down_number == 4) {
			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button4);
		} else if (drop_down_number == 5) {
			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button5);
		} else if (drop_down_number == 6) {
			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button6);
		} else if (drop_down_number == 7) {
			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button7);
		} else if (drop_down_number == 8) {
			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button8);
		} else if (drop_down_number == 9) {
			dropdownView.setBackgroundResource(R.drawable.efk_lessons_button9);
		}
	}

	public void changeColor() {
		// Colors
		// cycle through seven text colors
				if(currentTextColor < 6) {
					++currentTextColor;
					}
				else {
					currentTextColor = 0;
					}	
					
				// Red
				if(currentTextColor == 0)
					{
					textViewName.setTextColor(Color.parseColor("#FF0000"));
					}
				// Hot Pink
				if(currentTextColor == 1)
					{
					textViewName.setTextColor(Color.parseColor("#FF69B4"));
					}
				// Light Sea Green
				if(currentTextColor == 2){
					textViewName.setTextColor(Color.parseColor("#20B2AA"));
					}	
				// Blue Dark
				if(currentTextColor == 3){
					textViewName.setTextColor(Color.parseColor("#000080"));
					}	
				// Gold Dark
				if(currentTextColor == 4){
					textViewName.setTextColor(Color.parseColor("#DAA520"));
					}	
				// Gray Hex
				if(currentTextColor == 5){
					textViewName.setTextColor(Color.parseColor("#808080"));
					}	
				// Black Hex
				if(currentTextColor == 6){
					textViewName.setTextColor(Color.parseColor("#000000"));
					}	
	}
	
	@Override public void onWindowFocusChanged(boolean hasFocus) { 
		super.onWindowFocusChanged(hasFocus); 
		// Hides the system bars again whenever the window regains focus, for example after a
		// dialog or an interstitial closes.
		if(hasFocus){
			AllServices.HideSystemBar(this);
		}
		 }

	public void setLocale(String lang) {

		// Sets the locale on the shared Resources configuration and then restarts this activity so
		// the layout and strings load again in the new language.
		myLocale = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);
		Intent refresh = new Intent(this, GameActivity.class);
		// The current instance is finished before the fresh one starts, leaving only the new
		// instance on the stack.
		finish();
		System.gc();
		startActivity(refresh);

	}

	@Override
	public void onStart() {
		super.onStart();
		
	}

	@Override
	public void onStop() {
		super.onStop();

	}
	
	public void playAnimalSound(Uri mediaUri)
	{
		try{
			// reset returns the player to the idle state, the only state in which setDataSource is
			// accepted, and stops any clip still playing.
			mAnimalSound.reset();
			mAnimalSound.setDataSource (this.getApplicationContext(), mediaUri);
			// prepare is synchronous and blocks the calling (UI) thread until the clip is ready to
			// start.
			mAnimalSound.prepare();
			mAnimalSound.start();
		}
		catch(IllegalArgumentException e)
		{
			e.printStackTrace();	
		}
		catch(IllegalStateException e)
		{
			e.printStackTrace();	
		}catch(IOException e)
		{
			e.printStackTrace();	
		}
	}
	
	public void playEnglishSound(Uri mediaUri)
	{
		try{
			// Same sequence as playAnimalSound on the word player; each new clip cuts off the
			// previous word.
			mEnglishSound.reset();
			mEnglishSound.setDataSource (this.getApplicationContext(), mediaUri);
			mEnglishSound.prepare();
			mEnglishSound.start();
		}
		catch(IllegalArgumentException e)
		{
			e.printStackTrace();	
		}
		catch(IllegalStateException e)
		{
			e.printStackTrace();	
		}catch(IOException e)
		{
			e.printStackTrace();	
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through the same exit as the home button, and returning true stops the default
		// back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MainMenuActivity.goFrom = 2;
			
			finish();
		
			return true;
		}
		/**
		* If volume key is pressed, adjust device volume
		*/
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			// FLAG_SHOW_UI shows the system volume panel; true marks the key as handled.
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI);
			return true;
			}
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI);
			return true;
			}

		// Any other key is reported as unhandled, and super.onKeyDown is not called for it.
		return false;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		 
		// This uses MainMenuActivity's interstitial, so one is shown on each resume while that ad
		// is loaded, and a new one is requested when none is.
		if(MainMenuActivity.mainInterstitialAd != null)
	     {
	     if (MainMenuActivity.mainInterstitialAd.isLoaded()) {
	    	 MainMenuActivity.mainInterstitialAd.show(); }
	     if (! MainMenuActivity.mainInterstitialAd.isLoaded()) {
	    	 AdRequest adRequest = new AdRequest.Builder().build();
	    	 MainMenuActivity.mainInterstitialAd.loadAd(adRequest);
	              }
	     }
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Both players are stopped whenever either is playing; the next play call resets them, so
		// they do not need to be prepared again here.
		if (mAnimalSound.isPlaying() || mEnglishSound.isPlaying())
		{
			mAnimalSound.stop();
			mEnglishSound.stop();
		}
	}

	// Menu
	private ViewPager mViewPager;
	/**
	 * Clip URIs are formed by appending a number to this prefix.
	 */
	String path = "android.resource://com.prirarex.animal_sound/";
	Uri mEnglishSoundUri;
	MediaPlayer mAnimalSound;
	MediaPlayer mEnglishSound;
	private String[] animalNames;
	/**
	 * Index of the page being shown, shared by the pager, gallery, spinner and click handlers.
	 */
	int current_pos;

	ImageView dropdownView;
	/**
	 * Static, so the last spinner position outlives this instance and is read again by SelectMenu.
	 */
	static int drop_down_number;
	
	private AudioManager audio;

	// animal images
	private Gallery gallery;
	/**
	 * Gallery thumbnails in page order; its length is the gallery's item count, and index i here
	 * goes with page i and animalNames[i].
	 */
	private Integer[] mImageIds = { R.drawable.efk_outline001,
			R.drawable.efk_outline002, R.drawable.efk_outline003,
			R.drawable.efk_outline004, R.drawable.efk_outline005,
			R.drawable.efk_outline006, R.drawable.efk_outline007,
			R.drawable.efk_outline008, R.drawable.efk_outline009,
			R.drawable.efk_outline010, R.drawable.efk_outline011,
			R.drawable.efk_outline012, R.drawable.efk_outline013,
			R.drawable.efk_outline014, R.drawable.efk_outline015,
			R.drawable.efk_outline016, R.drawable.efk_outline017,
			R.drawable.efk_outline018, R.drawable.efk_outline019,
			R.drawable.efk_outline020, R.drawable.efk_outline021,
			R.drawable.efk_outline022, R.drawable.efk_outline023,
			R.drawable.efk_outline024, R.drawable.efk_outline025,
			R.drawable.efk_outline026, R.drawable.efk_outline027,
			R.drawable.efk_outline028, R.drawable.efk_outline029,
			R.drawable.efk_outline030, R.drawable.efk_outline031,
			R.drawable.efk_outline032, R.drawable.efk_outline033,
			R.drawable.efk_outline034, R.drawable.efk_outline035,
			R.drawable.efk_outline036, R.drawable.efk_outline037,
			R.drawable.efk_outline038, R.drawable.efk_outline039,
			R.drawable.efk_outline040, R.drawable.efk_outline041,
			R.drawable.efk_outline042, R.drawable.efk_outline043,
			R.drawable.efk_outline044, R.drawable.efk_outline045,
			R.drawable.efk_outline046, R.drawable.efk_outline047,
			R.drawable.efk_outline048, R.drawable.efk_outline049,
			R.drawable.efk_outline050, R.drawable.efk_outline051,
			R.drawable.efk_outline052, R.drawable.efk_outline053,
			R.drawable.efk_outline054, R.drawable.efk_outline055,
			R.drawable.efk_outline056, R.drawable.efk_outline057,
			R.drawable.efk_outline058, R.drawable.efk_outline059,
			R.drawable.efk_outline060, R.drawable.efk_outline061,
			R.drawable.efk_outline062, R.drawable.efk_outline063,
			R.drawable.efk_outline064, R.drawable.efk_outline065,
			R.drawable.efk_outline066, R.drawable.efk_outline067,
			R.drawable.efk_outline068, R.drawable.efk_outline069,
			R.drawable.efk_outline070, R.drawable.efk_outline071,
			R.drawable.efk_outline072, R.drawable.efk_outline073,
			R.drawable.efk_outline074, R.drawable.efk_outline075,
			R.drawable.efk_outline076, R.drawable.efk_outline077,
			R.drawable.efk_outline078, R.drawable.efk_outline079,
			R.drawable.efk_outline080, R.drawable.efk_outline081,
			R.drawable.efk_outline082, R.drawable.efk_outline083,
			R.drawable.efk_outline084, R.drawable.efk_outline085,
			R.drawable.efk_outline086, R.drawable.efk_outline087,
			R.drawable.efk_outline088, R.drawable.efk_outline089,
			R.drawable.efk_outline090, R.drawable.efk_outline091,
			R.drawable.efk_outline092, R.drawable.efk_outline093,
			R.drawable.efk_outline094, R.drawable.efk_outline095,
			R.drawable.efk_outline096, R.drawable.efk_outline097,
			R.drawable.efk_outline098, R.drawable.efk_outline099,
			R.drawable.efk_outline100, R.drawable.efk_outline101,
			R.drawable.efk_outline102, R.drawable.efk_outline103,
			R.drawable.efk_outline104, R.drawable.efk_outline105,
			R.drawable.efk_outline106, R.drawable.efk_outline107,
			R.drawable.efk_outline108, R.drawable.efk_outline109,
			R.drawable.efk_outline110, R.drawable.efk_outline111,
			R.drawable.efk_outline112, R.drawable.efk_outline113,
			R.drawable.efk_outline114, R.drawable.efk_outline115,
			R.drawable.efk_outline116, R.drawable.efk_outline117,
			R.drawable.efk_outline118, R.drawable.efk_outline119,
			R.drawable.efk_outline120, R.drawable.efk_outline121,
			R.drawable.efk_outline122, R.drawable.efk_outline123,
			R.drawable.efk_outline124, R.drawable.efk_outline125,
			R.drawable.efk_outline126, R.drawable.efk_outline127,
			R.drawable.efk_outline128, R.drawable.efk_outline129,
			R.drawable.efk_outline130, R.drawable.efk_outline131,
			R.drawable.efk_outline132, R.drawable.efk_outline133,
			R.drawable.efk_outline134, R.drawable.efk_outline135,
			R.drawable.efk_outline136, R.drawable.efk_outline137,
			R.drawable.efk_outline138, R.drawable.efk_outline139,
			R.drawable.efk_outline140, R.drawable.efk_outline141,
			R.drawable.efk_outline142, R.drawable.efk_outline143,
			R.drawable.efk_outline144, R.drawable.efk_outline145,
			R.drawable.efk_outline146, R.drawable.efk_outline147,
			R.drawable.efk_outline148, R.drawable.efk_outline149,
			R.drawable.efk_outline150, R.drawable.efk_outline151,
			R.drawable.efk_outline152, R.drawable.efk_outline153,
			R.drawable.efk_outline154, R.drawable.efk_outline155,
			R.drawable.efk_outline156, R.drawable.efk_outline157,
			R.drawable.efk_outline158, R.drawable.efk_outline159,
			R.drawable.efk_outline160, R.drawable.efk_outline161,
			R.drawable.efk_outline162, R.drawable.efk_outline163,
			R.drawable.efk_outline164, R.drawable.efk_outline165,
			R.drawable.efk_outline166, R.drawable.efk_outline167,
			R.drawable.efk_outline168, R.drawable.efk_outline169,
			R.drawable.efk_outline170, R.drawable.efk_outline171,
			R.drawable.efk_outline172, R.drawable.efk_outline173,
			R.drawable.efk_outline174, R.drawable.efk_outline175,
			R.drawable.efk_outline176, R.drawable.efk_outline177 };

	/**
	 * Builds a fresh framed ImageView for each position from mImageIds; convertView is not reused.
	 */
	public class ImageAdapterGallery extends BaseAdapter {
		private Context mContext;

		public ImageAdapterGallery(Context c) {
			mContext = c;
		}

		public int getCount() {
			return mImageIds.length;
		}

		/**
		 * The position itself is used as both the item and its id.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = new ImageView(mContext);

			imageView.setImageResource(mImageIds[position]);

			imageView.setAdjustViewBounds(true);
			imageView.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			imageView.setBackgroundResource(R.drawable.picture_frame);
			return imageView;
		}
	}

	/**
	 * A thumbnail tap moves the pager to that index, plays its clip, updates current_pos and the
	 * label, and advances the color.
	 */
	private class ItemImageClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Runs before current_pos is set to the tapped position, so the badge is chosen from
			// the index that was set before this tap.
			setDropDownImage();
			mViewPager.setCurrentItem(position);

			if(mViewPager.getCurrentItem() == 0)
		       {
				mEnglishSoundUri = Uri.parse(path + "2131427328");
				playEnglishSound(mEnglishSoundUri);
				}
			else 
			{
				mEnglishSoundUri = Uri.parse(path  +(2131427328+position ));
				playEnglishSound(mEnglishSoundUri);
				}
			current_pos = position;

			textViewName.setText(animalNames[position]);
			
			changeColor();

		}

	}

	/**
	 * Gallery selection changes as the strip is flung; only position 0 moves the pager and plays a
	 * clip, while any other position just refreshes the badge from current_pos.
	 */
	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		setDropDownImage();

		if (position == 0) {
			mViewPager.setCurrentItem(position);
			
			if(mViewPager.getCurrentItem() == 0)
		       {
				mEnglishSoundUri = Uri.parse(path + "2131427328");
				playEnglishSound(mEnglishSoundUri);
				}
			else 
			{
				mEnglishSoundUri = Uri.parse(path  +(2131427328+position ));
				playEnglishSound(mEnglishSoundUri);
				}
			current_pos = position;

			textViewName.setText(animalNames[position]);
			
			changeColor();
		}
	}

	/**
	 * Index into the seven colors of changeColor, from 0 to 6.
	 */
	static int currentTextColor = 0;
	TextView textViewName;

	@Override
	public void onNothingSelected(AdapterView parent) {

	}

	// Click on the view pager
	private class ImageClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// This offsets from current_pos rather than the pager's item; onPageSelected keeps
			// current_pos on the page shown.
			setDropDownImage();

			if(mViewPager.getCurrentItem() == 0)
		       {
				// Uses base 2131427507 rather than the 2131427328 used by the other handlers, so
				// pager taps play from a second run of numbers offset by current_pos.
				mEnglishSoundUri = Uri.parse(path + "2131427507");
				playEnglishSound(mEnglishSoundUri);
				}
			else 
			{
				mEnglishSoundUri = Uri.parse(path  + (2131427507+current_pos));
				playEnglishSound(mEnglishSoundUri);
				}
			
			changeColor();
		}

	}

	private class BtnMoreGameListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Both store buttons hand the base context to AllServices, which does the work.
			AllServices.MoreGameInStore(getBaseContext());
		}
	}

	private class BtnRateGameListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			AllServices.RateApp(getBaseContext());

		}
	}

	private class BtnQuitGameListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The quit button only shows or reloads the splash interstitial; it does not finish
			// the activity.
			if(SplashScreenActivity.mInterstitialAd != null)
		     {
		     if (SplashScreenActivity.mInterstitialAd.isLoaded()) {
		    	 SplashScreenActivity.mInterstitialAd.show(); }
		     if (! SplashScreenActivity.mInterstitialAd.isLoaded()) {
		    	 AdRequest adRequest = new AdRequest.Builder().build();
		    	 SplashScreenActivity.mInterstitialAd.loadAd(adRequest);
		              }
		     }
		}
	}

	// image switcher

	@Override
	public View makeView() {
		// Supplies each view for a ViewSwitcher: a black ImageView that scales its picture to fit,
		// centered, and fills its parent.
		ImageView i = new ImageView(this);
		i.setBackgroundColor(Color.BLACK);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT));
		return i;

	}
}
