// Stand-in for Twitter Kit's Logger (Twitter Kit is not served).
package com.twitter.sdk.android.core;

public interface Logger {
}
