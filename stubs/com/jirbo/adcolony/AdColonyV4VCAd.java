package com.jirbo.adcolony;

/**
 * Stand-in for the AdColony ad SDK, which is not served: a rewarded video of a
 * configured zone, shown at once with no video and a successful reward.
 */
public class AdColonyV4VCAd extends AdColonyAd {

	String zone;
	AdColonyAdListener listener;

	public AdColonyV4VCAd(String zone) {
		this.zone = zone;
	}

	public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	public AdColonyV4VCAd withConfirmationDialog() {
		return this;
	}

	public AdColonyV4VCAd withResultsDialog() {
		return this;
	}

	public int getAvailableViews() {
		return isReady() ? 1 : 0;
	}

	public boolean isReady() {
		return AdColony.zones.contains(zone);
	}

	public void show() {
		listener.onAdColonyAdStarted(this);
		for (AdColonyV4VCListener v4vcListener : AdColony.v4vcListeners)
			v4vcListener.onAdColonyV4VCReward(new AdColonyV4VCReward(true));
		listener.onAdColonyAdAttemptFinished(this);
	}
}
