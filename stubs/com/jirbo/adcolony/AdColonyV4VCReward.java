package com.jirbo.adcolony;

/**
 * Stand-in for the AdColony ad SDK, which is not served: the outcome of a
 * rewarded video.
 */
public class AdColonyV4VCReward {

	boolean success;

	AdColonyV4VCReward(boolean success) {
		this.success = success;
	}

	public boolean success() {
		return success;
	}
}
