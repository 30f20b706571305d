/*
 * Supplies the char-side buffer hooks that the BaseCoder superclass leaves abstract: allocating a
 * CharBuffer and copying one CharBuffer into another. It also adds a helper that returns a String.
 * Subclasses pass their output-per-input ratios to the constructor and supply the coding itself.
 */
package com.valdeza.utils.codec.base;

import com.valdeza.utils.codec.IByteToCharEncoder;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;

public abstract class ByteToCharEncoder<T extends ByteToCharEncoder<T>> extends BaseCoder<ByteBuffer, CharBuffer, T>
		implements IByteToCharEncoder {

	private static final long serialVersionUID = 1L;

	protected ByteToCharEncoder(final float avg, final float max, final float min) {
		super(avg, max, min);
	}

	@Override
	protected CharBuffer allocate(final int size) {
		return CharBuffer.allocate(size);
	}

	@Override
	protected CharBuffer put(final CharBuffer to, final CharBuffer from) {
		return to.put(from);
	}

	/**
	 * Convenience method returning this encoder's output for the given bytes, as a
	 * {@code String}.
	 * 
	 * @param bytes
	 * @throws CharacterCodingException
	 */
	public String encodeToString(final byte[] bytes) throws CharacterCodingException {
		// Wraps the array without copying, so the whole array is the input, then turns the buffer
		// returned by the one-shot code(IN) method into a String.
		return code(ByteBuffer.wrap(bytes)).toString();
	}
}
