// Stand-in for Twitter Kit's set-up (Twitter Kit is not served): keeps the installed config; nothing
// connects anywhere.
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterCore {
    static volatile TwitterConfig config;

    public static void init(Context context) {
        if (config == null) {
            config = new TwitterConfig.Builder(context).build();
        }
    }

    public static void install(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }
}
