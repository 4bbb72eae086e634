package com.telrodor.mobile.ui.navigation;

import nav.Navigator;

public final class NavHolder {
    public static final NavHolder INSTANCE = new NavHolder();
    public static final int $stable = 8;

    /**
     * One navigator is shared across the process; it is null until setController is first called.
     */
    private static Navigator controller;

    private NavHolder() { }

    public final Navigator getController() { return controller; }

    public final void setController(Navigator c) { controller = c; }
}
