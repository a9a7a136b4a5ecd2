package com.zenbevio.plugin;

public interface IShare {

    /**
     * Ties share implementations to type 4 in Constants.
     */
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_SHARE;

    public void share();

}
