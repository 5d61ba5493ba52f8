/*
 * Callback interface that receives the clicked View.
 */
package app.aldavio;

import android.view.View;

public interface ClickListener {
	void onClick(View view);
}
