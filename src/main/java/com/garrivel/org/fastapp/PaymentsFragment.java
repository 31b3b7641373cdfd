/*
 * Shows the user's message balance and lets them raise it in two ways: buying one of five in-app
 * products through BillingProcessor, or watching an AdColony rewarded video. Both paths end in
 * increaseNumberOfMsgs, which reads the stored count through Input, adds the grant, rewrites the
 * store and refreshes the label. onActivityCreated builds the billing processor, configures
 * AdColony and registers listeners. The video button gets its click handler only after AdColony
 * reports an ad available, through a Handler post. Purchase clicks depend on readyToPurchase,
 * which only the billing-initialized callback sets, and onActivityResult forwards purchase results
 * to the processor.
 */
package com.garrivel.org.fastapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

import model.Input;

public class PaymentsFragment extends Fragment implements
		AdColonyAdListener, AdColonyAdAvailabilityListener {

	/**
	 * Created in onActivityCreated. onActivityResult and every purchase click use it, so both rely
	 * on that method having run first.
	 */
	private BillingProcessor bp;
	/**
	 * Stays false until onBillingInitialized fires. Until then, purchase clicks only show a toast.
	 */
	private boolean readyToPurchase = false;
	static final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
	/**
	 * Replaced on every video button click, so it holds the most recent ad request.
	 */
	AdColonyV4VCAd v4vc_ad;
	static final String APP_ID = "YOUR_ADCOLONY_APP_ID";
	public static String FavoriteFile = "fastapp.txt";
	Button videoAdBtn;
	TextView tv1;
	String vc_name = "messages";
	/**
	 * Created in onActivityCreated, so it is bound to the looper of the thread that runs that
	 * method. Availability callbacks post through it so that the click listener is attached on
	 * that thread.
	 */
	Handler button_text_handler;
	/**
	 * Attaches the video button's click handler. It runs only when an ad becomes available, so the
	 * button has no handler before that.
	 */
	Runnable button_text_runnable;

	public PaymentsFragment() {
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		// Only inflates the layout. The views are looked up through the activity in
		// onActivityCreated.
		View rootView = inflater.inflate(R.layout.fragment_payments, container,
				false);

		return rootView;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {

		// The handler's callbacks drive the rest of the fragment: onBillingInitialized enables
		// purchases, and onProductPurchased grants 10 messages whatever productId is.
		bp = new BillingProcessor(getActivity(), LICENSE_KEY, MERCHANT_ID,
				new BillingProcessor.IBillingHandler() {

					@Override
					public void onProductPurchased(final String productId,
							final TransactionDetails details) {
						showToast("onProductPurchased: " + productId);
						increaseNumberOfMsgs(10);
					}

					@Override
					public void onBillingError(final int errorCode,
							final Throwable error) {

						showToast("onBillingError: "
								+ Integer.toString(errorCode));
					}

					@Override
					public void onBillingInitialized() {

						readyToPurchase = true;
					}

					@Override
					public void onPurchaseHistoryRestored() {

						// Only logs restored ownership; nothing is granted here.
						for (String sku : bp.listOwnedProducts())
							Log.d(LOG_TAG, "Owned Managed Product: " + sku);
						for (String sku : bp.listOwnedSubscriptions())
							Log.d(LOG_TAG, "Owned Subscription: " + sku);

					}
				});

		// The lookup goes through the activity, so it depends on the fragment's view already being
		// attached when onActivityCreated runs.
		tv1 = (TextView) getActivity().findViewById(R.id.textViewNumOfMSGs);
		// Seeds the label from the stored count. Later updates come from increaseNumberOfMsgs.
		tv1.setText("You have " + Input.readfromFile(getActivity())
				+ " messages");
		// Configure AdColony
		AdColony.configure(
				getActivity(), // Activity reference
				"version:1.0,store:google", // Arbitrary app version and google
											// campaign tag
				APP_ID, // From your control panel
				ZONE_ID // From your control panel
		);

		// Prevent device orientation changes if not a tablet
		if (!AdColony.isTablet())
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Add the V4VC reward listener
		AdColony.addV4VCListener(listener);

		// Add an ad availability listener
		AdColony.addAdAvailabilityListener(this);
		
		videoAdBtn = (Button) getActivity().findViewById(R.id.buttonVideoAd);
		// No looper is passed, so the handler uses the current thread's looper.
		button_text_handler = new Handler();
		button_text_runnable = new Runnable() {
			public void run() {
				videoAdBtn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Set up a V4VC ad
						if (isNetworkConnected()) {
							// The confirmation and results dialogs are attached before show. The
							// reward arrives through listener; this fragment's AdColonyAdListener
							// callbacks only log.
							v4vc_ad = new AdColonyV4VCAd(ZONE_ID)
									.withListener(PaymentsFragment.this)
									.withConfirmationDialog()
									.withResultsDialog();

							// Optionally query how many views are available
							String status = "Available views: "
									+ v4vc_ad.getAvailableViews();
							showToast(status);

							// An ad reported as available may not be ready at click time, so
							// readiness is checked again on each tap.
							if (v4vc_ad.isReady()) {
								// Show the ad
								v4vc_ad.show();
							} else {
								showToast("No ready videos now, please try again later...");
							}
						} else
							showToast("No or Week Internet Connection...");

					}
				});
			}
		};

		// Each of the five purchase buttons follows the same pattern with its own product and
		// grant: oneBtn p5 gives 10, twoBtn p2 gives 25, fourBtn p3 gives 50, sevenBtn p4 gives
		// 100, and fiftenBtn p0 gives 250.
		final Button oneBtn = (Button) getActivity().findViewById(
				R.id.buttonOneDollar);
		oneBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				// Returns early, so no purchase or consume call is made until onBillingInitialized
				// has run.
				if (!readyToPurchase) {
					showToast("Billing not initialized.");
					return;
				} else {
					bp.purchase(getActivity(), PRODUCT_ID);

					// Consumption is attempted as soon as purchase returns, and the grant below is
					// made only if it reports true. This grant is separate from the 10 that
					// onProductPurchased adds.
					final boolean conssumed = bp.consumePurchase(PRODUCT_ID);
					if (conssumed) {
						increaseNumberOfMsgs(10);
						showToast("Successfully consumed");

					}
				}
			}
		});
		final Button twoBtn = (Button) getActivity().findViewById(
				R.id.buttonTwo);
		twoBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				if (!readyToPurchase) {
					showToast("Billing not initialized.");
					return;
				} else {
					bp.purchase(getActivity(), "com.garrivel.org.fastapp.p2");

					final boolean conssumed = bp
							.consumePurchase("com.garrivel.org.fastapp.p2");
					if (conssumed) {
						increaseNumberOfMsgs(25);
						showToast("Successfully consumed");

					}
				}

			}
		});

		final Button fourBtn = (Button) getActivity().findViewById(
				R.id.buttonFourDollars);
		fourBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				if (!readyToPurchase) {
					showToast("Billing not initialized.");
					return;
				} else {
					bp.purchase(getActivity(), "com.garrivel.org.fastapp.p3");

					final boolean conssumed = bp
							.consumePurchase("com.garrivel.org.fastapp.p3");
					if (conssumed) {
						increaseNumberOfMsgs(50);
						showToast("Successfully consumed");

					}
				}
			}
		});
		final Button sevenBtn = (Button) getActivity().findViewById(
				R.id.buttonSeven);
		sevenBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				if (!readyToPurchase) {
					showToast("Billing not initialized.");
					return;
				} else {
					bp.purchase(getActivity(), "com.garrivel.org.fastapp.p4");

					final boolean conssumed = bp
							.consumePurchase("com.garrivel.org.fastapp.p4");
					if (conssumed) {
						increaseNumberOfMsgs(100);
						showToast("Successfully consumed");

					}
				}

			}
		});

		final Button fiftenBtn = (Button) getActivity().findViewById(
				R.id.buttonFiften);
		fiftenBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				if (!readyToPurchase) {
					showToast("Billing not initialized.");
					return;
				} else {
					bp.purchase(getActivity(), "com.garrivel.org.fastapp.p0");

					final boolean conssumed = bp
							.consumePurchase("com.garrivel.org.fastapp.p0");
					if (conssumed) {
						increaseNumberOfMsgs(250);
						showToast("Successfully consumed");

					}

				}
			}
		});

		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// Pairs with the add calls in onActivityCreated. A listener added or removed there must be
		// mirrored here.
		AdColony.removeV4VCListener(listener);
		AdColony.removeAdAvailabilityListener(this);
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards every result to the billing processor without checking requestCode. bp exists
		// only after onActivityCreated has run.
		bp.handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Read-modify-write of the stored count. For a stored 12 and an inc of 25, the file is
	 * deleted, 37 is written, and the label shows 37.
	 */
	void increaseNumberOfMsgs(int inc) {
		int numMsg = Input.readfromFile(getActivity());
		numMsg += inc;
		Input.deleteFile(getActivity());
		Input.writeInFile(getActivity(), numMsg);
		Log.i("num of msgs", String.valueOf(numMsg));
		// Touches the view directly, so callers need tv1 to have been set in onActivityCreated.
		tv1.setText("You have " + numMsg + " messages");
	}

	private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
	private static final String MERCHANT_ID = null;
	private static final String PRODUCT_ID = "com.garrivel.org.fastapp.p5";
	private static final String LOG_TAG = "iabv3";

	private void showToast(final String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();

	}

	/**
	 * Looks only at the active network and returns false when there is none.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return ni.isConnected();
	}

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {

		Log.d("AdColony", "onAdColonyAdAttemptFinished");

	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		
		Log.d("AdColony", "onAdColonyAdStarted");
	}

	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String zone_id) {

		// Only the available case is handled. Each true report posts the runnable again and
		// attaches a fresh but equivalent click listener; a report of false changes nothing.
		if (available) {
			// ad available: enable the video button
			button_text_handler.post(button_text_runnable);

		}

	}

	/**
	 * Registered in onActivityCreated and removed in onDestroy. Each successful rewarded view
	 * grants 5 messages; a failed reward grants nothing.
	 */
	AdColonyV4VCListener listener = new AdColonyV4VCListener() {

		@Override
		public void onAdColonyV4VCReward(final AdColonyV4VCReward reward) {
			if (reward.success()) {
				Log.d("ad", "finished");
				increaseNumberOfMsgs(5);
			}

		}
	};

}
