// Stand-in for Twitter Kit's Twitter (Twitter Kit is not served): the logger of the installed config.
package com.twitter.sdk.android.core;

public class Twitter {
    private static final Logger DEFAULT_LOGGER = new DefaultLogger(android.util.Log.DEBUG);

    public static Logger getLogger() {
        TwitterConfig config = TwitterCore.config;
        return config != null && config.logger != null ? config.logger : DEFAULT_LOGGER;
    }
}
