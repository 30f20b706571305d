/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.quaronia.gokudeli.ui.calendarview.entity;

public class UpdataCalendar {
}
