/*
 * Carries four flags from one JSON object as raw strings, leaving their interpretation to callers.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class VipIneffectData {
    /**
     * Kept as String, not boolean, so values such as "1" or "yes" survive parsing unchanged.
     */
    @JsonField(name = "is_membership")
    public String isMembership;
    @JsonField(name = "is_effect")
    public String isEffect;
    @JsonField(name= "is_china")
    public String isChina;
    @JsonField(name= "is_new")
    public String isNew;
}
