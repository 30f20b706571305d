package unnamed;

import java.util.Map;

/** The channel the APK was built for, and the other entries of its channel block. */
public final class ChannelDetails {
    public final String channelName;
    public final Map<String, String> extras;

    public ChannelDetails(String channelName, Map<String, String> extras) {
        this.channelName = channelName;
        this.extras = extras;
    }
}
