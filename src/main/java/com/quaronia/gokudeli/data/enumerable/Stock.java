/*
 * Holds one stock entry mapped from JSON and formats its start time as text.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.utils.time.FastDateFormat;

import java.io.Serializable;
import java.util.Locale;

@JsonObject
public class Stock implements Serializable {

	public static final String TMR = "tomorrow";
	public static final String TODAY = "today";

	@JsonField(name = "day")
	public String day;

	@JsonField(name = "day_type")
	public String day_type;

	@JsonField(name = "id")
	public long id;

	@JsonField(name = "name")
	public String name;

	@JsonField(name = "num_count")
	public int num_count;

	@JsonField(name = "num_surplus")
	public int num_surplus;

	@JsonField(name = "time_end")
	public long time_end;

	@JsonField(name = "time_start")
	public long time_start;

	/**
	 * Uses the default locale of the running system.
	 */
	public static String formatTime(Stock stock) {
		return formatTime(stock, Locale.getDefault());
	}

	public static String formatTime(Stock stock, Locale locale) {
		FastDateFormat dateFormat = FastDateFormat.getInstance("yyyy-MM-dd HH:mm", locale);
		// time_start is in seconds and is multiplied in long arithmetic to get milliseconds, so 90
		// becomes 90000. The pattern gives year-month-day followed by hour:minute, formatted in
		// the given locale.
		long time = stock.time_start * 1000;
		return dateFormat.format(time);
	}
}
