/*
 * Checks whether the host at a raw IP address answers within one second, and returns false when
 * the check fails or throws.
 */
package com.priralio.softtouchremocon;

import java.net.InetAddress;

/*
 * 
 * Test alive or not with input IP address
 * 
 */
public class IsAliveTest {
    private byte[] ipAddress;    
    
    public IsAliveTest(byte[] ipbyte)
    {
    	ipAddress = ipbyte;    	
    }
    public boolean isAlived() 
    {
    	boolean isAlive = false;

    	try
    	{
    		// getByAddress accepts 4 bytes (IPv4) or 16 bytes (IPv6); any other length throws, and
    		// the catch below turns that into false.
    		InetAddress host = InetAddress.getByAddress(ipAddress);
    		isAlive = host.isReachable(1000);
    		System.out.println("[IsAliveTest] // host.isReachable(1000)=====>>>>>[" + isAlive + "]");
    		return isAlive;
    	} 
    	catch (Exception e)
    	{
    	}

    	return isAlive;
    }
}
