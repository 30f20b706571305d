/*
 * Holds the saved-card list returned by the server; each entry keeps its JSON fields as strings,
 * plus a payMethod filled in later from card_info.
 */
package com.quaronia.gokudeli.pay;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.gokudeli.pay.data.PayTypeData;

import java.util.List;

@JsonObject
public class BankListData {

    @JsonField(name = "list")
    public List<ListBean> list;

    @JsonObject
    public static class ListBean {
        @JsonField(name = "id")
        String id;
        @JsonField(name = "user_id")
        String userId;
        @JsonField(name = "card_info")
        String cardInfo;// 卡信息
        @JsonField(name = "add_time")
        String addTime;
        @JsonField(name = "update_time")
        String updateTime;
        /**
         * Public, unlike the other mapped fields, so it can be read from outside this package.
         */
        @JsonField(name = "status")
        public String status;
        public PayTypeData.MethodBean payMethod;//支付详细信息
    }
}
