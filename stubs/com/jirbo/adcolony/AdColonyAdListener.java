package com.jirbo.adcolony;

/**
 * Stand-in for the AdColony ad SDK, which is not served.
 */
public interface AdColonyAdListener {

	void onAdColonyAdStarted(AdColonyAd ad);

	void onAdColonyAdAttemptFinished(AdColonyAd ad);
}
