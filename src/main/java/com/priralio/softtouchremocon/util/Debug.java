/*
 * Exposes three compile-time debug switches, for devices, connection and connectionless modes,
 * through static getters. All three are fixed at false.
 */
package com.priralio.softtouchremocon.util;

/**
 * Debugging 에 필요한 내용들을 추가한다.
 */
public class Debug {

	private static final boolean DEBUG_DEVICES = false;
	private static final boolean DEBUG_CONNECTION = false;
	private static final boolean DEBUG_NO_CONNECTION = false;

	public static boolean isDebugDevices() {
		return DEBUG_DEVICES;
	}

	public static boolean isDebugConnection() {
		return DEBUG_CONNECTION;
	}
	
	public static boolean isDebugConnectionLess() {
		return DEBUG_NO_CONNECTION;
	}
}
