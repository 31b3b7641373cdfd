/*
 * When an incoming call starts, builds an intent for MyCustomDialog that carries the caller's
 * number under "phone_no" and starts that activity two seconds later from a Handler. When the call
 * ends, it clears the static isActive flag.
 */
package service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.util.Date;

public class CallReceiver extends PhonecallReceiver {

	/**
	 * Starts as true, and this class only ever sets it to false.
	 */
	public static boolean isActive = true;
	Context context;
	Intent intent;

	@Override
	protected void onIncomingCallStarted(Context ctx, String number, Date start) {
		context = ctx;
		intent = new Intent(context, MyCustomDialog.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		intent.putExtra("phone_no", number);

		// show the dialog shortly after the call starts ringing
		Handler handler = new Handler();
		Runnable runnable = new Runnable() {
			public void run() {
				context.startActivity(intent);
			}
		};
		handler.postDelayed(runnable, 2000);
	}

	@Override
	protected void onIncomingCallEnded(Context ctx, String number, Date start,
			Date end) {
		isActive = false;
	}
}
