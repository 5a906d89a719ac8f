package com.google.polo.pairing.message;

/**
 * Stand-in for the polo pairing library, which no registry serves: how a pairing code is written,
 * and its encoder (a hexadecimal code of a fixed number of symbols).
 */
public final class EncodingOption {

	public enum EncodingType {
		ENCODING_HEXADECIMAL
	}

	private final EncodingType type;
	private final int symbolLength;

	public EncodingOption(EncodingType type, int symbolLength) {
		this.type = type;
		this.symbolLength = symbolLength;
	}

	public String encodeToString(byte[] secret) {
		StringBuilder text = new StringBuilder();
		for (byte b : secret) {
			text.append(String.format("%02x", b & 0xff));
		}
		return text.toString();
	}

	/** Throws IllegalArgumentException for a code of the wrong length or with a non-hex symbol. */
	public byte[] decodeToBytes(String text) {
		if (text.length() != symbolLength || symbolLength % 2 != 0) {
			throw new IllegalArgumentException(type + " code must have " + symbolLength + " symbols");
		}
		byte[] secret = new byte[symbolLength / 2];
		for (int i = 0; i < secret.length; i++) {
			int high = Character.digit(text.charAt(2 * i), 16);
			int low = Character.digit(text.charAt(2 * i + 1), 16);
			if (high < 0 || low < 0) {
				throw new IllegalArgumentException("not a hexadecimal code: " + text);
			}
			secret[i] = (byte) (high << 4 | low);
		}
		return secret;
	}
}
