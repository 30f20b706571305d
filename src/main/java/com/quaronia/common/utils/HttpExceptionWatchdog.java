package com.quaronia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts failures of the OkHttp stack. After a run of them the app is put on the white list (IN)
 * and the network code falls back to HttpURLConnection; the status is kept across starts.
 */
public final class HttpExceptionWatchdog {
    public enum WhiteListStatus { IN, OUT }

    private static final int FAILURE_LIMIT = 10;
    private static final AtomicInteger failures = new AtomicInteger();
    private static volatile WhiteListStatus status = WhiteListStatus.OUT;
    private static SharedPreferences prefs;

    private HttpExceptionWatchdog() {
    }

    public static void install(Context context) {
        prefs = context.getSharedPreferences("http_exception_watchdog", Context.MODE_PRIVATE);
        status = prefs.getBoolean("white_listed", false) ? WhiteListStatus.IN : WhiteListStatus.OUT;
    }

    public static WhiteListStatus getWhiteListStatus() {
        return status;
    }

    /** A failed image load counts when its cause is an I/O failure. */
    public static void check(Throwable throwable) {
        if (throwable instanceof IOException) {
            report((IOException) throwable);
        }
    }

    public static void report(Exception e) {
        if (status == WhiteListStatus.OUT && failures.incrementAndGet() >= FAILURE_LIMIT) {
            status = WhiteListStatus.IN;
            if (prefs != null) {
                prefs.edit().putBoolean("white_listed", true).apply();
            }
        }
    }
}
