/*
 * Holds an order item: ids linking it to its order, user, merchant, goods and stock, plus
 * quantity, timing and price values, a code and status string, and the nested stock and merchant
 * details. Each @JsonField name is the JSON key the field is read from and written under.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class OrderItem
{
    @JsonField(name = "id")
    public long itemId;

    @JsonField(name = "oid")
    public long orderId;

    @JsonField(name = "uid")
    public long userId;

    @JsonField(name = "mid")
    public long merchantId;

    @JsonField(name = "gid")
    public long goodsId;

    @JsonField(name = "sid")
    public long stockId;

    @JsonField(name = "item_num")
    public int itemNum;

    @JsonField(name = "time_end")
    public long timeEnd;

    @JsonField(name = "time_use")
    public long timeUse;

    @JsonField(name = "price_per")
    public float pricePer;

    @JsonField(name = "price_total")
    public float priceTotal;

    @JsonField(name = "code")
    public String code;

    @JsonField(name = "status")
    public String status;

    @JsonField(name = "add_time")
    public long addTime;

    @JsonField(name = "update_time")
    public long updateTime;

    @JsonField(name = "stockInfo")
    public Stock stockInfo;

    @JsonField(name = "merchantInfo")
    public ShopPojo merchantInfo;
}
