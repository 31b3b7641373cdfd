package service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;

/**
 * Turns the PHONE_STATE broadcasts into the start and the end of an incoming
 * call. The host makes a new receiver for every broadcast, so the call is kept
 * in static fields.
 */
public abstract class PhonecallReceiver extends BroadcastReceiver {

	private static boolean isIncoming;
	private static Date callStartTime;
	private static String savedNumber;

	@Override
	public void onReceive(Context context, Intent intent) {
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		// Only RINGING starts a call, and OFFHOOK is ignored. An answered call therefore ends at
		// IDLE, keeping the time it began ringing.
		if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
			isIncoming = true;
			// The start time is taken at ringing and the end time at IDLE.
			callStartTime = new Date();
			savedNumber = intent
					.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
			onIncomingCallStarted(context, savedNumber, callStartTime);
		} else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state) && isIncoming) {
			// The flag is cleared before the callback, so a second IDLE does not end the call
			// twice.
			isIncoming = false;
			onIncomingCallEnded(context, savedNumber, callStartTime, new Date());
		}
	}

	protected abstract void onIncomingCallStarted(Context ctx, String number,
			Date start);

	protected abstract void onIncomingCallEnded(Context ctx, String number,
			Date start, Date end);
}
