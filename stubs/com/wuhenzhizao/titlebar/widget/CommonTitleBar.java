/* Stand-in for com.wuhenzhizao:titlebar (not served): a plain title bar with a back button at the
 * start, a centred title and an optional text (or custom view) at the end. Only the members the
 * app calls. The optional XML attributes centerText / rightText are read by name from the
 * AttributeSet, so no styleable is needed. */
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CommonTitleBar extends RelativeLayout {

    private static final int BAR_COLOR = 0xFF3F51B5;
    private static final int BAR_HEIGHT_DP = 48;

    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private final TextView rightTextView;
    /** The view currently shown at the end: rightTextView, or the one given to setRightView. */
    private View rightView;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(BAR_COLOR);
        }
        setMinimumHeight(dp(BAR_HEIGHT_DP));

        leftImageButton = new ImageButton(context);
        leftImageButton.setBackgroundColor(Color.TRANSPARENT);
        leftImageButton.setImageDrawable(createBackArrow());
        leftImageButton.setScaleType(android.widget.ImageView.ScaleType.CENTER);
        leftImageButton.setContentDescription("back");
        LayoutParams leftParams = new LayoutParams(dp(BAR_HEIGHT_DP), ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftImageButton, leftParams);

        centerTextView = new TextView(context);
        centerTextView.setTextColor(Color.WHITE);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        centerTextView.setSingleLine(true);
        centerTextView.setEllipsize(TextUtils.TruncateAt.END);
        centerTextView.setGravity(Gravity.CENTER);
        LayoutParams centerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        // Keep the title clear of the back button on both sides so it stays centred.
        centerParams.leftMargin = dp(BAR_HEIGHT_DP);
        centerParams.rightMargin = dp(BAR_HEIGHT_DP);
        addView(centerTextView, centerParams);

        rightTextView = new TextView(context);
        rightTextView.setTextColor(Color.WHITE);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTextView.setSingleLine(true);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setPadding(dp(12), 0, dp(12), 0);
        rightTextView.setVisibility(View.GONE);
        addView(rightTextView, endParams());
        rightView = rightTextView;

        if (attrs != null) {
            CharSequence center = readText(attrs, "centerText");
            if (center != null) {
                centerTextView.setText(center);
            }
            CharSequence right = readText(attrs, "rightText");
            if (!TextUtils.isEmpty(right)) {
                rightTextView.setText(right);
                rightTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /** Replaces whatever is shown at the end of the bar with the given view. */
    public void setRightView(View view) {
        if (rightView != null) {
            removeView(rightView);
        }
        rightView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, endParams());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed 48dp bar unless the layout gives an exact height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(BAR_HEIGHT_DP), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private LayoutParams endParams() {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_END);
        params.addRule(CENTER_VERTICAL);
        return params;
    }

    /** Finds an attribute by its local name; resolves @string references, else the raw value. */
    private CharSequence readText(AttributeSet attrs, String name) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attrName = attrs.getAttributeName(i);
            if (attrName == null) {
                continue;
            }
            int colon = attrName.indexOf(':');
            if (colon >= 0) {
                attrName = attrName.substring(colon + 1);
            }
            if (!name.equals(attrName)) {
                continue;
            }
            int resId = attrs.getAttributeResourceValue(i, 0);
            if (resId != 0) {
                try {
                    return getContext().getText(resId);
                } catch (RuntimeException ignored) {
                    // fall through to the raw value
                }
            }
            return attrs.getAttributeValue(i);
        }
        return null;
    }

    /** A white "<" chevron drawn on a 24x24 grid. */
    private ShapeDrawable createBackArrow() {
        Path path = new Path();
        path.moveTo(15f, 5f);
        path.lineTo(8f, 12f);
        path.lineTo(15f, 19f);
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 24f, 24f));
        Paint paint = arrow.getPaint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.2f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        arrow.setIntrinsicWidth(dp(24));
        arrow.setIntrinsicHeight(dp(24));
        return arrow;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
