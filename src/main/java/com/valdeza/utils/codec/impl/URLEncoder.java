/*
 * Encodes bytes in URL form. Letters, digits and - _ . * pass through unchanged, a space becomes
 * '+', and every other byte becomes '%' followed by two hex digits.
 */
package com.valdeza.utils.codec.impl;

import com.valdeza.utils.codec.base.ByteToCharEncoder;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CoderResult;
import java.util.BitSet;

import unnamed.HexChars;

/**
 * URL-encodes bytes into chars; spaces become '+', unsafe bytes become %XX.
 */
public class URLEncoder extends ByteToCharEncoder<URLEncoder> {

	private static final long serialVersionUID = 1L;

	private static final BitSet safeChars = new BitSet(256);
	static {
		for (int i = 'a'; i <= 'z'; i++) {
			safeChars.set(i);
		}
		for (int i = 'A'; i <= 'Z'; i++) {
			safeChars.set(i);
		}
		for (int i = '0'; i <= '9'; i++) {
			safeChars.set(i);
		}
		safeChars.set('-');
		safeChars.set('_');
		safeChars.set('.');
		safeChars.set('*');
		safeChars.set(' ');
	}
	private static final char[] hexDigits = HexChars.digits();

	public URLEncoder() {
		// Ratios are given as average, max and min: three chars at most for one byte, so at least
		// a third of a byte is consumed per char.
		super(1f, 3f, 1f / 3);
	}

	@Override
	protected CoderResult codingLoop(final ByteBuffer bb, final CharBuffer cb, final boolean endOfInput) {
		while (bb.hasRemaining()) {
			// Needs room for the worst case of three chars before reading a byte, so a byte is
			// never consumed without its full output. With two chars of room left, OVERFLOW is
			// returned even if the next byte is safe.
			if (cb.remaining() >= maxOutPerIn) {
				// The mask maps the signed byte into 0..255 (for example -1 becomes 255), the
				// range the 256-bit table covers.
				final int c = bb.get() & 0xff;
				if (safeChars.get(c)) {
					cb.put((char) ((c == ' ') ? '+' : c));
				}else {
					cb.put('%');
					// The high nibble goes first, so byte 0x2F writes '%', then hexDigits[2], then
					// hexDigits[15].
					cb.put(hexDigits[(c >> 4) & 0xf]);
					cb.put(hexDigits[c & 0xf]);
				}
			}else {
				return CoderResult.OVERFLOW;
			}
		}
		return CoderResult.UNDERFLOW;
	}
}
