/*
 * Android activity that boots the game and acts as its Connector back to the platform. onCreate
 * first writes the screen size into C.WIDTH and C.HEIGHT. It then prepares an interstitial through
 * the AdManager singleton, sets up push notifications and a static Handler, and only then passes a
 * LinkUp built from this activity to initialize. Game code reaches the platform through the
 * Connector methods or by sending message codes to the static handler, which runs ad, sound and
 * vibration work on the thread that created it.
 */
package com.teltavan.onetlegendsmobileconnect.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;
import com.teltavan.onetlegendsmobileconnect.Connector;
import com.teltavan.onetlegendsmobileconnect.LinkUp;
import com.teltavan.onetlegendsmobileconnect.R;
import com.teltavan.onetlegendsmobileconnect.controller.AdManager;
import com.teltavan.onetlegendsmobileconnect.controller.ToastAdListener;
import com.teltavan.onetlegendsmobileconnect.model.C;
import com.teltavan.onetlegendsmobileconnect.view.Messageview;
import com.teltavan.onetlegendsmobileconnect.view.NotificationReceiver;

import io.fabric.sdk.android.Fabric;

public class AndroidLauncher extends AndroidApplication implements Connector{

	String GOOGLE_PLAY_URL="https://play.google.com/store/apps/details?id=com.example.tilematch";
	/**
	 * Static so game code can post message codes without a reference to the activity; null until
	 * initHandler runs, and replaced whenever a new activity is created.
	 */
	public static Handler handler;
	String INTERSTITIAL_ID;
	String APP_NAME;
	InterstitialAd interstitialAds;
    Music_manager music_manager;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        music_manager= new Music_manager(getApplicationContext());
        // Builds the first interstitial early so ShowAds can find a loaded one later.
        Preload();
        // Must run before the game starts, because SpriteManager and other layout code scale from
        // C.WIDTH and C.HEIGHT.
        getScreenResolution(getApplicationContext());

        // initialize onesignal for push notification
        OneSignal.startInit(this).init();

        // do not show oneSignal notifications while the app is in focus
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.None).init();

        // set notification recieved handler
        OneSignal.startInit(this).setNotificationReceivedHandler(new NotificationReceiver()).init();

        // Created before initialize so the handler exists by the time game code calls
        // showOrLoadInterstitial; otherwise that call would throw a NullPointerException.
        initHandler();
        initialize (new LinkUp(this), new AndroidApplicationConfiguration());
	}

	@Override
	public void showOrLoadInterstitial() {
		// Only posts a request code, so it can be called from the game thread while the ad work
		// runs in ShowAds on the handler's thread.
		handler.sendEmptyMessage(Messageview.AdLoadShow);
	}

    @Override
    public void rating() {
        Intent i = new Intent (Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_URL));
        startActivity(i);
    }

    @Override
    public void promote(String url) {
        Intent i = new Intent (Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i);
    }

    @Override
    public void sharing(String msg) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The store link is appended directly to msg, so callers must add any separator
        // themselves.
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg+GOOGLE_PLAY_URL);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, APP_NAME));
    }

    public static void getScreenResolution(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        display.getMetrics(displaymetrics);
        int displayWidth = displaymetrics.widthPixels;
        int displayHeight = displaymetrics.heightPixels;
        // Pixel size of the default display, stored in shared static fields that layout code
        // reads.
        C.WIDTH=displayWidth;
        C.HEIGHT=displayHeight;
        Log.e("=>Device Width=>", displayWidth+"=> Device Hieght=>"+displayHeight );
    }
	public void Preload(){
		AdManager ad= AdManager.getInstance();
		ad.createAd(getApplicationContext());
	}
	/**
	 * Waits 2000 ms on a Handler tied to the calling thread's looper, then shows the singleton's
	 * interstitial only if it exists and has loaded; either way it asks AdManager to create a
	 * fresh one, so each show request also prepares the next ad.
	 */
	public void ShowAds(){
		Handler handler= new Handler();

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				AdManager ad= AdManager.getInstance();
				InterstitialAd interstitialAd= ad.getAd();
			if(interstitialAd!= null){
				if(interstitialAd.isLoaded()){
					interstitialAd.show();
				}
			}

				ad.createAd(getApplicationContext());
			}
		}, 2000);

	}
	/**
	 * Builds a separate interstitial with the ad unit id from resources and shows it as soon as
	 * onAdLoaded fires; load failures only reach ToastAdListener.
	 */
	public void LoadAds(){
		// Final so the anonymous listener can capture it.
		final InterstitialAd interstitialAds = new InterstitialAd(getApplicationContext());
		interstitialAds.setAdUnitId(getResources().getString(R.string.intertial));
		interstitialAds.loadAd(new AdRequest.Builder().build());
		interstitialAds.setAdListener(new ToastAdListener(getApplicationContext()){
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				if (interstitialAds.isLoaded()){
					interstitialAds.show();
				}
			}
			@Override
	        public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
	        }

		});
	}
	public void initHandler(){
		 handler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				// Codes: AdLoadShow shows the cached ad, 2 loads and shows a new one, 3 plays the
				// crash sound, 4 vibrates; any other code is ignored.
				if(msg.what==Messageview.AdLoadShow){
					ShowAds();
				}else if(msg.what==2){
					LoadAds();
				}else if(msg.what==3){
					music_manager.CrushEffects();
				}else if(msg.what==4){
					Vibrate();
				}
				// Returning false lets the Handler also run its own handleMessage.
				return false;
			}
		});
	}
	public void Vibrate(){
		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrate for 500 milliseconds
		v.vibrate(500);
	}
	   private boolean isConnected() {
           return false;
       }
}
