/*
 * One compile-time String constant for the app version; Java inlines it into callers, so they must
 * be recompiled when it changes.
 */
package com.telrodor.mobile;

public final class AppVersion {
    public static final String APP_VERSION = "1.3.4";
}
