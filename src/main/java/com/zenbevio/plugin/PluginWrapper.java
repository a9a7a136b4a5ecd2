package com.zenbevio.plugin;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Builds the plugins named in the plugin table, assets/plugin_config.properties, which maps a
 * plugin type (the Constants.PLUGIN_TYPE_* numbers) to a class with an (Activity) constructor.
 */
public class PluginWrapper {
    private static PluginWrapper instance;
    private static final String PLUGIN_CONFIG = "plugin_config.properties";
    private String TAG = "Android unity--->";

    private Activity context;
    private Properties plugins = new Properties();

    public static PluginWrapper getInstance() {
        if (instance == null) {
            instance = new PluginWrapper();
        }
        return instance;
    }

    /**
     * Keeps the activity and reads the plugin table again. A missing table leaves no plugin.
     */
    public void init(Activity context) {
        this.context = context;
        plugins.clear();
        try (InputStream in = context.getAssets().open(PLUGIN_CONFIG)) {
            plugins.load(in);
        } catch (IOException e) {
            Log.e(TAG, "plugin table not read: " + e.getMessage());
        }
    }

    /**
     * Returns null where the type has no entry or its class can't be built.
     */
    public Object initPlugin(int type) {
        String className = plugins.getProperty(String.valueOf(type));
        if (className == null) {
            Log.e(TAG, "no plugin for type " + type);
            return null;
        }
        try {
            return Class.forName(className.trim()).getConstructor(Activity.class).newInstance(context);
        } catch (Exception e) {
            Log.e(TAG, "plugin " + className + " not built: " + e);
            return null;
        }
    }
}
