// Stand-in for the Domob ad SDK class of this name: only what this app calls; shows a placeholder, no ads.
package cn.domob.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A blue box saying "Domob"; reports an ad once it is on screen, and a click on it. */
public class DomobAdView extends TextView {
	private DomobAdEventListener listener;

	public DomobAdView(Context context, String publisherId, String placementId, String size) {
		super(context);
		setText("Domob");
		setTextColor(Color.WHITE);
		setBackgroundColor(0xFF1565C0);
		setGravity(Gravity.CENTER);
		setPadding(0, 16, 0, 16);
		setOnClickListener(v -> {
			if (listener != null) {
				listener.onDomobAdClicked(this);
			}
		});
	}

	public void setAdEventListener(DomobAdEventListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener != null) {
			listener.onDomobAdReturned(this);
		}
	}
}
