package com.rennoto.photolumyereffect.parser;

/**
 * One promoted app: its name, the URL of its image and the link that opens it.
 */
public class AppList {

    private final String appName;
    private final String appImage;
    private final String appUrl;

    /**
     * Immutable: the fields are set once here and only read afterwards. None is checked for null.
     */
    public AppList(String appName, String appImage, String appUrl) {
        this.appName = appName;
        this.appImage = appImage;
        this.appUrl = appUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppImage() {
        return appImage;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
