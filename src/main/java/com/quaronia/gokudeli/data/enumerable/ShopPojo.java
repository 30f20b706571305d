/*
 * Holds one shop record in the shape read and written by ShopPojo$$JsonObjectMapper. Each
 * @JsonField name is the JSON key, and several keys differ from the Java names, for example addr
 * maps to address and commentList to comments. The nested TripAdvisor and Extra types are handled
 * by their own mappers.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@JsonObject
public class ShopPojo implements Serializable {

	@JsonField(name = "addr")
	public String address;

	@JsonField(name = "cids")
	public List<String> cids;

	@JsonField(name = "commentList")
	public List<Comment> comments;

	@JsonField(name = "desc")
	public String desc;

	@JsonField(name = "detail_pics")
	public List<String> detailPics;

	/**
	 * Primitive fields stay at 0, 0.0 or false when their key is missing from the JSON, and the
	 * mapper always writes them back out.
	 */
	@JsonField(name = "distance")
	public float distance;

	@JsonField(name = "extra")
	public Extra extra;

	@JsonField(name = "feed_pic")
	public String feedPic;

	@JsonField(name = "id")
	public long id;

	@JsonField(name = "is_favorite")
	public boolean isFavorite;

	@JsonField(name = "latitude")
	public double latitude;

	@JsonField(name = "longitude")
	public double longitude;

	@JsonField(name = "lunch_price_max")
	public int lunch_price_max;

	@JsonField(name = "lunch_price_min")
	public int lunch_price_min;

	@JsonField(name = "menuList")
	public List<Menu> menus;

	@JsonField(name = "michelin")
	public int michelin;

	@JsonField(name = "name")
	public String name;

	@JsonField(name = "note")
	public String note;

	@JsonField(name = "opening")
	public String opening;

	@JsonField(name = "rec_reason")
	public String rec_reason;

	@JsonField(name = "score")
	public float score;

	/**
	 * Values may be null, because a JSON null under a key is kept as a null Integer.
	 */
	@JsonField(name = "stockSum")
	public Map<String, Integer> stockSum;

	@JsonField(name = "stockList")
	public List<Stock> stocks;

	@JsonField(name = "supper_price_max")
	public int supper_price_max;

	@JsonField(name = "supper_price_min")
	public int supper_price_min;

	@JsonField(name = "tags")
	public List<String> tags;

	@JsonField(name = "tripadvisor")
	public TripAdvisor tripAdvisor;

	@JsonField(name = "tel")
	public String tel;

	/**
	 * This type is mapped separately and is null when the tripadvisor key is missing or its value
	 * is not an object.
	 */
	@JsonObject
	public static class TripAdvisor implements Serializable {
		@JsonField(name = "comment_page_url")
		public String comment_page_url;
	}

	@JsonObject
	public static class Extra implements Serializable {
		@JsonField(name = "credit_card_desc")
		public List<String> creditCards;
	}

}
