/*
 * Backs the list of reply texts on the first page. Each row shows one Message's text and a delete
 * button. A click on that button deletes that Message from the database and then from this
 * adapter, so its row disappears at once.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garrivel.org.fastapp.R;

import database.DatabaseHlpr;

import java.util.List;

import model.Message;

/**
 * Shows each reply text in a row with a button that deletes it.
 */
public class MessageAdapter extends ArrayAdapter<Message> {

	public MessageAdapter(Context context, List<Message> msgs) {
		super(context, R.layout.msg_item, msgs);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled. A view is inflated only when the list has none to reuse, and its text
		// and click listener are set again on every call.
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.msg_item, parent, false);
		final Message msg = getItem(position);
		TextView text = (TextView) convertView
				.findViewById(R.id.textViewItemMessage);
		text.setText(msg.getMessage());
		Button delete = (Button) convertView.findViewById(R.id.buttonItemDelete);
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new DatabaseHlpr(getContext()).deleteMessage(msg);
				// The row is removed from the database first and then from the adapter.
				// ArrayAdapter.remove also refreshes the list.
				remove(msg);
			}
		});
		return convertView;
	}
}
