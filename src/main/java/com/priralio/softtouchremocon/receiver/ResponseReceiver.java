/*
 * Relays a remote-control broadcast to the app's startup screen. When the action matches, it
 * copies the view type, set-top MAC, IP and host extras into a new intent for StartupActivity and
 * launches it through a pending intent.
 */
package com.priralio.softtouchremocon.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.priralio.softtouchremocon.StartupActivity;

public class ResponseReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		if(intent.getAction().equals("com.priralio.onetouch.action.REMOTE_CONTROL"))
		{
			String strStartPage = intent.getStringExtra("VIEW_TYPE");
			String strRecvMAC	= intent.getExtras().getString("STB_MAC");
			String strRecvIp	= intent.getExtras().getString("STB_IP");
			String strRecvHost	= intent.getExtras().getString("HOST");

			
			Intent launchIntent = new Intent(context, StartupActivity.class);
			launchIntent.putExtra("VIEW_TYPE", strStartPage);
			launchIntent.putExtra("STB_MAC", strRecvMAC);
			launchIntent.putExtra("STB_IP", strRecvIp);
			launchIntent.putExtra("HOST", strRecvHost);
			
			// Request code 0 with FLAG_ONE_SHOT lets this pending intent be sent only once. Any
			// failure from send() is printed and not rethrown.
			PendingIntent pi = PendingIntent.getActivity(context, 0
	                , launchIntent
	                , PendingIntent.FLAG_ONE_SHOT);
			
			try {
	            pi.send();
	        } catch (Exception e) {
	           e.printStackTrace();
	        }
		}
	}

}
