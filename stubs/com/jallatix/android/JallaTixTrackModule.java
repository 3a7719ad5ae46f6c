// Stand-in for the ad service's tracking client: logs each action, sends nothing.
package com.jallatix.android;

import android.util.Log;

public final class JallaTixTrackModule {

	private static final JallaTixTrackModule INSTANCE = new JallaTixTrackModule();

	public static JallaTixTrackModule getInstance() {
		return INSTANCE;
	}

	public void pushJallaTixAction(final int type, final JallaTixAction action) {
		final StringBuilder text = new StringBuilder("action ").append(type);
		for (String key : action.params.keySet()) {
			text.append(' ').append(key).append('=').append(action.params.get(key));
		}
		Log.i("JallaTixTrackModule", text.toString());
	}
}
