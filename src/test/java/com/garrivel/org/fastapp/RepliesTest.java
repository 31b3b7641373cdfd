/*
 * Tests the reply texts under Robolectric. Before each test, MainActivity is built and idled, a
 * DatabaseHlpr is opened on it, and the first page's list is found. Shown rows are compared with
 * the database through Message.toString, so texts, ids and order must all match. The tests cover
 * the five defaults, adding through the dialog, deleting a row, lookups and updates by id, the
 * clipboard picker and MsgsActivity.
 */
package com.garrivel.org.fastapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import database.DatabaseHlpr;

import java.util.ArrayList;
import java.util.List;

import model.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RepliesTest {

	MainActivity activity;
	DatabaseHlpr db;
	ListView list;

	@Before
	public void openApp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		db = new DatabaseHlpr(activity);
		list = (ListView) activity.findViewById(R.id.listView1);
	}

	/**
	 * Rows are read from the adapter, not from drawn views, so rows off screen count too.
	 */
	List<Message> shown() {
		List<Message> msgs = new ArrayList<Message>();
		for (int i = 0; i < list.getCount(); i++)
			msgs.add((Message) list.getItemAtPosition(i));
		return msgs;
	}

	@Test
	public void opensOnBothPagesWithFiveStoredDefaults() {
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager))
				.getAdapter().getCount());
		assertTrue(activity.findViewById(R.id.textViewNumOfMSGs) != null);
		// A fresh database holds five texts, and the list shows them in database order.
		assertEquals(db.getAllMessages().toString(), shown().toString());
		assertEquals(5, shown().size());
	}

	@Test
	public void addsATextThroughTheDialog() {
		activity.findViewById(R.id.buttonAddMsgs).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editTextMsgDialog))
				.setText("On my way");
		dialog.findViewById(R.id.dialogButtonOK).performClick();
		assertFalse(dialog.isShowing());
		// Index 5 is the sixth row, right after the five defaults, so the new text is added at the
		// end.
		assertEquals("On my way", db.getAllMessages().get(5).getMessage());
		assertEquals(db.getAllMessages().toString(), shown().toString());
	}

	@Test
	public void deletesThatVeryText() {
		Message first = shown().get(0);
		// getChildAt(0) is the first drawn row, which holds shown().get(0) while the list is not
		// scrolled.
		list.getChildAt(0).findViewById(R.id.buttonItemDelete).performClick();
		assertEquals(4, db.getAllMessages().size());
		assertFalse(db.getAllMessages().toString().contains(first.getMessage()));
		assertEquals(db.getAllMessages().toString(), shown().toString());
	}

	@Test
	public void looksUpAndRewritesAStoredText() {
		int id = db.getAllMessages().get(1).getMessageID();
		// updateMessage returns the number of rows changed: 1 for a stored id and 0 for the
		// unknown id 99. getMessage gives null for 99, and deleteMessage also returns 0.
		assertEquals(1, db.updateMessage(new Message(id, "Call me later")));
		assertEquals("Call me later", db.getMessage(id).getMessage());
		assertNull(db.getMessage(99));
		assertEquals(0, db.updateMessage(new Message(99, "nobody")));
		assertEquals(0, db.deleteMessage(new Message(99, "nobody")));
	}

	@Test
	public void listAfterReplyPutsTheTappedTextOnTheClipboard() {
		MsgsListActivity picker = Robolectric
				.buildActivity(MsgsListActivity.class).setup().get();
		ListView texts = (ListView) picker.findViewById(R.id.listView1);
		assertEquals(5, texts.getCount());
		// Position 2 gives the third stored text, since the picker lists texts in the order of
		// getAllMessages.
		texts.performItemClick(null, 2, 0);
		ClipboardManager clipboard = (ClipboardManager) picker
				.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(db.getAllMessages().get(2).getMessage(), clipboard
				.getPrimaryClip().getItemAt(0).getText().toString());
		assertTrue(picker.isFinishing());
	}

	@Test
	public void opensTheMessagesScreen() {
		MsgsActivity msgs = Robolectric.buildActivity(MsgsActivity.class)
				.setup().get();
		// A single child under the content frame shows that the screen set a layout.
		assertEquals(1, ((ViewGroup) msgs.findViewById(android.R.id.content))
				.getChildCount());
	}
}
