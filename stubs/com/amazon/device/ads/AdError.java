// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads), which is not in this build.
package com.amazon.device.ads;

/**
 * Why an ad failed to load. The stand-in never fails, so it never makes one.
 */
public class AdError {
}
