/*
 * Stand-in for the maker's full-page ad: one plain text, made in code.
 */
package android.engine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Master_Adds extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("Advertisement");
		setContentView(text);
	}
}
