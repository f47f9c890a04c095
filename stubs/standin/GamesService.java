/*
 * Keeps sign-in state and every submitted score in a private preferences file, the scores as one
 * comma-separated string read back highest first; the leaderboard is only a local dialog.
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the sign-in and leaderboard service: signs the player in on the device, keeps the
 * submitted scores in its own preferences and shows them, best first. Nothing leaves the device.
 */
public class GamesService {

	private final Context context;
	private final SharedPreferences prefs;
	private AlertDialog shown;

	public GamesService(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("games-service", Context.MODE_PRIVATE);
	}

	public void signIn() {
		prefs.edit().putBoolean("signedIn", true).commit();
	}

	public void signOut() {
		prefs.edit().putBoolean("signedIn", false).commit();
	}

	public boolean isSignedIn() {
		return prefs.getBoolean("signedIn", false);
	}

	public void submitScore(int score) {
		prefs.edit().putString("scores", prefs.getString("scores", "") + score + ",").commit();
	}

	public List<Integer> scores() {
		List<Integer> scores = new ArrayList<Integer>();
		for (String score : prefs.getString("scores", "").split(",")) {
			if (!score.isEmpty()) {
				scores.add(Integer.valueOf(score));
			}
		}
		Collections.sort(scores, Collections.reverseOrder());
		return scores;
	}

	public void showScores() {
		StringBuilder text = new StringBuilder();
		List<Integer> scores = scores();
		for (int i = 0; i < scores.size(); i++) {
			text.append(i + 1).append(". ").append(scores.get(i)).append('\n');
		}
		shown = new AlertDialog.Builder(context).setTitle("Leaderboard")
				.setMessage(scores.isEmpty() ? "No scores yet" : text.toString())
				.setPositiveButton("Ok", null).show();
	}

	public void closeScores() {
		if (shown != null) {
			shown.dismiss();
			shown = null;
		}
	}

}
