/*
 * Callback contract for asynchronous network work: a tagged response, or an error.
 */
package com.quaronia.common.network;

import unnamed.Request2;
import unnamed.Response2;

public interface AsyncNetworkListener {
    void onComplete(Request2 tag, Response2 result);

    void onError(Throwable error);
}
