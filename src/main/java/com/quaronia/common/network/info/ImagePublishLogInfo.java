/*
 * Upload log entry that LoganSquare binds to JSON through its field annotations.
 */
package com.quaronia.common.network.info;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ImagePublishLogInfo {
    /**
     * act is preset, so a new entry serializes as an uploadlog action unless the field is changed.
     */
    @JsonField(name = "act")
    public String act = "uploadlog";

    @JsonField(name = "ip")
    public String ip;

    @JsonField(name = "domain")
    public String domain;

    @JsonField(name = "response")
    public String response;

    @JsonField(name = "status")
    public int status;

    @JsonField(name = "session")
    public String session;
    /**
     * The JSON names end and begin map to endTime and beginTime.
     */
    @JsonField(name = "end")
    public long endTime;
    @JsonField(name = "begin")
    public long beginTime;


}
