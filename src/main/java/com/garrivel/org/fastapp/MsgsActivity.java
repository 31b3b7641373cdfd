/*
 * Activity that only displays the activity_msgs layout and holds no state of its own.
 */
package com.garrivel.org.fastapp;

import android.app.Activity;
import android.os.Bundle;

public class MsgsActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msgs);
	}

}
