// Replaces com.youth.banner.BannerConfig (youth banner library, not available): the style and gravity values.
package com.youth.banner;

public class BannerConfig {
    /** Dots, one per page, over the image. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator centred at the bottom. */
    public static final int CENTER = 6;
}
