package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network, an ad service not rebuilt here: why an ad failed.
 */
public class AdError {
}
