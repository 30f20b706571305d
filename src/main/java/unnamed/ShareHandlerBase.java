package unnamed;

import android.text.TextUtils;

/** Base of the channel share helpers: the page url a share carries. */
public abstract class ShareHandlerBase {
    /** The url as shared; a missing one is shared as an empty string. */
    protected static String buildShareUrl(String url) {
        return TextUtils.isEmpty(url) ? "" : url.trim();
    }
}
