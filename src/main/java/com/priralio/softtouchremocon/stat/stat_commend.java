/*
 * Starts an asynchronous stat_process report for a phone Wi-Fi MAC, returning false without
 * starting it when the MAC is null or empty.
 */
package com.priralio.softtouchremocon.stat;

import android.content.Context;
import android.util.Log;

public class stat_commend {

	// 통계 실행
	static public boolean _call_stat(Context context, String wifi_mac) {
		
		if (wifi_mac == null || wifi_mac.length() == 0) {
			Log.e("say", "error. _call_stat(). phone mac is null.");
			return false;
		}

		Log.e("say", "info. _call_stat(). input phone mac( "+wifi_mac+" ).");
		
		new stat_process(context, wifi_mac).execute();
		
		return true;
	}	
}
