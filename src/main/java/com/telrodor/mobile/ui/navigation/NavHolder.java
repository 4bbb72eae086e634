package com.telrodor.mobile.ui.navigation;

import androidx.navigation.NavHostController;

public final class NavHolder {
    public static final NavHolder INSTANCE = new NavHolder();
    public static final int $stable = 8;

    /**
     * One navigator is shared across the process; it is null until setController is first called.
     */
    public static NavHostController controller;

    private NavHolder() { }

    public final NavHostController getController() { return controller; }

    public final void setController(NavHostController c) { controller = c; }
}
