/*
 * Shows a small non-focusable window over the ringing call, with a single button that checks the
 * message balance stored through Input. With a positive balance it closes the window, ends the
 * call through an ITelephony taken by reflection, and opens a WhatsApp chat with the caller. About
 * 500 ms later it writes the balance back, one lower, and opens MsgsListActivity. A balance of
 * five or less also posts a notification, and a balance of zero or less only shows a toast.
 * onCreate sets the static context and dialog_ok, and finishActivity relies on them.
 */
package service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.android.internal.telephony.ITelephony;
import com.garrivel.org.fastapp.MainActivity;
import com.garrivel.org.fastapp.MsgsListActivity;
import com.garrivel.org.fastapp.R;

import java.io.File;
import java.lang.reflect.Method;

import model.Input;

public class MyCustomDialog extends Activity {

	/**
	 * Static, so it always points at the button of the instance created most recently.
	 */
	public static Button dialog_ok;
	/**
	 * finishActivity casts this, so it throws NullPointerException if no instance has run onCreate
	 * yet.
	 */
	public static Context context = null;
	String phone_no;

	private static final String TAG = "Phone call";
	private ITelephony telephonyService;
	int nnnum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Any setup exception is logged and swallowed; for example, a missing "phone_no" extra
		// throws before the button listener is set, which leaves the button doing nothing.
		try {
			// requestWindowFeature has to run before setContentView, or Android throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setFinishOnTouchOutside(false);

			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog);
			initializeContent();

			Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
					.getDefaultDisplay();

			WindowManager.LayoutParams params = getWindow().getAttributes();
			// Shifts the window left by half the display width; on a 1080-pixel-wide display, x
			// becomes -540.
			params.x = -display.getWidth() / 2;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.width = WindowManager.LayoutParams.WRAP_CONTENT;
			params.y = 0;

			params.format = PixelFormat.TRANSLUCENT;
			// Assigning here replaces all existing flags with FLAG_NOT_FOCUSABLE alone, so this
			// window never takes input focus.
			params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

			getWindow().setAttributes(params);

			phone_no = getIntent().getExtras().getString("phone_no");

			dialog_ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					start_service();
				}
			});

		} catch (Exception e) {
			Log.d("Exception", e.toString());
			e.printStackTrace();
		}
	}

	void openContactHistory(String phoneNumber) {
		Log.d("phone", phoneNumber);
		String sms = "smsto:"+phoneNumber;
		Uri mUri = Uri.parse(sms);
		Intent mIntent = new Intent(Intent.ACTION_SENDTO, mUri);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Limits resolution to the WhatsApp package; if that package cannot handle the intent,
		// startActivity throws ActivityNotFoundException.
		mIntent.setPackage("com.whatsapp");
		mIntent.putExtra("chat", true);
		startActivity(mIntent);
	}
	
	void rejectCall() {
		// end the ringing call through the hidden ITelephony interface
		Log.v(TAG, "Receving....");
		TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// Looks up the private getITelephony method on the runtime TelephonyManager class; any
			// failure is printed and ignored, and the call keeps ringing.
			Class<?> c = Class.forName(telephony.getClass().getName());
			Method m = c.getDeclaredMethod("getITelephony");
			m.setAccessible(true);
			telephonyService = (ITelephony) m.invoke(telephony);
			telephonyService.endCall();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private void initializeContent() {
		context = this;
		dialog_ok = (Button) findViewById(R.id.dialog_ok);
	}

	public static void finishActivity() {
		((Activity) context).finish();
	}

	void showNotification(int num) {
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		Notification notification = new Notification(R.drawable.icon,
				"New Message", System.currentTimeMillis());

		Intent notificationIntent = new Intent(this, MainActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);
		notification
				.setLatestEventInfo(context, "FastApp - You have " + num
						+ " messages ONLY!" , "Purshase New Messages!", pendingIntent);
		// The fixed id 9999 makes each new notification replace the previous one instead of adding
		// another.
		notificationManager.notify(9999, notification);
	}

	@SuppressLint("ShowToast")
	void start_service() {
		nnnum = Input.readfromFile(context);

		Log.v("num of msgs", String.valueOf(nnnum));
		int num = 5;
		// For example, a balance of 5 both notifies and sends, while a balance of 0 notifies and
		// then only shows the toast.
		if (nnnum <= num) {
			showNotification(nnnum);
		}
		if (nnnum > 0) {
			finish();
			rejectCall();
			openContactHistory(phone_no);
			// ============ delete a message from balance =======
			CountDownTimer timer = new CountDownTimer(500, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					// Decrements the value read at click time and rewrites the file, so a balance
					// of 3 is stored as 2.
					nnnum--;
					Input.deleteFile(context);
					Input.writeInFile(context, nnnum);
					
				Log.v("num of msgs", String.valueOf(nnnum));
				Intent intent = new Intent(context, MsgsListActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				}
			};
			timer.start();
		} else {
			finish();
			Toast.makeText(
					context,
					"You have 0 Messages in your balance, please renew messages to enable sending msgs via whatsapp!",
					Toast.LENGTH_LONG).show();
		}
	}

	boolean isFilePresent(String fileName) {
		// Resolves the name inside the app's internal files directory.
		String path = getFilesDir().getAbsolutePath() + "/" + fileName;
		File file = new File(path);
		return file.exists();
	}

}
