/*
 * Tests the payments page of MainActivity under Robolectric. It covers the balance that is stored
 * and shown, in-app purchases through a billing service bound by the test, and rewarded videos
 * from the AdColony stub. AsyncTask work goes to a paused executor, so billing stays uninitialized
 * until initializeBilling runs the queued task and idles the main looper. assertBalance checks
 * both the private file and the page's text.
 */
package com.garrivel.org.fastapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import model.Input;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

	PausedExecutorService background = new PausedExecutorService();
	Application app = RuntimeEnvironment.getApplication();
	MainActivity activity;

	@Before
	public void holdTheBillingHistoryTask() {
		// This must run before the activity is built, so that its AsyncTask is queued on this
		// executor rather than run.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	void open() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling runs work posted to the main looper during setup before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void initializeBilling() {
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	String balanceShown() {
		return ((TextView) activity.findViewById(R.id.textViewNumOfMSGs))
				.getText().toString();
	}

	/** The stored balance, and the page shows it. */
	void assertBalance(int messages) {
		assertEquals(messages, Input.readfromFile(app));
		assertEquals("You have " + messages + " messages", balanceShown());
	}

	void click(int button) {
		activity.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsTheStoredBalance() {
		Input.writeInFile(app, 7);
		open();
		assertEquals("You have 7 messages", balanceShown());
	}

	@Test
	public void noStoreGivesNothing() {
		open();
		click(R.id.buttonTwo);
		// A click before initialization only shows a toast. After initialization, with no billing
		// service bound, the click adds nothing and the balance stays 0.
		assertEquals("Billing not initialized.", ShadowToast.getTextOfLatestToast());
		initializeBilling();
		click(R.id.buttonTwo);
		assertBalance(0);
	}

	@Test
	public void thePurchaseFlowAnswerReachesTheBillingClient() {
		open();
		// The result goes through MainActivity, which hands it to the payments page. A response
		// code of 1 comes back in the toast text.
		activity.onActivityResult(32459, Activity.RESULT_CANCELED,
				new Intent().putExtra("RESPONSE_CODE", 1));
		assertEquals("onBillingError: 1", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anOwnedPackIsConsumedForItsMessages() {
		// a store of the test's own that owns p5 and consumes it
		InvocationHandler store = (proxy, method, args) -> {
			// Every call that returns an int, such as the consume call, answers 0, the billing
			// API's success code.
			if (method.getReturnType() == int.class)
				return 0;
			// Any other call except getPurchases gets null.
			if (!method.getName().equals("getPurchases"))
				return null;
			Bundle owned = new Bundle();
			// args[2] is the purchase type. Only "inapp" lists p5, so any other type gets an empty
			// bundle.
			if (args[2].equals("inapp")) {
				owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(Arrays.asList(
						"{\"productId\":\"com.garrivel.org.fastapp.p5\",\"purchaseToken\":\"token\"}")));
				owned.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(Arrays.asList("")));
			}
			return owned;
		};
		Binder binder = new Binder();
		// attachInterface makes queryLocalInterface return the proxy, so the AIDL asInterface uses
		// it directly instead of making a remote call.
		binder.attachInterface((IInAppBillingService) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IInAppBillingService.class }, store), IInAppBillingService.class.getName());
		// Robolectric returns this binder when the app binds to that component.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "InAppBillingService"), binder);
		open();
		initializeBilling();
		click(R.id.buttonOneDollar);
		// The owned p5 purchase is consumed, and the balance goes from 0 to 10.
		assertBalance(10);
	}

	@Test
	public void aWatchedVideoGivesFive() {
		open();
		click(R.id.buttonVideoAd);
		// The stub pays a reward at once, so one click adds five.
		assertBalance(5);
		shadowOf((ConnectivityManager) app
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(R.id.buttonVideoAd);
		// With no active network the second click only shows a toast, and the balance stays at 5.
		assertEquals("No or Week Internet Connection...", ShadowToast.getTextOfLatestToast());
		assertBalance(5);
	}

	@Test
	public void aClosedPageTakesNoReward() {
		// A first page is built and destroyed, then a second is opened. The balance rises by five
		// only once, so the destroyed page takes no share of the reward.
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		open();
		click(R.id.buttonVideoAd);
		assertBalance(5);
	}
}
