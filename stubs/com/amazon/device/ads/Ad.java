// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads), which is not in this build.
package com.amazon.device.ads;

/**
 * An ad of the SDK, as its listener receives it.
 */
public interface Ad {
}
