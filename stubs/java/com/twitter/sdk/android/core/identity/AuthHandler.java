// Stand-in for Twitter Kit's AuthHandler (Twitter Kit is not served): what handles the login
// activity's result. The stand-in login never starts one, so none is ever pending.
package com.twitter.sdk.android.core.identity;

import android.content.Intent;

public abstract class AuthHandler {
    public abstract boolean handleOnActivityResult(int requestCode, int resultCode, Intent data);
}
