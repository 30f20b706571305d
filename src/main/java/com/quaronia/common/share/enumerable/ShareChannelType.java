/*
 * Lists share targets, each with a raw string, and maps inbound strings to constants and constants
 * to tracking labels. getInstance accepts several aliases, while getLogValue and getLiveLogValue
 * rename a few channels and otherwise fall back to raw.
 */
package com.quaronia.common.share.enumerable;

/**
 * Channels that content can be shared to.
 */
public enum ShareChannelType {
	/**
	 * The raw strings are what getInstance accepts, plus the aliases listed there.
	 */
	WECHAT_CONTACTS("wechat_contact"),
	WECHAT_MOMENT("wechat_moment"),
	WECHAT_MOMENT_MULTI("wechat_moment_multi"),
	WEIBO("weibo"),
	QQ("qq"),
	QZONE("qzone"),
	INSTAGRAM("instagram"),
	FACEBOOK("facebook"),
	LINK("link"),
	DELETE("delete"),
	REPORT("report"),
	PHONE_CONTACTS("phone_contacts"),
	MORE("more"),
	DOWNLOAD("download"),
	/**
	 * scan
	 */
	SCANCODE("scancode"),
	/**
	 * nice share
	 */
	NICE("nice"),

	/**
	 * share to nice user
	 */
	NICE_USER("nice_user"),

	/**
	 * user hide
	 */
	HIDE("hide"),

	/**
	 * story 删除草稿
	 */
	STORY_GIVE_UP_PUBLISH("story_give_up_publish"),

	/**
	 * 拍摄的视频和图片
	 */
	STORY_SAVE("story_save"),

	/**
	 * 设置
	 */
	STORY_SETTING("story_setting"),

	/**
	 * 取消订阅
	 */
	STORY_UNSUBSCRIBE("story_unsubscribe"),

	/**
	 * 小米
	 */
	XIAOMI("xiaomi"),

	/**
	 * 保存录制的视频
	 */
	CAPTURE_SAVE_VIDEO("capture_save_video"),
	/**
	 * live record
	 */
	LIVE_RECORD("live_record"),
	/**
	 * 推特
	 */
	TWITTER("TWITTER");

	/**
	 * Set once from each constant's literal; all are lowercase except TWITTER's.
	 */
	public final String raw;

	ShareChannelType(String raw) {
		this.raw = raw;
	}

	/**
	 * Matching is exact and case-sensitive apart from twitter; an unknown string returns null
	 * rather than throwing, and a null string throws NullPointerException from the switch.
	 */
	public static ShareChannelType getInstance(String str) throws Exception {
		ShareChannelType value = null;
		switch (str) {
		case "nice_user":
			value = NICE_USER;
			break;
		// Both "wechat_contacts" and the raw "wechat_contact" map to WECHAT_CONTACTS, and
		// "wechat_friends" is an alias of WECHAT_MOMENT.
		case "wechat_contacts":
			value = WECHAT_CONTACTS;
			break;
		case "wechat_friends":
			value = WECHAT_MOMENT;
			break;
		case "wechat_contact":
			value = WECHAT_CONTACTS;
			break;
		case "wechat_moment":
			value = WECHAT_MOMENT;
			break;
		case "wechat_moment_multi":
			value = WECHAT_MOMENT_MULTI;
			break;
		case "weibo":
			value = WEIBO;
			break;
		case "qq":
			value = QQ;
			break;
		case "qzone":
			value = QZONE;
			break;
		case "instagram":
			value = INSTAGRAM;
			break;
		case "facebook":
			value = FACEBOOK;
			break;
		case "link":
			value = LINK;
			break;
		case "delete":
			value = DELETE;
			break;
		case "hide":
			value = HIDE;
			break;
		case "report":
			value = REPORT;
			break;
		case "phone_contacts":
			value = PHONE_CONTACTS;
			break;
		case "more":
			value = MORE;
			break;
		case "download":
			value = DOWNLOAD;
			break;
		case "scancode":
			value = SCANCODE;
			break;
		case "nice":
			value = NICE;
			break;
		case "story_give_up_publish":
			value = STORY_GIVE_UP_PUBLISH;
			break;
		case "story_save":
			value = STORY_SAVE;
			break;
		case "story_setting":
			value = STORY_SETTING;
			break;
		case "story_unsubscribe":
			value = STORY_UNSUBSCRIBE;
			break;
		case "xiaomi":
			value = XIAOMI;
			break;
		case "live_record":
			value = LIVE_RECORD;
			break;
		case "capture_save_video":
			value = CAPTURE_SAVE_VIDEO;
			break;
		// Twitter is accepted in both spellings because the constant's raw is uppercase, so
		// getInstance(TWITTER.raw) round-trips.
		case "twitter":
		case "TWITTER":
			value = TWITTER;
			break;
		}

		return value;
	}

	/**
	 * The string to use when tracking events
	 *
	 * @return String
	 */
	public final String getLogValue() {
		// WeChat, QQ and phone channels get names that differ from raw; for example,
		// WECHAT_CONTACTS gives "weixin_friends" and PHONE_CONTACTS gives "mobile", while every
		// other constant returns raw, such as "link" for LINK.
		String value = "unknown";
		if (raw == null) {
			value = "unknown";
		} else {
			switch (this) {
			case NICE_USER:
				value = "nice_user";
				break;
			case WECHAT_CONTACTS:
				value = "weixin_friends";
				break;
			case WECHAT_MOMENT:
				value = "weixin_moment";
				break;
			case WECHAT_MOMENT_MULTI:
				value = "weixin_moment_multi";
				break;
			case QQ:
				value = "qq_friends";
				break;
			case QZONE:
				value = "qq_qzone";
				break;
			case WEIBO:
				value = "weibo";
				break;
			case PHONE_CONTACTS:
				value = "mobile";
				break;
			case LINK:
				value = raw;
				break;
			case INSTAGRAM:
				value = raw;
				break;
			case FACEBOOK:
				value = raw;
				break;
			case XIAOMI:
				value = raw;
				break;
			case CAPTURE_SAVE_VIDEO:
				value = raw;
				break;
			default:
				value = raw;
			}
		}
		return value;

	}

	/**
	 * Live-stream labels are mostly raw, except that NICE_USER becomes "nice" and PHONE_CONTACTS
	 * becomes "mobile", so WECHAT_CONTACTS yields "wechat_contact" here but "weixin_friends" from
	 * getLogValue.
	 */
	public final String getLiveLogValue() {
		String value = "unknown";
		if (raw == null) {
			value = "unknown";
		} else {
			switch (this) {
			case NICE_USER:
				value = "nice";
				break;
			case WECHAT_CONTACTS:
				value = "wechat_contact";
				break;
			case WECHAT_MOMENT:
				value = "wechat_moment";
				break;
			case WECHAT_MOMENT_MULTI:
				value = "wechat_moment_multi";
				break;
			case QQ:
				value = "qq";
				break;
			case QZONE:
				value = "qzone";
				break;
			case WEIBO:
				value = "weibo";
				break;
			case PHONE_CONTACTS:
				value = "mobile";
				break;
			case LIVE_RECORD:
				value = "live_record";
				break;
			// TWITTER falls through to raw and is logged as "TWITTER" in uppercase.
			default:
				value = raw;
			}
		}
		return value;

	}
}
