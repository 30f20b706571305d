/*
 * Lists the states a coder can be in: configured, reset, coding, ended and flushed.
 */
package com.valdeza.utils.codec.base;

public enum CodingStates {
	CONFIG, RESET, CODING, END, FLUSHED,
	;
}
