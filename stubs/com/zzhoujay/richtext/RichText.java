/* Stand-in for com.zzhoujay:richtext (not served): renders HTML into a TextView with
 * android.text.Html (legacy mode); <img> sources are loaded with Glide into placeholder drawables
 * and the TextView is refreshed when they arrive. Loads are registered under a tag (the
 * TextView's Activity) so RichText.clear(tag) can cancel them. Only the members the app calls. */
package com.zzhoujay.richtext;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RichText {

    private static File cacheDir;
    /** Pending/finished image loads per tag, so clear(tag) can cancel them. */
    private static final Map<Object, List<ImageTarget>> TARGETS = new HashMap<>();

    private RichText() {
    }

    /** Remembers (and creates) a "richText" folder under the context's cache dir. */
    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "richText");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cacheDir = dir;
    }

    /** Starts a render of the given HTML; finish it with into(TextView). */
    public static RichTextConfig from(String html) {
        return new RichTextConfig(html);
    }

    /** Cancels and forgets all image loads registered under the tag. */
    public static void clear(Object tag) {
        List<ImageTarget> targets;
        synchronized (TARGETS) {
            targets = TARGETS.remove(tag);
        }
        if (targets == null) {
            return;
        }
        for (ImageTarget target : targets) {
            target.cancel();
        }
    }

    private static void register(Object tag, ImageTarget target) {
        synchronized (TARGETS) {
            List<ImageTarget> targets = TARGETS.get(tag);
            if (targets == null) {
                targets = new ArrayList<>();
                TARGETS.put(tag, targets);
            }
            targets.add(target);
        }
    }

    private static void unregister(Object tag, ImageTarget target) {
        synchronized (TARGETS) {
            List<ImageTarget> targets = TARGETS.get(tag);
            if (targets != null) {
                targets.remove(target);
                if (targets.isEmpty()) {
                    TARGETS.remove(tag);
                }
            }
        }
    }

    /** The Activity behind a context (unwrapping ContextWrappers), or the context itself. */
    static Object tagFor(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null || base == c) {
                break;
            }
            c = base;
        }
        return c instanceof Activity ? c : context;
    }

    /** Builder returned by RichText.from. */
    public static final class RichTextConfig {
        private final String html;
        private boolean autoPlay;

        RichTextConfig(String html) {
            this.html = html == null ? "" : html;
        }

        /** Whether animated images (GIFs) start playing when loaded. */
        public RichTextConfig autoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        /** Renders the HTML into the TextView; images fill in as Glide delivers them. */
        public void into(final TextView textView) {
            final Object tag = tagFor(textView.getContext());
            Html.ImageGetter getter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    UrlDrawable placeholder = new UrlDrawable();
                    if (TextUtils.isEmpty(source)) {
                        return placeholder;
                    }
                    ImageTarget target = new ImageTarget(textView, placeholder, tag, autoPlay);
                    register(tag, target);
                    // Bound to the view's Activity: Glide also clears the load when it is destroyed.
                    Glide.with(textView).load(source).into(target);
                    return placeholder;
                }
            };
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, getter, null));
        }
    }

    /** Placeholder put into the ImageSpan; draws the loaded image once it is set. */
    static final class UrlDrawable extends Drawable {
        Drawable inner;

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) {
                inner.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (inner != null) {
                inner.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (inner != null) {
                inner.setColorFilter(colorFilter);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    /** Glide target that fills a placeholder and refreshes the TextView. */
    static final class ImageTarget extends CustomTarget<Drawable> {
        private final TextView textView;
        private final UrlDrawable placeholder;
        private final Object tag;
        private final boolean autoPlay;
        private boolean cancelled;
        /** Held strongly: Drawable keeps its callback only weakly. */
        private Drawable.Callback animationCallback;

        ImageTarget(TextView textView, UrlDrawable placeholder, Object tag, boolean autoPlay) {
            this.textView = textView;
            this.placeholder = placeholder;
            this.tag = tag;
            this.autoPlay = autoPlay;
        }

        void cancel() {
            if (cancelled) {
                return;
            }
            cancelled = true;
            // Any manager finds the one that owns the request; this also ends up in onLoadCleared.
            Glide.with(textView.getContext().getApplicationContext()).clear(this);
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            if (cancelled) {
                return;
            }
            int width = resource.getIntrinsicWidth();
            int height = resource.getIntrinsicHeight();
            int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if (available <= 0) {
                available = textView.getResources().getDisplayMetrics().widthPixels;
            }
            if (width <= 0 || height <= 0) {
                width = available;
                height = available / 2;
            } else if (width > available) {
                height = Math.round(height * (available / (float) width));
                width = available;
            }
            resource.setBounds(0, 0, width, height);
            placeholder.inner = resource;
            placeholder.setBounds(0, 0, width, height);
            if (autoPlay && resource instanceof Animatable) {
                animationCallback = new Drawable.Callback() {
                    @Override
                    public void invalidateDrawable(Drawable who) {
                        textView.invalidate();
                    }

                    @Override
                    public void scheduleDrawable(Drawable who, Runnable what, long when) {
                        textView.postDelayed(what, when - android.os.SystemClock.uptimeMillis());
                    }

                    @Override
                    public void unscheduleDrawable(Drawable who, Runnable what) {
                        textView.removeCallbacks(what);
                    }
                };
                resource.setCallback(animationCallback);
                ((Animatable) resource).start();
            }
            // Re-set the text so the ImageSpan is measured again at the new size, then redraw.
            textView.setText(textView.getText());
            textView.invalidate();
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            unregister(tag, this);
        }

        @Override
        public void onLoadCleared(Drawable placeholderDrawable) {
            unregister(tag, this);
            if (placeholder.inner instanceof Animatable) {
                ((Animatable) placeholder.inner).stop();
            }
            placeholder.inner = null;
            if (!cancelled) {
                textView.invalidate();
            }
        }
    }
}
