/*
 * Describes the payment-options JSON: a list of card strings and a list of methods, each holding
 * card details and a pay type as strings.
 */
package com.quaronia.gokudeli.pay.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class PayTypeData {

    @JsonField(name = "card")
    public List<String> cards;

    @JsonField(name = "method")
    public List<MethodBean> methods;

    @JsonObject
    public static class MethodBean {
        @JsonField(name = "card_id")
        public String cardId;

        @JsonField(name = "bank")
        public String bank;
        /**
         * Has no JsonField annotation, so it is never set from JSON and never written to it; after
         * a read it stays false.
         */
        public boolean selected;


        @JsonField(name = "card_info")
        public String cardInfo;

        @JsonField(name = "expire_month")
        public String expireMonth;
        @JsonField(name = "expire_year")
        public String expireYear;
        @JsonField(name = "card_number")
        public String cardNumber;
        @JsonField(name = "cvc")
        public String cvc;
        @JsonField(name = "pay_type")
        public String payType;
    }
}
