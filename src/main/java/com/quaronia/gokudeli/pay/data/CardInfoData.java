/*
 * Holds one optional "card_info" object from JSON; the field stays null when the key is absent.
 */
package com.quaronia.gokudeli.pay.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class CardInfoData {

    @JsonField(name = "card_info")
    public CardInfo cardInfo;

    @JsonObject
    public static class CardInfo {
    }
}
