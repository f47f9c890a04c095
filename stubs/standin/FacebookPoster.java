package standin;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for Facebook posting: keeps each post on the device and says so. Nothing is sent. */
public class FacebookPoster {

	public final List<String> posts = new ArrayList<String>();
	private final Context context;

	public FacebookPoster(Context context) {
		this.context = context;
	}

	public void post(String message) {
		posts.add(message);
		Toast.makeText(context, "Posted on Facebook: " + message, Toast.LENGTH_SHORT).show();
	}

}
