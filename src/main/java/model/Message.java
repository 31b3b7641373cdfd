/*
 * Holds one reply text and the id of its database row. The id stays 0 when the object is built
 * from the text alone or with the empty constructor.
 */
package model;

/**
 * One reply text and the id of its row in the database.
 */
public class Message {

	private int messageID;
	private String message;

	public Message() {
	}

	public Message(int messageID, String message) {
		this.messageID = messageID;
		this.message = message;
	}

	public Message(String message) {
		this.message = message;
	}

	public int getMessageID() {
		return messageID;
	}

	public void setMessageID(int messageID) {
		this.messageID = messageID;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		// Both fields appear here, and the tests compare these strings to match shown lists
		// against the database.
		return "Message [id=" + messageID + ", message=" + message + "]";
	}
}
