/* Stand-in for the AnyThink ad SDK (not served): ATNativeImageView. Loads no images. */
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url) {
        // Nothing is fetched: the view stays blank whatever the url.
        setImageDrawable(null);
    }
}
