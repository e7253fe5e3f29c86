/* Stand-in for com.jingewenku.abrahamcaijin:commonutil (not served): an Html.ImageGetter that
 * returns a placeholder at once, loads the image URL with Glide, then puts the bitmap into the
 * placeholder sized to the TextView width and re-sets the TextView text so it redraws. */
package com.jingewenku.abrahamcaijin.commonutil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class HtmlHttpImageGetter implements Html.ImageGetter {

    private final TextView textView;

    public HtmlHttpImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable placeholder = new UrlDrawable(textView);
        if (TextUtils.isEmpty(source)) {
            return placeholder;
        }
        Glide.with(textView).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                placeholder.setImage(bitmap);
                // The span measures its drawable when the text is laid out, so lay it out again.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(Drawable cleared) {
                placeholder.setImage(null);
                textView.invalidate();
            }
        });
        return placeholder;
    }

    /** Empty until the bitmap arrives; then draws it scaled to the TextView's content width. */
    static final class UrlDrawable extends Drawable {
        private final TextView textView;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private Bitmap bitmap;

        UrlDrawable(TextView textView) {
            this.textView = textView;
            setBounds(0, 0, 0, 0);
        }

        /** The loaded image, or null; resizes the drawable to the TextView width. */
        void setImage(Bitmap bitmap) {
            this.bitmap = bitmap;
            if (bitmap == null || bitmap.getWidth() <= 0) {
                setBounds(0, 0, 0, 0);
                return;
            }
            int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if (width <= 0) {
                width = textView.getResources().getDisplayMetrics().widthPixels;
            }
            int height = Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth()));
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, null, getBounds(), paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        @SuppressWarnings("deprecation")
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
