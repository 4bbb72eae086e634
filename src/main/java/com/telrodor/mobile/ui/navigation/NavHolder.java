package com.telrodor.mobile.ui.navigation;

import androidx.navigation.NavHostController;

public final class NavHolder {
    public static final NavHolder INSTANCE = new NavHolder();

    /**
     * One navigator is shared across the process; it is null until AppNavGraph first sets it.
     */
    public static NavHostController controller;

    private NavHolder() { }

    public final NavHostController getController() { return controller; }

    public final void setController(NavHostController c) { controller = c; }
}
