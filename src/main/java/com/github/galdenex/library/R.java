package com.github.galdenex.library;

public final class R {

    private R() {}

    public static final class string
    {

        /**
         * Application name
         */
        public static int app_name = 2131886111;
        private string(){}
    }

}
