/*
 * Declares an empty class with no fields, methods or state.
 */
package com.quaronia.gokudeli.data.events;

public class ShowIdentifyCardEvent {
}
