package com.garrivel.org.fastapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Two pages: the reply texts and the balance of messages.
 */
public class MainActivity extends FragmentActivity {

	ViewPager viewPager;
	PaymentsFragment payments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		viewPager = (ViewPager) findViewById(R.id.pager);
		// getCount is 2, so position 0 is the reply texts and position 1 the payments page.
		viewPager.setAdapter(new FragmentPagerAdapter(
				getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				if (position == 0)
					return new SettingsFragment();
				// The pager also builds the page next to the current one, so this page is made
				// when the activity opens. That sets payments before any purchase result can
				// arrive in onActivityResult.
				payments = new PaymentsFragment();
				return payments;
			}

			@Override
			public int getCount() {
				return 2;
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// the purchase flow answers the activity: hand it on to the billing
		// client of the payments page
		payments.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
