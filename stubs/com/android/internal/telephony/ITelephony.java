package com.android.internal.telephony;

/**
 * Stand-in: declares the platform's hidden ITelephony with just endCall, which
 * the platform had up to Android 8.1, so that the code compiles. At run time
 * the platform's own interface is used.
 */
public interface ITelephony {

	boolean endCall();
}
