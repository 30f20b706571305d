/*
 * Empty marker class with no fields, so its type alone carries the signal.
 */
package com.quaronia.gokudeli.data.events;

public class RefreshMyVipCardEvent {
}
