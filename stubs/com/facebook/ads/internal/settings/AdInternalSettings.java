// Stand-in for Facebook Audience Network `AdInternalSettings` (not served): the SDK-wide test-mode flag.
package com.facebook.ads.internal.settings;

public class AdInternalSettings {
    private static boolean testMode;

    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }
}
