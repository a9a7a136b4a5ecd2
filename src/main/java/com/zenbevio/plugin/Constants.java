/*
 * Holds the shared log tag and the plugin type numbers 1 through 6; ISound reads PLUGIN_TYPE_SOUND
 * from here to declare its own type.
 */
package com.zenbevio.plugin;

/**
 * Plugin class types constants definition
 *
 */
public class Constants {
    public static final String TAG = "Android unity--->";

    // --------------------------------------------------------
    public static final int PLUGIN_TYPE_USER = 1;
    public static final int PLUGIN_TYPE_PAY = 2;
    public static final int PLUGIN_TYPE_PUSH = 3;
    public static final int PLUGIN_TYPE_SHARE = 4;
    public static final int PLUGIN_TYPE_UPDATE = 5;
    public static final int PLUGIN_TYPE_SOUND = 6;

}
