/*
 * Process-wide holder for the app and server version strings, both starting at "0.0". getInstance
 * creates the one instance on the first call and returns that same instance afterwards. Values set
 * anywhere in the process are therefore seen everywhere.
 */
package com.brinevik.nmg.mbank.android.model;

public final class VersionInfo {
    private static VersionInfo instance;

    private int version = 1;
    private String appVersion = "0.0";
    private String serverVersion = "0.0";

    private VersionInfo() {
    }

    public static VersionInfo getInstance() {
        if (instance == null) {
            instance = new VersionInfo();
        }
        return instance;
    }

    public final void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public final String getAppVersion() {
        return appVersion;
    }

    public final void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public final String getServerVersion() {
        return this.serverVersion;
    }
}
