package com.google.polo.exception;

/**
 * Stand-in for the polo pairing library, which no registry serves: a pairing that cannot go on.
 */
public class PoloException extends Exception {

	public PoloException(String message) {
		super(message);
	}
}
