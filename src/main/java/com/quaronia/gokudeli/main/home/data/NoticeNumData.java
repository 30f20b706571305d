/*
 * Holds a notice response: a notice version string and a cash coupon count.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class NoticeNumData {
	@JsonField(name = "notice_version")
	public String noticeVersion;

	@JsonField(name = "cash_coupon_num")
	public int cashCouponNum;
}
