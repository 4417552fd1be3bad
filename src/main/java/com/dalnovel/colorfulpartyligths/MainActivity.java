/*
 * Sets up the one screen: a banner and an interstitial ad, the camera used as a torch, a pager of
 * light-mode pages with tab icons, and a sound pool of looping clips. Most state sits in public
 * static fields so pages and listeners reach it without a reference: the camera and its two flash
 * parameter sets, the run and playing flags, and display sizes. onCreate must run before any of
 * these is read, and the camera fields are usable only when hasFlash is true. Buttons call public
 * handlers that take a View, and surface callbacks keep the camera preview bound to the preview
 * surface.
 */
package com.dalnovel.colorfulpartyligths;

import android.graphics.Typeface;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnovel.colorfulpartyligths.a.PlusDialog;
import com.dalnovel.colorfulpartyligths.a.RateDialog;
import com.dalnovel.colorfulpartyligths.a.ViewUtils;
import com.dalnovel.emergencylights.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.List;

public class MainActivity extends AppCompatActivity implements
		SurfaceHolder.Callback {
	
	 /**
	  * Created in onCreate with room for one stream, so starting a new looped clip stops the one
	  * already playing.
	  */
	 public static SoundPool soundPool;
	
	public static AudioManager audioManager;
	public static InterstitialAd interstitialAd;
	public static ImageView promoButton;
	public static ImageView settingButton;
	public static ImageView flashButton;
	public static ImageView musicButton;
	public static AppCompatActivity instance;
	public static int stepsSinceTorchOn;
	public static AppBarLayout appBar;
	public static int displayWidth;
	public static int displayHeight;
	public static int circleSize;
	public static Camera.Parameters flashOnParams;
	public static Camera.Parameters flashOffParams;
	/**
	 * The single run flag for every page's light thread: ModeFragment.startAnimating sets it and
	 * stopAnimating clears it.
	 */
	static boolean animating = false;
	/**
	 * Holds the pageIndex of the page last made visible, not a pager position.
	 */
	public static int selectedPage = 1;
	/**
	 * Null until Camera.open succeeds in onCreate, and null again once onDestroy releases it.
	 */
	static Camera camera = null;
	/**
	 * True only when checkFlashAvailable passed in onCreate, which also means flashOnParams and
	 * flashOffParams were set.
	 */
	public static Boolean hasFlash = false;
	public static boolean torchOn = true;
	public static boolean musicPlaying = false;
	public static boolean soundPlaying = false;


	/**
	 * Indexed like soundResIds; SoundLoadListener sets entries as loads finish and
	 * SoundDialogListener reads them before playing.
	 */
	boolean[] soundLoaded;
	int[] soundIds;

	private ViewPager viewPager;
	private TabLayout tabLayout;

	SurfaceHolder surfaceHolder = null;

	/**
	 * Positions 0 and 1 have no clip; a position p from 2 up plays soundResIds[p - 2], e.g.
	 * "Police" at 2 plays police1 and "Samba" at 10 plays samba1.
	 */
	CharSequence[] soundNames = { "My Music", "Silent", "Police", "Emergency",
			"City", "Club", "Dubstep",  "Kick", "Kick2",
			 "Punch", "Samba",   };
	int[] soundResIds = { R.raw.police1, R.raw.police2,
			 R.raw.city, R.raw.club, R.raw.dubstep,
			R.raw.kick,  R.raw.kick2,  R.raw.punch,
			R.raw.samba1, };

	

	/**
	 * Pages are added in the same order as tabIcons, since setupTabIcons assigns icons by
	 * position.
	 */
	private void setupViewPager(ViewPager viewPager) {
		ModePagerAdapter adapter = new ModePagerAdapter(this,getSupportFragmentManager());
		adapter.addFragment(new PoliceEffect(), "Police");
		adapter.addFragment(new HalloweenMode(), "Halloween");
		adapter.addFragment(new FlashlightMode(), "Flashlight");
		adapter.addFragment(new FirefighterMode(), "Firefighter");
		adapter.addFragment(new DiscoMode(), "Disco");
		adapter.addFragment(new StrobeEffect(), "Strobe");
		// ViewPager raises a limit below 1 to 1, so the pages next to the current one are still
		// created ahead of time.
		viewPager.setOffscreenPageLimit(0);

		viewPager.setAdapter(adapter);

	}

	/**
	 * Needs a non-null camera and flashOnParams, so callers must check hasFlash first; preview is
	 * started after each parameter change.
	 */
	public static void applyTorchOn() {
		camera.setParameters(MainActivity.flashOnParams);
		camera.startPreview();
	}

	public static void applyTorchOff() {
		camera.setParameters(MainActivity.flashOffParams);
		camera.startPreview();
	}

	private int[] tabIcons = {
			R.drawable.ic_police, R.drawable.ic_halloween,
			R.drawable.ic_flashlight, R.drawable.ic_police,
			R.drawable.ic_disco, R.drawable.ic_strobe };

	/**
	 * getTabAt returns null past the last tab, so tabIcons must not hold more entries than the
	 * pager has pages; both have six here.
	 */
	private void setupTabIcons() {
		for (int i = 0; i < tabIcons.length; i++) {
			tabLayout.getTabAt(i).setIcon(tabIcons[i]);
		}
	}

	/**
	 * ActivityAdListener.onAdClosed calls this again to request a new interstitial.
	 */
	final void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
		// Loads into the one shared interstitialAd; every show elsewhere first checks isLoaded().
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Returns false when no camera opened, when it reports no current flash mode, or when its
	 * supported modes are missing, empty, or only "off"; e.g. a list holding just "off" gives
	 * false.
	 */
	public boolean checkFlashAvailable() {
		if (camera == null) {
			return false;
		}
		Camera.Parameters params = camera.getParameters();
		if (params.getFlashMode() == null) {
			return false;
		}

		List<String> supportedFlashModes = params.getSupportedFlashModes();
		if (supportedFlashModes == null || supportedFlashModes.isEmpty()
				|| (supportedFlashModes.size() == 1 && supportedFlashModes.get(0)
						.equals(Camera.Parameters.FLASH_MODE_OFF))) {
			return false;
		}

		return true;
	}

	/**
	 * Lists soundNames; SoundDialogListener gets the chosen position.
	 */
	public void music(View view) {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);
		builder.setItems(soundNames, new SoundDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.setTitle("Sound");
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		MobileAds.initialize(
				getApplicationContext(),
				"ca-app-pub-0000000000000000~0000000000");

		AdView adView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder()
				.build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.interstitial_ad_unit_id));

		// The listener requests a new ad after each close, so this one object is reused for every
		// show.
		interstitialAd.setAdListener(new ActivityAdListener(this));

		// Begin loading your interstitial.
		loadInterstitialAd();

		DisplayMetrics metrics = getResources().getDisplayMetrics();

		displayWidth = metrics.widthPixels;
		displayHeight = metrics.heightPixels;

		// Seventy percent of the shorter side, e.g. a 1080 x 1920 display gives 756 px.
		circleSize = (int) (Math.min(displayWidth, displayHeight) * .7);
		Log.i("Metrics", String.valueOf(displayWidth) + " x "
				+ String.valueOf(displayHeight));

		// Any failure, even an Error, is only printed; camera then stays null and
		// checkFlashAvailable reports no flash.
		try {
			surfaceHolder = ((SurfaceView) findViewById(R.id.PREVIEW))
					.getHolder();
			surfaceHolder.addCallback(this);
			camera = Camera.open();
		} catch (Throwable t) {
			t.printStackTrace();
		}

		// With a camera here the holder lookup above has already succeeded, because it runs before
		// Camera.open.
		if (camera != null) {
			try {
				camera.setPreviewDisplay(surfaceHolder);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		hasFlash = checkFlashAvailable();
		if (!hasFlash) {
			Toast.makeText(this, "No Flash Found", Toast.LENGTH_SHORT).show();
		}

		if (hasFlash) {
			// Parameters are read twice so each set carries its own flash mode and the torch
			// methods just swap them in.
			flashOnParams = camera.getParameters();
			flashOnParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);

			flashOffParams = camera.getParameters();

			flashOffParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

		}
		
		  // ViewUtils.randomInt(1, 100) returning 7 or less picks the plus button, anything else
		  // the rate button; only the picked one is made visible.
		  if(ViewUtils.randomInt(1,100) <=7) promoButton = (ImageView)
		  findViewById(R.id.plus); else promoButton = (ImageView)
		  findViewById(R.id.rate);
		 

		 promoButton.setVisibility(View.VISIBLE);

		settingButton = (ImageView) findViewById(R.id.setting);
		flashButton = (ImageView) findViewById(R.id.flash);
		musicButton = (ImageView) findViewById(R.id.music);

		instance = this;

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		setupViewPager(viewPager);

		tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);
		setupTabIcons();

		appBar = (AppBarLayout) findViewById(R.id.barlayout);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		TextView chicText = (TextView) findViewById(R.id.chic);

		Typeface type = Typeface.createFromAsset(getAssets(),
				"Magnolia Script.otf");

		chicText.setTypeface(type);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Sized before the load listener is set and loads begin, because SoundLoadListener writes
		// soundLoaded as each load completes.
		soundLoaded = new boolean[soundResIds.length];
		soundIds = new int[soundResIds.length];

		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));

		for (int i = 0; i < soundResIds.length; i++) {
			// soundIds[i] keeps the pool id for soundResIds[i], which SoundDialogListener plays at
			// dialog position i + 2.
			soundIds[i] = soundPool.load(this, soundResIds[i], 1);
		}

		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

	}

	@Override
	public void onDestroy() {

		// Released whenever it was opened, flash or not. The light loop may still be running, so
		// hasFlash is cleared first and the loop leaves the released camera alone.
		if (camera != null) {
			hasFlash = false;
			camera.release();
			camera = null;
		}

		super.onDestroy();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		// Skipped without a flash, so a null camera is never touched; onDestroy clears hasFlash
		// before release for the same reason.
		if (hasFlash) {
			surfaceHolder = holder;
			try {
				camera.setPreviewDisplay(surfaceHolder);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		if (hasFlash) {
			camera.stopPreview();
			surfaceHolder = null;
		}

	}

	public void onFlash(View view) {

		if (!hasFlash) {
			Toast.makeText(getApplicationContext(), "No Flash Found",
					Toast.LENGTH_SHORT).show();
		} else {
			// Turning the torch off writes the off parameters at once; turning it on only changes
			// the flag and the icon here.
			if (torchOn) {
				flashButton.setImageResource(R.drawable.button_metal_noflash);

				torchOn = false;
				applyTorchOff();
			} else {
				flashButton.setImageResource(R.drawable.button_metal_flash);

				torchOn = true;

			}

		}
	}

	public void plus(View view) {

		// The dialog is shown before its window gravity is set, and a tap outside closes it.
		final PlusDialog dialog = new PlusDialog(
				MainActivity.this);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setGravity(Gravity.CENTER);

	}

	public void rate(View view) {
		final RateDialog dialog = new RateDialog(
				MainActivity.this);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setGravity(Gravity.CENTER);
	}

	/**
	 * Any exception while building or starting the share is swallowed, so a failed share does
	 * nothing visible; the shared text ends with a store link built from this app's package name.
	 */
	public void share(View view) {
		try {
			String appLink = getPackageName();

			android.content.Intent sendIntent = new android.content.Intent();
			sendIntent.setAction(android.content.Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					getString(R.string.subject_share));

			sendIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					getString(R.string.text_share) + "https://play.google.com/"
							+ "store/apps/details?id=" + appLink + "\n\n");

			startActivity(android.content.Intent.createChooser(sendIntent,
					getString(R.string.chose_share)));
		} catch (Exception e) {
		}
	}

}
