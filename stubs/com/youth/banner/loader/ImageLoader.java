/* Stand-in for the banner 1.x image loader (com.youth.banner:banner 1.x, not served; 2.x is
 * served without this class): the base the app subclasses to show a banner image. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Unlike banner 1.x, whose ImageLoader also implements createImageView to supply the ImageView,
 * this stub declares only displayImage.
 */
public abstract class ImageLoader {

    /** Shows the image at path (a URL, resource id or any model the subclass accepts). */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
