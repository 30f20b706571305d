package com.valdeza.utils.codec.base;

import com.valdeza.utils.codec.ICoder;

import java.nio.Buffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CoderResult;

/**
 * Base of the coders: keeps the in/out ratios and the coding state, and runs the coding loop of a
 * subclass the way {@link java.nio.charset.CharsetEncoder} does (code, then flush, growing the output).
 */
public abstract class BaseCoder<IN extends Buffer, OUT extends Buffer, T extends BaseCoder<IN, OUT, T>>
		implements ICoder<IN, OUT> {

	private static final long serialVersionUID = 1L;

	protected float averageOutPerIn;
	protected float maxOutPerIn;
	protected float minInPerOut;
	private CodingStates state = CodingStates.CONFIG;

	/** Arguments in the order average out per in, maximum out per in, minimum in per out. */
	protected BaseCoder(final float avg, final float max, final float min) {
		averageOutPerIn = avg;
		maxOutPerIn = max;
		minInPerOut = min;
	}

	protected abstract OUT allocate(int size);

	/** Appends from's remaining content to to; returns to. */
	protected abstract OUT put(OUT to, OUT from);

	protected abstract CoderResult codingLoop(IN in, OUT out, boolean endOfInput);

	/** Writes any pending output at the end; stateless coders have none. */
	protected CoderResult implFlush(final OUT out) {
		return CoderResult.UNDERFLOW;
	}

	@SuppressWarnings("unchecked")
	protected final T self() {
		return (T) this;
	}

	@Override
	@SuppressWarnings("unchecked")
	public T clone() throws CloneNotSupportedException {
		return (T) super.clone();
	}

	@Override
	public float getMinInPerOut() {
		return minInPerOut;
	}

	@Override
	public float getAverageOutPerIn() {
		return averageOutPerIn;
	}

	@Override
	public float getMaxOutPerIn() {
		return maxOutPerIn;
	}

	@Override
	public T config(final ICoder<IN, OUT> source) {
		averageOutPerIn = source.getAverageOutPerIn();
		maxOutPerIn = source.getMaxOutPerIn();
		minInPerOut = source.getMinInPerOut();
		state = CodingStates.CONFIG;
		return self();
	}

	@Override
	public CoderResult code(final IN in, final OUT out, final boolean endOfInput) {
		if (state == CodingStates.FLUSHED || (state == CodingStates.END && !endOfInput)) {
			throw new IllegalStateException("Current state = " + state + ", endOfInput = " + endOfInput);
		}
		state = endOfInput ? CodingStates.END : CodingStates.CODING;
		return codingLoop(in, out, endOfInput);
	}

	@Override
	public OUT code(final IN in) throws CharacterCodingException {
		int n = (int) (in.remaining() * averageOutPerIn) + 1;
		OUT out = allocate(n);
		reset();
		for (;;) {
			CoderResult cr = code(in, out, true);
			if (cr.isUnderflow()) {
				cr = flush(out);
			}
			if (cr.isUnderflow()) {
				break;
			}
			if (cr.isOverflow()) {
				n = 2 * n + (int) Math.ceil(maxOutPerIn);
				final OUT grown = allocate(n);
				out.flip();
				out = put(grown, out);
				continue;
			}
			cr.throwException();
		}
		out.flip();
		return out;
	}

	@Override
	public CoderResult flush(final OUT out) {
		if (state == CodingStates.END) {
			final CoderResult cr = implFlush(out);
			if (cr.isUnderflow()) {
				state = CodingStates.FLUSHED;
			}
			return cr;
		}
		if (state != CodingStates.FLUSHED) {
			throw new IllegalStateException("Current state = " + state);
		}
		return CoderResult.UNDERFLOW;
	}

	@Override
	public T reset() {
		state = CodingStates.RESET;
		return self();
	}
}
