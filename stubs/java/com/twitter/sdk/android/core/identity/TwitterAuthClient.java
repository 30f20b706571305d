// Stand-in for Twitter Kit's TwitterAuthClient (Twitter Kit is not served): holds the auth state the
// login fragment reads; no authorization is ever started.
package com.twitter.sdk.android.core.identity;

public class TwitterAuthClient {
    public final AuthState authState = new AuthState();
}
