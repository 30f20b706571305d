// Stand-in for Twitter Kit's TwitterConfig (Twitter Kit is not served): the settings TwitterCore.install
// takes, filled in through the builder's fields as the app does.
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterConfig {
    final Logger logger;
    final TwitterAuthConfig authConfig;
    final boolean debug;

    TwitterConfig(Builder builder) {
        logger = builder.logger;
        authConfig = builder.authConfig;
        debug = builder.debug;
    }

    public static class Builder {
        public Logger logger;
        public TwitterAuthConfig authConfig;
        public boolean debug;

        public Builder(Context context) {
        }

        public TwitterConfig build() {
            return new TwitterConfig(this);
        }
    }
}
