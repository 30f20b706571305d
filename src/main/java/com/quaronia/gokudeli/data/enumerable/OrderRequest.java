/*
 * Bundles the shop, stock, count, contact and status of an order into one Serializable object.
 * valueOf builds one from an Order, taking the shop and stock from its first item only. Status and
 * StatusConverter map the status to and from an integer code for LoganSquare.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.typeconverters.IntBasedTypeConverter;

import java.io.Serializable;

public class OrderRequest implements Serializable
{
    public Shop shop;
    public Stock stock;
    public int count;
    public Contact contact = new Contact();
    public Status status = Status.SUCCESS_BUT_UNCONFIRMED;

    public static OrderRequest valueOf(Order order)
    {
        OrderRequest orderRequest = new OrderRequest();
        // With a null or empty item list, shop and stock stay null.
        if (order.itemList != null && order.itemList.size() > 0)
        {
            OrderItem firstItem = order.itemList.get(0);
            // The shop is built only when the first item carries merchantInfo, since the Shop
            // constructor reads its fields directly.
            if (firstItem.merchantInfo != null)
            {
                orderRequest.shop = new Shop(firstItem.merchantInfo);
            }
            // The same Stock instance is shared with the item, not copied.
            orderRequest.stock = firstItem.stockInfo;
        }
        orderRequest.count = order.itemNum;
        // This replaces the default Contact, so a null order.contacts leaves contact null.
        orderRequest.contact = order.contacts;
        orderRequest.status = order.status;
        return orderRequest;
    }

    public enum Status
    {
        /**
         * Each constant carries the integer code that StatusConverter writes.
         */
        NONE(-1), SUCCESS_BUT_UNCONFIRMED(3), SUCCESS_AND_CONFIRMED(4), FAILURE(5);

        private int raw;

        Status(int raw)
        {
            this.raw = raw;
        }

        public static Status getStatus(int type)
        {
            Status status;
            // Codes other than 3, 4 and 5, including -1, map to NONE, so NONE survives a round
            // trip through its code.
            switch (type)
            {
                case 3:
                    status = SUCCESS_BUT_UNCONFIRMED;
                    break;
                case 4:
                    status = SUCCESS_AND_CONFIRMED;
                    break;
                case 5:
                    status = FAILURE;
                    break;
                default:
                    status = NONE;
                    break;
            }
            return status;
        }
    }

    public static final class StatusConverter extends IntBasedTypeConverter<Status>
    {
        @Override
        public int convertToInt(Status status)
        {
            return status.raw;
        }

        @Override
        public Status getFromInt(int i)
        {
            return Status.getStatus(i);
        }
    }
}
