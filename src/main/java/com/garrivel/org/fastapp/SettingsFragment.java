/*
 * Lists the user's saved messages from DatabaseHlpr and lets them add new ones through a dialog.
 * When the table is empty on view creation, it inserts five default messages and then rereads the
 * table, so the list shows the stored rows. The add button, wired in onActivityCreated, saves the
 * entered text, reloads every message and replaces the list adapter.
 */
package com.garrivel.org.fastapp;

import adapter.MessageAdapter;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import database.DatabaseHlpr;

import java.util.List;

import model.Message;

public class SettingsFragment extends Fragment{
	
	ListView listView;
	Button add;
	DatabaseHlpr db;
	MessageAdapter adapter;
	List<Message> msgs;
	
	public SettingsFragment() {
		
	}

	@Override
	public View onCreateView( LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_settings, container, false);
		listView = (ListView) rootView.findViewById(R.id.listView1);
		
		// A new helper is made each time the view is created. The add dialog's handler reuses this
		// instance, so onCreateView must run before any click.
		db = new DatabaseHlpr(getActivity());
		msgs = db.getAllMessages();
		// Seeding depends only on the table being empty. An empty table on any later view gets the
		// five defaults inserted again.
		if(msgs.size()==0){
			msgs.add(new Message(0,"انا مش فاضي دلوقتي - هكلمك كمان شوية"));
			msgs.add(new Message(1,"انا في المحاضرة"));
			msgs.add(new Message(2,"انا بسوق دلوقتي"));
			msgs.add(new Message(3,"انا في اجتماع"));
			msgs.add(new Message(4,"انا بركب مواصلات"));
			for(int i=0;i<msgs.size();i++){
				db.addMessage(msgs.get(i));
			}
			// The table is reread after inserting, so the list holds rows as stored rather than
			// the local objects with ids 0 to 4.
			msgs = db.getAllMessages();
		}
		
		 adapter= new MessageAdapter(getActivity(), msgs);	
		 adapter.notifyDataSetChanged();
		 listView.setAdapter(adapter);
		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		add=(Button) getActivity().findViewById(R.id.buttonAddMsgs);
		add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(getActivity());
				dialog.setContentView(R.layout.dialog_msg);
				dialog.setTitle("FastApp");
				
				final EditText text=(EditText) dialog.findViewById(R.id.editTextMsgDialog);
				Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
				dialogButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Saves the dialog's current text, then builds a new adapter from a fresh
						// read instead of appending to the old list.
						db.addMessage(new Message(text.getText().toString()));
						msgs=db.getAllMessages();
						adapter= new MessageAdapter(getActivity(), msgs);	
						 adapter.notifyDataSetChanged();
						 listView.setAdapter(adapter);
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
		
		super.onActivityCreated(savedInstanceState);
		
	}
	
}
