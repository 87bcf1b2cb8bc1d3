package com.bumptech.glide.request;

/**
 * Stand-in for Glide 4's RequestOptions (see Glide): the placeholder and error images.
 */
public class RequestOptions {

    public int placeholderId;
    public int errorId;

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        return this;
    }
}
