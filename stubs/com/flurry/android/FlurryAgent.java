// Stand-in for Flurry's analytics agent: the service is gone, so nothing is sent anywhere.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
	private FlurryAgent() { }

	public static void onStartSession(Context pContext, String pApiKey) { }

	public static void onEndSession(Context pContext) { }
}
