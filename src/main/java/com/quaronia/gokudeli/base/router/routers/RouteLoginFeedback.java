/*
 * Resolves the /feedback_login route to an Intent for LoginActivity_. The type, mobile and country
 * query values are read one by one, each in its own try block, so a non-numeric type or a failed
 * lookup is reported and the next read still runs.
 */
package com.quaronia.gokudeli.base.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.gokudeli.login.LoginActivity_;
import com.quaronia.router.core.Route;

import unnamed.ErrorReporter;
import unnamed.RouteHandler;

@Route(path = "/feedback_login")
public class RouteLoginFeedback extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        try {
            // A type such as "abc", or a missing one, makes parseInt throw; the exception is
            // reported and handling continues.
            Integer.parseInt(getQueryParameterValue(uri, "type"));
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        try {
            getQueryParameterValue(uri, "mobile");
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        try {
            getQueryParameterValue(uri, "country");
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        // The login screen; null only when no context was given to start it from.
        return listener == null || listener.getContext() == null ? null : new Intent(listener.getContext(), LoginActivity_.class);
    }
}
