/*
 * Route strings for the navigation graph, held as compile-time constants. Each value is its
 * constant's name in lowercase. The values must stay distinct, since a route is matched by its
 * string.
 */
package com.telrodor.mobile.ui.navigation;

public final class Routes {
    public static final Routes INSTANCE = new Routes();
    public static final String SPLASH = "splash";
    public static final String FILE_PICKER = "file_picker";
    public static final String MINE = "mine";
    public static final String BROWSE = "browse";
    public static final String QR_SCAN = "qr_scan";
    public static final String CHAT = "chat";
    public static final String BACKUP = "backup";
    public static final String TODO = "todo";

    private Routes() { }
}
