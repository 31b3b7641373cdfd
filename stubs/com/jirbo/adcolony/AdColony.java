/*
 * This stub reports every configured zone available once a listener is added, while the real
 * AdColony SDK does so only after ads have downloaded.
 */
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the AdColony ad SDK, which is not served: it keeps the
 * configured zones, reports each one available and shows no video.
 */
public class AdColony {

	static Activity activity;
	static List<String> zones = new ArrayList<String>();
	static List<AdColonyV4VCListener> v4vcListeners = new ArrayList<AdColonyV4VCListener>();
	static List<AdColonyAdAvailabilityListener> availabilityListeners = new ArrayList<AdColonyAdAvailabilityListener>();

	public static void configure(Activity activity, String clientOptions,
			String appId, String... zoneIds) {
		AdColony.activity = activity;
		zones = Arrays.asList(zoneIds);
	}

	public static boolean isTablet() {
		return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		v4vcListeners.add(listener);
	}

	public static void removeV4VCListener(AdColonyV4VCListener listener) {
		v4vcListeners.remove(listener);
	}

	public static void addAdAvailabilityListener(
			final AdColonyAdAvailabilityListener listener) {
		availabilityListeners.add(listener);
		for (final String zone : zones)
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					if (availabilityListeners.contains(listener))
						listener.onAdColonyAdAvailabilityChange(true, zone);
				}
			});
	}

	public static void removeAdAvailabilityListener(
			AdColonyAdAvailabilityListener listener) {
		availabilityListeners.remove(listener);
	}
}
