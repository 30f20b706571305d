/*
 * Holds the icon, label, right-hand icon and label, and show-time flag of one push entry. The
 * LoganSquare mapper fills it through the annotated keys, and valueOf fills it from an org.json
 * object.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.ErrorReporter;
import unnamed.BooleanConverter;

@JsonObject
public class PushInfo implements Serializable {
    private static final String logTag = PushInfo.class.getSimpleName();

    @JsonField(name = "icon")
    public String icon;

    @JsonField(name = "label")
    public String label;

    @JsonField(name = "right_icon")
    public String rightIcon;

    @JsonField(name = "right_label")
    public String rightLabel;

    @JsonField(name = "need_show_time", typeConverter = BooleanConverter.class)
    public boolean needShowTime;

    /**
     * Absent icon, label, right_label and right_icon keys become empty strings here, whereas the
     * LoganSquare mapper leaves them null. If a read throws, the error is reported and the partly
     * filled item is still returned.
     */
    public static PushInfo valueOf(JSONObject json) {
        PushInfo item = new PushInfo();
        try {
            if (json.has("icon")) {
                item.icon = json.getString("icon");
            } else {
                item.icon = "";
            }
            item.label = json.optString("label", "");
            item.rightLabel = json.optString("right_label", "");
            if (json.has("right_icon")) {
                item.rightIcon = json.getString("right_icon");
            } else {
                item.rightIcon = "";
            }
            // Only the exact string "yes" sets the flag: "yes" gives true, while "Yes", "no" or a
            // missing key give false.
            item.needShowTime = json.has("need_show_time") && json.getString("need_show_time").equals("yes");
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return item;
    }

    @Override
    public PushInfo clone() {
        PushInfo item = new PushInfo();
        item.icon = this.icon;
        item.label = this.label;
        item.rightIcon = this.rightIcon;
        item.rightLabel = this.rightLabel;
        item.needShowTime = this.needShowTime;
        return item;
    }
}
