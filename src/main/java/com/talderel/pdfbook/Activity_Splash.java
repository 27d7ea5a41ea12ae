/*
 * Shows a splash layout while a background task downloads a JSON object from
 * AppSettings.settingsUrl and copies recognized keys into static AppSettings fields; it then
 * starts IndexActivity and finishes itself. Keys are matched case-insensitively. Flags become true
 * only for the string "1", IDs are stored as given, and numeric fields keep their prior values
 * when the text does not parse. Any failure while connecting or parsing is only printed, so
 * IndexActivity still opens with whatever AppSettings holds, possibly partly updated. Countly is
 * told when the activity starts and stops.
 */
package com.talderel.pdfbook;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.appcompat.app.AppCompatActivity;

import app.romeshchandthakur.WsifAliWasifAqwalOrSunheriBatain4307.R;

import ly.count.android.sdk.Countly;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a JSON configuration into AppSettings, then opens IndexActivity.
 */
public class Activity_Splash extends AppCompatActivity {
	
	/**
	 * An inner, non-static class, so onPostExecute can start the next activity and finish this
	 * one, while the network work runs off the main thread in doInBackground.
	 */
	public class FetchConfigTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				URL url = new URL(AppSettings.settingsUrl);
				HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
				try {
					InputStream in = new BufferedInputStream(urlConnection.getInputStream());
					// The response body is decoded as UTF-8 whatever charset the server declares.
					JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
					parseConfig(reader);
				} finally {
					// Disconnect runs even when parsing throws; the exception then reaches the
					// outer catch.
					urlConnection.disconnect();
				}
			} catch (Exception e) {
				// Errors stop here, so onPostExecute still runs and navigation goes ahead.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the main thread after doInBackground returns; finish() then closes the
			// splash, so Back does not return to it.
			Intent intent = new Intent(getBaseContext(), IndexActivity.class);
			startActivity(intent);
			finish();
		}
		
	}
	
	/**
	 * Reads one top-level object. Each recognized key takes exactly one value, and any other key
	 * is passed over with skipValue, which keeps the reader on the next name. nextString also
	 * accepts JSON numbers, so 1 and "1" are treated the same.
	 */
	public void parseConfig(JsonReader reader) throws IOException {

		String strValue;
		reader.beginObject();
		while (reader.hasNext()) {
			String curName = reader.nextName();
			if (curName.equalsIgnoreCase("app_id")) {
				AppSettings.configAppId = reader.nextString();
			}
			
			else if (curName.equalsIgnoreCase("enable_admob")) {
				strValue = reader.nextString(); 
			    // Only the exact string "1" enables the network; "0", "true" or "yes" all set
			    // false.
			    if (strValue != null && strValue.equals("1"))
			     AppSettings.admobEnabled = true;
			     else
			    	 AppSettings.admobEnabled = false;
			}
			
			else if (curName.equalsIgnoreCase("enable_appbrain")) {
				strValue = reader.nextString(); 
			    if (strValue != null && strValue.equals("1"))
			     AppSettings.appBrainEnabled = true;
			     else
			    	 AppSettings.appBrainEnabled = false;
			}
			
			else if (curName.equalsIgnoreCase("enable_chartboost")) {
				strValue = reader.nextString(); 
			    if (strValue != null && strValue.equals("1"))
			     AppSettings.chartboostEnabled = true;
			     else
			    	 AppSettings.chartboostEnabled = false;
			}
			
			else if (curName.equalsIgnoreCase("enable_adcolony")) {
				strValue = reader.nextString(); 
			    if (strValue != null && strValue.equals("1"))
			     AppSettings.adColonyEnabled = true;
			     else
			    	 AppSettings.adColonyEnabled = false;
			}
			
			else if (curName.equalsIgnoreCase("enable_startapp")) {
				strValue = reader.nextString(); 
			    if (strValue != null && strValue.equals("1"))
			     AppSettings.startAppEnabled = true;
			     else
			    	 AppSettings.startAppEnabled = false;
			}
			
			else if (curName.equalsIgnoreCase("enable_vungle")) {
				strValue = reader.nextString(); 
			    if (strValue != null && strValue.equals("1"))
			     AppSettings.vungleEnabled = true;
			     else
			    	 AppSettings.vungleEnabled = false;
			}
			
			
			else if (curName.equalsIgnoreCase("admob_app_id")) {
				AppSettings.admobAppId = reader.nextString();
			}
			
			
			else if (curName.equalsIgnoreCase("admob_banner_id")) {
				AppSettings.admobBannerUnitId = reader.nextString();
			}
			
			else if (curName.equalsIgnoreCase("admob_interstitial_id")) {
				AppSettings.admobInterstitialUnitId = reader.nextString();
			}

			else if (curName.equalsIgnoreCase("startapp_id")) {
				AppSettings.startAppId = reader.nextString();
			}
			
			else if (curName.equalsIgnoreCase("chartboost_app_id")) {
				AppSettings.chartboostAppId = reader.nextString();
			}
			
			else if (curName.equalsIgnoreCase("chartboost_signature")) {
				AppSettings.chartboostSignature = reader.nextString();
			}
			
			else if (curName.equalsIgnoreCase("adcolony_app_id")) {
				AppSettings.adColonyAppId = reader.nextString();
			}
			
			else if (curName.equalsIgnoreCase("adcolony_zone_id")) {
				AppSettings.adColonyZoneId = reader.nextString();
			}
			
			else if (curName.equalsIgnoreCase("vungle_app_id")) {
				AppSettings.vungleAppId = reader.nextString();
			}
			
			else if (curName.equalsIgnoreCase("vungle_ad_id")) {
				AppSettings.vunglePlacementId = reader.nextString();
			}
			
			
			
			
			else if (curName.equalsIgnoreCase("start_ad_network")) {
				strValue = reader.nextString();
				
				// Only "appbrain" and "startapp" are recognized, in any case; any other name
				// leaves adNetwork unchanged.
				if (strValue.equalsIgnoreCase("appbrain")) {
					AppSettings.adNetwork = AppSettings.AdNetwork.APPBRAIN;
				} else if (strValue.equalsIgnoreCase("startapp")) {
					AppSettings.adNetwork = AppSettings.AdNetwork.STARTAPP;
				} 
			}
			
			else if (curName.equalsIgnoreCase("interstitial_interval")) {
				try {
				// A non-numeric value such as "30s" throws and is ignored, keeping the previous
				// interval; "45" gives 45.
				AppSettings.adIntervalSeconds = Integer.parseInt(reader.nextString());
				} catch (Exception ex) {};
			}
			
			
			else if (curName.equalsIgnoreCase("admob_weight")) {
				try {
					// The weights follow the same rule: a value that does not parse leaves the
					// prior weight in place.
					AppSettings.admobWeight = Integer.parseInt(reader.nextString());
				} catch (Exception ex) {};
			}
			
			else if (curName.equalsIgnoreCase("appbrain_weight")) {
				try {
					AppSettings.appBrainWeight = Integer.parseInt(reader.nextString());
				} catch (Exception ex) {};
			}
			
			else if (curName.equalsIgnoreCase("chartboost_weight")) {
				try {
					AppSettings.chartboostWeight = Integer.parseInt(reader.nextString());
				} catch (Exception ex) {};
			}
			
			else if (curName.equalsIgnoreCase("startapp_weight")) {
				try {
					AppSettings.startAppWeight = Integer.parseInt(reader.nextString());
				} catch (Exception ex) {};
			}
			
			else if (curName.equalsIgnoreCase("adcolony_weight")) {
				try {
					AppSettings.adColonyWeight = Integer.parseInt(reader.nextString());
				} catch (Exception ex) {};
			}
			
			else if (curName.equalsIgnoreCase("vungle_weight")) {
				try {
					AppSettings.vungleWeight = Integer.parseInt(reader.nextString());
				} catch (Exception ex) {};
			}
			
			else {
				reader.skipValue();
			}

		}
		// Takes the closing brace; only this one object is read.
		reader.endObject();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		FetchConfigTask task = new FetchConfigTask();
		// The splash layout stays on screen until the task's onPostExecute starts IndexActivity.
		task.execute();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Paired with the call in onStop, so the analytics SDK sees each visible span of this
		// activity.
		Countly.sharedInstance().onStart(this);
	}


	@Override
	public void onStop() {
		super.onStop();
		Countly.sharedInstance().onStop();
	}
}
