package com.valdeza.utils.codec;

import java.io.Serializable;
import java.nio.Buffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CoderResult;

/**
 * Coders are Cloneable and Serializable, so a configured instance can be copied or stored.
 */
public interface ICoder<IN extends Buffer, OUT extends Buffer> extends Serializable, Cloneable {

	ICoder<IN, OUT> clone() throws CloneNotSupportedException;

	/**
	 * Ratios between input and output units; URLEncoder checks output room against the max ratio
	 * before reading each input unit.
	 */
	float getMinInPerOut();
	float getAverageOutPerIn();
	float getMaxOutPerIn();

	/**
	 * Configures this instance based on the provided ICoder instance.
	 *
	 * @param source
	 */
	ICoder<IN, OUT> config(ICoder<IN, OUT> source);

	/**
	 * The generic method to de/encode data provided
	 *
	 * @param in
	 * @param out
	 * @param endOfInput
	 *            whether no further input follows
	 * @return a {@link CoderResult}, indicating the result of the call
	 */
	CoderResult code(IN in, OUT out, boolean endOfInput);

	/**
	 * Convenience method
	 */
	OUT code(IN in) throws CharacterCodingException;

	/**
	 * Allows the ICoder to flush out any internal state.
	 * 
	 * @param out
	 * @return a {@link CoderResult}, indicating the result of the call
	 */
	CoderResult flush(OUT out);

	/**
	 * Resets this ICoder so that it can be used for coding again.
	 */
	ICoder<IN, OUT> reset();

}
