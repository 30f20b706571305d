package com.quaronia.gokudeli.base.share;

import android.net.Uri;

/** The scheme of a share image's uri; a uri without a known scheme is UNKNOWN. */
public enum Scheme {
    HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

    private final String scheme;

    Scheme(String scheme) {
        this.scheme = scheme;
    }

    public static Scheme ofUri(String uri) {
        String s = uri == null ? null : Uri.parse(uri).getScheme();
        for (Scheme value : values()) {
            if (value != UNKNOWN && value.scheme.equalsIgnoreCase(s)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
