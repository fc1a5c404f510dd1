// Stand-in for the GCM client library's receiver (not served): hands a GCM intent on to the
// app's service named <package>.GCMIntentService.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context _ctx, Intent _intent) {
		deliver(_ctx, _intent);
	}

	static void deliver(Context _ctx, Intent _intent) {
		final Intent service = new Intent(_intent);
		service.setClassName(_ctx.getPackageName(), _ctx.getPackageName() + ".GCMIntentService");
		_ctx.startService(service);
	}
}
