/*
 * Models a shop with location, pricing, contact, rating, stock and favourite data. It converts to
 * and from ShopPojo by copying each field. Through ShareCallbackBase it also takes part in
 * sharing: it stores the per-channel share requests it is given and reports no share platform.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import unnamed.ErrorReporter;
import unnamed.ShareCallbackBase;
import unnamed.NetworkUtils;

public class Shop implements ShareCallbackBase, Serializable
{
    public long id;
    public String name;
    public List<String> detailPics;
    public String feedPic;
    public String address;
    public double latitude;
    public double longitude;
    public float distance;
    public String desc;
    public String note;

    public ShopPojo.Extra extra;
    public int lunch_price_min;
    public int lunch_price_max;

    public int supper_price_min;
    public int supper_price_max;

    public String opening;
    public String tel;
    public float score;

    public int michelin;
    public String rec_reason;
    public List<String> cids;
    public List<Stock> stocks;
    public Map<String, Integer> stockSum;
    public boolean isFavorite;

    /**
     * Copies every field from shop. The lists, maps and extra are shared by reference, so changes
     * made through one object show in the other.
     */
    public Shop(ShopPojo shop)
    {
        this.id = shop.id;
        this.name = shop.name;
        this.detailPics = shop.detailPics;
        this.feedPic = shop.feedPic;
        this.address = shop.address;
        this.latitude = shop.latitude;
        this.longitude = shop.longitude;
        this.distance = shop.distance;
        this.desc = shop.desc;
        this.note = shop.note;
        this.extra = shop.extra;
        this.lunch_price_min = shop.lunch_price_min;
        this.lunch_price_max = shop.lunch_price_max;
        this.supper_price_min = shop.supper_price_min;
        this.supper_price_max = shop.supper_price_max;
        this.opening = shop.opening;
        this.tel = shop.tel;
        this.score = shop.score;
        this.michelin = shop.michelin;
        this.rec_reason = shop.rec_reason;
        this.cids = shop.cids;
        this.stocks = shop.stocks;
        this.stockSum = shop.stockSum;
        this.isFavorite = shop.isFavorite;
    }

    /**
     * Mirrors the constructor: builds a new ShopPojo whose lists, maps and extra are the same
     * instances this shop holds.
     */
    public ShopPojo toPojo()
    {
        ShopPojo shopPojo = new ShopPojo();
        shopPojo.id = this.id;
        shopPojo.name = this.name;
        shopPojo.detailPics = this.detailPics;
        shopPojo.feedPic = this.feedPic;
        shopPojo.address = this.address;
        shopPojo.latitude = this.latitude;
        shopPojo.longitude = this.longitude;

        shopPojo.distance = this.distance;
        shopPojo.desc = this.desc;
        shopPojo.note = this.note;
        shopPojo.extra = this.extra;
        shopPojo.lunch_price_min = this.lunch_price_min;
        shopPojo.lunch_price_max = this.lunch_price_max;
        shopPojo.supper_price_min = this.supper_price_min;
        shopPojo.supper_price_max = this.supper_price_max;
        shopPojo.opening = this.opening;
        shopPojo.tel = this.tel;
        shopPojo.score = this.score;
        shopPojo.michelin = this.michelin;
        shopPojo.rec_reason = this.rec_reason;
        shopPojo.cids = this.cids;
        shopPojo.stocks = this.stocks;
        shopPojo.stockSum = this.stockSum;
        shopPojo.isFavorite = this.isFavorite;

        return shopPojo;
    }

    /**
     * Hands URL building to NetworkUtils.buildUrl, with the arguments in the same order.
     */
    public static String join(String schema, String separator, String host, String path)
    {
        return NetworkUtils.buildUrl(schema, separator, host, path);
    }

    /**
     * Null until setShareRequests succeeds; keyed by share channel.
     */
    private EnumMap<ShareChannelType, ShareRequest> shareRequests;

    /**
     * Returns the stored map itself, not a copy, so callers can see and change the shop's own
     * requests.
     */
    public Map<ShareChannelType, ShareRequest> getShareRequests()
    {
        return shareRequests;
    }

    @Override
    public void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests)
    {
        try
        {
            // EnumMap's copy constructor throws for a null map, or for an empty map that is not an
            // EnumMap. The exception is reported and the previously stored map is kept.
            this.shareRequests = new EnumMap<>(shareRequests);
        }
        catch (Exception e)
        {
            ErrorReporter.report(e);
        }
    }

    @Override
    public SharePlatforms.Platform getSharePlatform()
    {
        return SharePlatforms.Platform.NONE;
    }
}
