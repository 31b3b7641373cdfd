/*
 * Drives the incoming-call flow under Robolectric. A PHONE_STATE broadcast is sent and the main
 * looper is advanced in virtual time. The tests then check started activities, toasts and the
 * notification. replyWithBalance stores a balance, rings, builds MyCustomDialog from the intent
 * that was started, taps its button and waits one second. Balances of 0, 3 and 7 cover a refused
 * reply, a reply with a warning and a reply without one.
 */
package com.garrivel.org.fastapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.time.Duration;

import model.Input;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import service.CallReceiver;
import service.MyCustomDialog;

@RunWith(RobolectricTestRunner.class)
public class CallTest {

	Application app = RuntimeEnvironment.getApplication();
	ShadowApplication shadowApp = shadowOf(app);

	@After
	public void resetStatics() {
		// CallReceiver.isActive is static and keeps its value from one test to the next. The
		// ringing test leaves it false, so it is set back to true after each test.
		CallReceiver.isActive = true;
	}

	void callState(String state) {
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, state)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "0123456789"));
		// The broadcast is only queued on the main looper. Idling it runs the receiver before the
		// caller goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Rings, taps the call window's button and lets its timer run out. */
	void replyWithBalance(int balance) {
		Input.writeInFile(app, balance);
		callState(TelephonyManager.EXTRA_STATE_RINGING);
		// The window opens only two seconds after ringing, as the first test checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent window = shadowApp.getNextStartedActivity();
		MyCustomDialog dialog = Robolectric.buildActivity(MyCustomDialog.class,
				window).setup().get();
		dialog.findViewById(R.id.dialog_ok).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The extra second after the click lets the dialog's timer run out, so the dialog is
		// finishing.
		assertTrue(dialog.isFinishing());
	}

	Notification warning() {
		NotificationManager manager = (NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// 9999 is the id the warning notification is posted under. Null means no warning was
		// posted.
		return shadowOf(manager).getNotification(9999);
	}

	@Test
	public void aRingingCallOpensTheWindowTwoSecondsLater() {
		callState(TelephonyManager.EXTRA_STATE_RINGING);
		// Waiting 1900 ms and then 100 ms pins the delay: nothing has started just before two
		// seconds, and the window has started at two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowApp.getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent window = shadowApp.getNextStartedActivity();
		assertEquals(MyCustomDialog.class.getName(), window.getComponent().getClassName());
		assertEquals("0123456789", window.getStringExtra("phone_no"));
		callState(TelephonyManager.EXTRA_STATE_IDLE);
		// The idle state that follows the ringing marks the receiver inactive.
		assertFalse(CallReceiver.isActive);
	}

	@Test
	public void noBalanceWarnsAndOpensNoChat() {
		replyWithBalance(0);
		assertEquals("You have 0 Messages in your balance, please renew messages to enable sending msgs via whatsapp!",
				ShadowToast.getTextOfLatestToast());
		assertEquals("FastApp - You have 0 messages ONLY!",
				warning().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// With a balance of 0 only the toast and the warning appear, and no list or chat is
		// started.
		assertNull(shadowApp.getNextStartedActivity());
	}

	@Test
	public void aReplyOpensTheChatSpendsOneAndListsTheTexts() {
		replyWithBalance(3);
		// A reply first starts the texts list and then the WhatsApp chat for the caller's number.
		// The balance drops from 3 to 2, while the warning title still shows 3, the value read
		// before the spend.
		assertEquals(MsgsListActivity.class.getName(),
				shadowApp.getNextStartedActivity().getComponent().getClassName());
		Intent chat = shadowApp.getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, chat.getAction());
		assertEquals("smsto:0123456789", chat.getDataString());
		assertEquals("com.whatsapp", chat.getPackage());
		assertEquals(2, Input.readfromFile(app));
		assertEquals("FastApp - You have 3 messages ONLY!",
				warning().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}

	@Test
	public void aLargeBalancePostsNoWarning() {
		replyWithBalance(7);
		// With 7 no notification is posted, unlike with 3 and 0, yet one message is still spent.
		assertNull(warning());
		assertEquals(6, Input.readfromFile(app));
	}
}
