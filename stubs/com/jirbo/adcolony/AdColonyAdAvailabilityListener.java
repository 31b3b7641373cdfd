package com.jirbo.adcolony;

/**
 * Stand-in for the AdColony ad SDK, which is not served.
 */
public interface AdColonyAdAvailabilityListener {

	void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
