package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import model.Message;

/**
 * Keeps text messages in a single "messages" table of the "Fastapp" database, one row per message
 * with an auto-assigned id.
 */
public class DatabaseHlpr extends SQLiteOpenHelper {
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "Fastapp";

	public DatabaseHlpr(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Messages table name
	private static final String TABLE_MSGS = "messages";
	// Messages Table Columns names
	private static final String KEY_ID = "id";
	private static final String KEY_MESSAGE = "message";


	private static final String[] COLUMNS = { KEY_ID, KEY_MESSAGE };

	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_MSGS_TABLE = "CREATE TABLE " + TABLE_MSGS + " ( "
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT, " + "message TEXT)";

		// create messages table
		db.execSQL(CREATE_MSGS_TABLE);
	}
	
	/**
	 * Any version change drops the table and recreates it empty, so all stored messages are lost
	 * on upgrade.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older messages table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MSGS);

		// create fresh messages table
		this.onCreate(db);
	}

	public void addMessage(Message msg) {
		// for logging
		Log.d("addmsg", msg.toString());

		// 1. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		// 2. create ContentValues to add key "column"/value
		ContentValues values = new ContentValues();
		// Only the text is written; the id set on msg is ignored and SQLite assigns a new one, so
		// repeated calls store duplicate rows.
		values.put(KEY_MESSAGE, msg.getMessage()); // get message

		// 3. insert
		db.insert(TABLE_MSGS, // table
				null, // nullColumnHack
				values); // key/value -> keys = column names/ values =
							// column values

		// 4. close
		db.close();
	}

	/**
	 * Looks up one message by id, or returns null when no row has that id.
	 */
	public Message getMessage(int id) {
		// 1. get reference to readable DB
		SQLiteDatabase db = this.getReadableDatabase();

		// 2. build query
		Cursor cursor = db.query(TABLE_MSGS, // a. table
				COLUMNS, // b. column names
				" id = ?", // c. selections
				new String[] { String.valueOf(id) }, // d. selections args
				null, // e. group by
				null, // f. having
				null, // g. order by
				null); // h. limit

		// 3. if we got results get the first one, else there is no such message
		if (cursor != null && !cursor.moveToFirst()) {
			cursor.close();
			return null;
		}

		// 4. build message object
		Message message = new Message();
		// Column 0 is id and column 1 is message, following the order in COLUMNS.
		message.setMessageID(Integer.parseInt(cursor.getString(0)));
		message.setMessage(cursor.getString(1));
		cursor.close();

		// 5. return message
		Log.d("getMessage(" + id + ")", message.toString());

		return message;
	}

	/**
	 * Rewrites the text of the row whose id equals msg's id and returns the number of rows
	 * changed, 0 if that id is absent.
	 */
	public int updateMessage(Message msg) {

		// 1. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();
		Log.e("id in update", String.valueOf(msg.getMessageID()));
		// 2. create ContentValues to add key "column"/value
		ContentValues values = new ContentValues();
		values.put(KEY_MESSAGE, msg.getMessage()); // get message

		// 3. updating row
		int i = db.update(TABLE_MSGS, // table
				values, // column/value
				KEY_ID + "=" + msg.getMessageID(), // selections
				null); // selection args

		// 4. close
		db.close();

		return i;

	}

	/**
	 * Returns the count of deleted rows, 0 when no row has msg's id.
	 */
	public int deleteMessage(Message msg) {
		// 1. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		// 2. delete
		int i = db.delete(TABLE_MSGS, KEY_ID + " = ?",
				new String[] { String.valueOf(msg.getMessageID()) });
		// 3. close
		db.close();

		Log.d("deleteMessage", msg.toString());

		return i;

	}

	/**
	 * Returns every stored row in table order, or an empty list when the table is empty.
	 */
	public ArrayList<Message> getAllMessages() {
		ArrayList<Message> messages = new ArrayList<Message>();

		// 1. build the query
		String query = "SELECT  * FROM " + TABLE_MSGS;

		// 2. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);

		// 3. go over each row, build message and add it to list
		Message message = null;
		// moveToFirst is false for an empty result, which skips the loop.
		if (cursor.moveToFirst()) {
			do {
				message = new Message();
				// SELECT * yields columns in table order, id first, so index 0 is the id.
				message.setMessageID(Integer.parseInt(cursor.getString(0)));
				message.setMessage(cursor.getString(1));
				messages.add(message);
			} while (cursor.moveToNext());
		}
		cursor.close();

		Log.d("getAllMessages()", messages.toString());

		return messages;
	}
}
