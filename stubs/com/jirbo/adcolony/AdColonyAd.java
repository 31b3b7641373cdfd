package com.jirbo.adcolony;

/**
 * Stand-in for the AdColony ad SDK, which is not served: an ad of a zone.
 */
public abstract class AdColonyAd {
}
