package com.jirbo.adcolony;

/**
 * Stand-in for the AdColony ad SDK, which is not served.
 */
public interface AdColonyV4VCListener {

	void onAdColonyV4VCReward(AdColonyV4VCReward reward);
}
