/*
 * Describes a sticker's position, size and rotation, and converts it to and from org.json objects
 * under the same keys the mapper uses, so both JSON routes agree on names. It also implements
 * Serializable.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorReporter;

@JsonObject
public class StickerPositionInfo implements Serializable {

    @JsonField(name = "pic_x")
    public long pic_x = 0;

    @JsonField(name = "pic_y")
    public long pic_y = 0;

    @JsonField(name = "pic_width")
    public long pic_width;

    @JsonField(name = "pic_height")
    public long pic_height = 0;

    //当前位置处旋转角度
    @JsonField(name = "pic_rotation")
    public double pic_rotation;

    /**
     * Missing long keys become 0, and a missing pic_rotation becomes 0.0, as the mapper leaves
     * it.
     */
    public static StickerPositionInfo valueOf(JSONObject jsonObject){
        StickerPositionInfo stickerPositionInfo = new StickerPositionInfo();
        // optLong also gives 0 when a value is present but not numeric; a string such as "15" is
        // converted to 15.
        stickerPositionInfo.pic_x = jsonObject.optLong("pic_x");
        stickerPositionInfo.pic_y = jsonObject.optLong("pic_y");
        stickerPositionInfo.pic_width = jsonObject.optLong("pic_width");
        stickerPositionInfo.pic_height = jsonObject.optLong("pic_height");
        stickerPositionInfo.pic_rotation = jsonObject.optDouble("pic_rotation", 0);
        return stickerPositionInfo;
    }

    public JSONObject toJSONObject(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pic_x", pic_x);
            jsonObject.put("pic_y", pic_y);
            jsonObject.put("pic_width", pic_width);
            jsonObject.put("pic_height", pic_height);
            // put with a double throws JSONException for NaN or infinite values, so a NaN rotation
            // is reported and the returned object holds the four position keys without
            // pic_rotation.
            jsonObject.put("pic_rotation", pic_rotation);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        return jsonObject;
    }
}
