package model;

import android.content.Context;
import android.util.Log;

import com.garrivel.org.fastapp.PaymentsFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * The balance of messages, kept as text in the app's private file.
 */
public class Input {

	/**
	 * Returns the stored number, 0 when there is no file.
	 */
	public static int readfromFile(Context context) {
		// A missing file throws FileNotFoundException, an IOException, and gives 0. Only
		// IOException is caught here.
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.openFileInput(PaymentsFragment.FavoriteFile)));
			String line = reader.readLine();
			reader.close();
			// The file holds one line of digits, as written by writeInFile, e.g. "7".
			return Integer.parseInt(line.trim());
		} catch (IOException e) {
			return 0;
		}
	}

	public static void deleteFile(Context context) {
		// After this, readfromFile gives 0.
		context.deleteFile(PaymentsFragment.FavoriteFile);
	}

	public static void writeInFile(Context context, int num) {
		try {
			OutputStream out = context.openFileOutput(
					PaymentsFragment.FavoriteFile, Context.MODE_PRIVATE);
			// The number is stored as decimal text with no line break, e.g. 12 is stored as "12".
			// MODE_PRIVATE replaces the old content.
			out.write(String.valueOf(num).getBytes());
			out.close();
		} catch (IOException e) {
			Log.e("Input", e.toString());
		}
	}
}
