/*
 * Declares ClassicTag as a Tag subtype that adds no members of its own.
 */
package com.quaronia.common.data.enumerable;

public class ClassicTag extends Tag {
}
