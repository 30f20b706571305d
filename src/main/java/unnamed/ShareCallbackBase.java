package unnamed;

import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;

import java.util.Map;

/**
 * Something that can be shared: it takes the share requests built for each channel and names the
 * platform it is shared as. By default it keeps nothing and names no platform.
 */
public interface ShareCallbackBase {
    default void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests) {
    }

    default SharePlatforms.Platform getSharePlatform() {
        return SharePlatforms.Platform.NONE;
    }
}
