/*
 * Integer resource identifiers grouped by resource type in nested holder classes: one drawable,
 * one mipmap, one string, one style and two XML entries. Each holder has a private constructor, so
 * it is used only through its static fields, for example AppResources.drawable.logo.
 */
package com.telrodor.mobile;

public final class AppResources {
    private AppResources() {}

    public static final class drawable {
        public static int logo = 2131099748;
        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131427328;
        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131492892;
        private string() {}
    }

    public static final class style {
        public static int Theme_TelrodorMobile = 2131558670;
        private style() {}
    }

    public static final class xml {
        public static int file_paths = 2131689472;
        public static int network_security_config = 2131689473;
        private xml() {}
    }
}
