/*
 * Lists every stored reply text. A tap copies that text to the clipboard as plain text and closes
 * the screen. The texts are read from the database once, when the screen is created, so later
 * changes show only the next time it opens.
 */
package com.garrivel.org.fastapp;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import database.DatabaseHlpr;

import java.util.ArrayList;
import java.util.List;

import model.Message;

/**
 * Opened after the chat: tapping a stored text puts it on the clipboard, to be
 * pasted into the chat.
 */
public class MsgsListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msgs_list);

		// Only the strings are kept. The tapped position indexes this same list in the click
		// handler below.
		final List<String> texts = new ArrayList<String>();
		for (Message msg : new DatabaseHlpr(this).getAllMessages())
			texts.add(msg.getMessage());
		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, texts));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clipboard.setPrimaryClip(ClipData.newPlainText("message",
						texts.get(position)));
				finish();
			}
		});
	}
}
