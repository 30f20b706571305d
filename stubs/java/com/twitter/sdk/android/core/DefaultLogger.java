// Stand-in for Twitter Kit's DefaultLogger (Twitter Kit is not served): nothing logs through it here.
package com.twitter.sdk.android.core;

public class DefaultLogger implements Logger {
    final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }
}
