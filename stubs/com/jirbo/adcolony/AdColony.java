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

	public static void configure(Activity activity, String clientOptions,
			String appId, String... zoneIds) {
		AdColony.activity = activity;
		zones = Arrays.asList(zoneIds);
		v4vcListeners.clear();
	}

	public static boolean isTablet() {
		return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		v4vcListeners.add(listener);
	}

	public static void addAdAvailabilityListener(
			final AdColonyAdAvailabilityListener listener) {
		for (final String zone : zones)
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					listener.onAdColonyAdAvailabilityChange(true, zone);
				}
			});
	}
}
