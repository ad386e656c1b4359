// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads), which is not in this build.
package com.amazon.device.ads;

/**
 * The properties of a loaded ad (none in the stand-in).
 */
public class AdProperties {
}
