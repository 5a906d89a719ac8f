/*
 * Wi-Fi counts as usable only when it is enabled and the current connection reports a nonzero IPv4
 * address.
 */
package com.priralio.softtouchremocon;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class utilforipscan
{
	public enum e_err
	{
		err_ok,
		err_wifi_not_available
	}
	
	public static boolean is_wifi_available(WifiManager WifiMng)
	{
		boolean bret = false;
		if(WifiMng.isWifiEnabled())
		{
			WifiInfo info = WifiMng.getConnectionInfo();
			if(null != info)
			{
				if(0 != info.getIpAddress())
				{
					bret = true;
				}
			}
		}
		return bret;
	}
}
