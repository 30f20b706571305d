/*
 * An order bound to JSON through LoganSquare annotations. The numeric ids and times come from the
 * keys their annotations name, and contacts and itemList hold nested objects. status is converted
 * through OrderRequest.StatusConverter rather than read as a plain value.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class Order {

    @JsonField(name = "id")
    public long id;

    @JsonField(name = "uid")
    public long uid;

    @JsonField(name = "mid")
    public long mid;

    @JsonField(name = "status", typeConverter = OrderRequest.StatusConverter.class)
    public OrderRequest.Status status;

    @JsonField(name = "add_time")
    public long addTime;

    @JsonField(name = "update_time")
    public long updateTime;

    @JsonField(name = "contacts")
    public Contact contacts;

    @JsonField(name = "item_num")
    public int itemNum;

    @JsonField(name = "itemList")
    public List<OrderItem> itemList;

}
