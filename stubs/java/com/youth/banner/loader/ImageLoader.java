// Replaces com.youth.banner.loader.ImageLoader (youth banner library, not available): loads one page's image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** context is the Activity showing the banner. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
