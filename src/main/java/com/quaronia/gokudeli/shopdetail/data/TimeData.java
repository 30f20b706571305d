/*
 * Response model for calendar entries: the top-level "data" array maps to calendarLists, each
 * entry holds three strings, and fields from BaseResponsePojo are carried alongside.
 */
package com.quaronia.gokudeli.shopdetail.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.Serializable;
import java.util.ArrayList;

@JsonObject
public class TimeData extends BaseResponsePojo {

	@JsonField(name = "data")
	public ArrayList<CalendarList> calendarLists;

	@JsonObject
	public static class CalendarList implements Serializable{
	
		@JsonField(name = "available")
		public String available;
		
		/**
		 * Same JSON name as the outer list, but on each entry it is a plain string.
		 */
		@JsonField(name = "data")
		public String data;
		
		@JsonField(name = "data_time")
		public String dataTime;
		
	}
	

}
