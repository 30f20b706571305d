/*
 * Grants, inside a Robolectric sandbox, each permission the app's manifest requests whose base
 * protection level in the platform's own AndroidManifest.xml is normal. grantInstallTime reads the
 * requested list from the package manager, walks the platform manifest tag by tag and grants each
 * match through the shadow application, so it needs the sandbox's application to exist already.
 */
package com.quaronia.gokudeli.host;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.xmlpull.v1.XmlPullParser;

/**
 * What a device does as it installs the app: it grants the permissions the app's manifest asks for
 * whose protection level, as the platform's manifest declares it, is normal.
 */
public final class HostPermissions {
    /**
     * Namespace of the android: attributes read from the platform manifest.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private HostPermissions() {
    }

    public static void grantInstallTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> requested = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        XmlResourceParser platform = Resources.getSystem().getAssets().openXmlResourceParser("AndroidManifest.xml");
        for (int event = platform.next(); event != XmlPullParser.END_DOCUMENT; event = platform.next()) {
            // A permission with no protectionLevel reads as 0, which is PROTECTION_NORMAL, so it
            // is granted; the mask keeps only the base level, so signature|privileged stays
            // signature and is not granted.
            if (event == XmlPullParser.START_TAG && "permission".equals(platform.getName())
                    && requested.contains(platform.getAttributeValue(ANDROID, "name"))
                    && (platform.getAttributeIntValue(ANDROID, "protectionLevel", 0) & PermissionInfo.PROTECTION_MASK_BASE)
                    == PermissionInfo.PROTECTION_NORMAL) {
                Shadows.shadowOf(app).grantPermissions(platform.getAttributeValue(ANDROID, "name"));
            }
        }
        platform.close();
    }
}
