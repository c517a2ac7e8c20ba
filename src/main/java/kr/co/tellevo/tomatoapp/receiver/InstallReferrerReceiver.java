/*
 * Logs the "referrer" string extra of each broadcast it receives under a fixed debug tag and does
 * nothing else; a missing extra is logged as null.
 */
package kr.co.tellevo.tomatoapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class InstallReferrerReceiver extends BroadcastReceiver {
	private static final String TAG = "TOMATO_INSTALL_REFERRER";

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "InstallReferrerReceiver onReceive : " + intent.getStringExtra("referrer"));
	}
}
