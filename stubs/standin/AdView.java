package standin;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** Stand-in for an ad network's banner view: a plain band that says "Ad". No ads are fetched. */
public class AdView extends TextView {

	public AdView(Context context) {
		super(context);
		setText("Ad");
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.YELLOW);
		setPadding(40, 8, 40, 8);
	}

}
