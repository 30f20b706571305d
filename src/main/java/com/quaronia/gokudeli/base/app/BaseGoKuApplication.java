/*
 * Declares the lifecycle callbacks that the host application forwards to a sub-application created
 * by reflection.
 */
package com.quaronia.gokudeli.base.app;

import android.content.res.Configuration;

public abstract class BaseGoKuApplication {
    public abstract void onCreate();

    public abstract void onTerminate();

    public abstract void onConfigurationChanged(Configuration config);
}
