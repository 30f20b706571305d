// Stand-in for Twitter Kit's TwitterAuthToken (Twitter Kit is not served).
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
    public final String token;

    public TwitterAuthToken(String token) {
        this.token = token;
    }
}
