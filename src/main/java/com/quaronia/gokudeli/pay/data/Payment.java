/*
 * Holds eight payment parameters as strings, each read from and written to the JSON key in its
 * annotation; a key absent from the input leaves its field null.
 */
package com.quaronia.gokudeli.pay.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Payment {

    @JsonField(name = "noncestr")
    public String nonceStr;
    @JsonField(name = "prepayid")
    public String prepayId;
    @JsonField(name = "sign")
    public String sign;
    @JsonField(name = "partnerid")
    public String partnerId;
    @JsonField(name = "appid")
    public String appId;

    @JsonField(name = "package")
    public String packageName;

    @JsonField(name = "timestamp")
    public String timestamp;
    @JsonField(name = "paystr")
    public String payStr;
}
