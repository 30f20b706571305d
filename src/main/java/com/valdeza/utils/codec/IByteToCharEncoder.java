/*
 * Marks coders that read a ByteBuffer of input and write a CharBuffer of output.
 */
package com.valdeza.utils.codec;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;

public interface IByteToCharEncoder extends ICoder<ByteBuffer, CharBuffer> {

}
