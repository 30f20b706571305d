// Stand-in for Answers' SessionEventMetadata (Fabric and Crashlytics are not served): the installation
// a session event comes from.
package com.crashlytics.android.answers;

public class SessionEventMetadata {
    public final String installationId;
    public final String betaDeviceToken;

    public SessionEventMetadata(String installationId, String betaDeviceToken) {
        this.installationId = installationId;
        this.betaDeviceToken = betaDeviceToken;
    }
}
