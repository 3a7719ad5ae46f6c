package com.jallatix.android;

import android.os.Bundle;

/** One action for the tracking module: its parameters. */
public class JallaTixAction {

	public final Bundle params = new Bundle();
}
