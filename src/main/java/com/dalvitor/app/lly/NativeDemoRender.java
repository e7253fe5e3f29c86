/*
 * Draws a native ad into one inflated layout that is created once and reused for every render.
 * createView hands out that layout, detached from any old parent. renderAdView first blanks every
 * field. For express ads it then shows only the network's own media view; for other ads it fills
 * title, description, button, icon, ad-choice logo, media and source label. While rendering, it
 * collects the views that should take clicks into a list, which getClickView returns for the
 * caller to pass on.
 */
package com.dalvitor.app.lly;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.dalvitor.app.R;

import java.util.ArrayList;
import java.util.List;

public class NativeDemoRender implements ATNativeAdRenderer<CustomNativeAd> {

    int mNetworkType;
    View mDevelopView;
    Context mContext;

    /**
     * The same list object is cleared and refilled on each renderAdView call, so a held reference
     * reflects only the latest render.
     */
    List<View> mClickView;

    public NativeDemoRender(Context context) {
        mClickView = new ArrayList<>();
        this.mContext = context;

    }

    @Override
    public View createView(Context context, int networkType) {

        if (mDevelopView == null) {
            mDevelopView = LayoutInflater.from(context).inflate(R.layout.native_ad_item, null);
        }
        mNetworkType = networkType;

        // A view can have only one parent, so the reused layout is detached before it is returned.
        // Without this, adding it to a new parent would throw.
        if (mDevelopView.getParent() != null) {
            ((ViewGroup) mDevelopView.getParent()).removeView(mDevelopView);
        }
        return mDevelopView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {

        mClickView.clear();

        TextView title = view.findViewById(R.id.native_ad_title);
        TextView desc = view.findViewById(R.id.native_ad_desc);
        TextView callbutton = view.findViewById(R.id.native_ad_install_btn);
        TextView platform_tv = view.findViewById(R.id.native_ad_from);

        FrameLayout image_ad_content_area = view.findViewById(R.id.native_ad_content_image_area);

        FrameLayout ll_bg = view.findViewById(R.id.native_ad_image);
        ATNativeImageView iv_logo = view.findViewById(R.id.native_ad_logo);

        // Every field is reset first because the layout is reused, so nothing from a previous ad
        // shows when the new ad lacks that field.
        title.setText("");
        desc.setText("");
        callbutton.setText("");
        platform_tv.setText("");
        title.setText("");
        image_ad_content_area.removeAllViews();
        ll_bg.removeAllViews();
        iv_logo.setImageDrawable(null);

        View adMediaView = ad.getAdMediaView(image_ad_content_area, image_ad_content_area.getWidth());

        //渲染自渲染模板view
        if (ad.isNativeExpress()) {
            // Express ads bring their own layout inside the media view, so all of the renderer's
            // own widgets are hidden. The click list stays empty, because the method returns right
            // after it was cleared.
            title.setVisibility(View.GONE);
            desc.setVisibility(View.GONE);
            callbutton.setVisibility(View.GONE);
            iv_logo.setVisibility(View.GONE);
            ll_bg.setVisibility(View.GONE);

            if (adMediaView.getParent() != null) {
                ((ViewGroup) adMediaView.getParent()).removeView(adMediaView);
            }

            image_ad_content_area.addView(adMediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

            return;
        }

        title.setVisibility(View.VISIBLE);
        desc.setVisibility(View.VISIBLE);
        callbutton.setVisibility(View.VISIBLE);
        iv_logo.setVisibility(View.VISIBLE);
        ll_bg.setVisibility(View.VISIBLE);





        View iconView = ad.getAdIconView();

        ATNativeImageView iconImageView = new ATNativeImageView(mContext);

        // An icon view from the SDK is used as it is. Only the fallback image view, built from the
        // icon URL, is added to the click list.
        if (iconView == null) {
            ll_bg.addView(iconImageView);
            iconImageView.setImage(ad.getIconImageUrl());
            mClickView.add(iconImageView);
        } else {
            ll_bg.addView(iconView);
        }

        if (!TextUtils.isEmpty(ad.getAdChoiceIconUrl())) {
            iv_logo.setImage(ad.getAdChoiceIconUrl());
        }


        // Without a media view, the main image URL is loaded into a new full-size image view,
        // which is also added to the click list.
        if (adMediaView != null) {
            if (adMediaView.getParent() != null) {
                ((ViewGroup) adMediaView.getParent()).removeView(adMediaView);
            }

            image_ad_content_area.addView(adMediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            ATNativeImageView bannerView = new ATNativeImageView(mContext);
            bannerView.setImage(ad.getMainImageUrl());

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            bannerView.setLayoutParams(params);

            image_ad_content_area.addView(bannerView, params);
            mClickView.add(bannerView);
        }

        title.setText(ad.getTitle());
        desc.setText(ad.getDescriptionText());
        callbutton.setText(ad.getCallToActionText());


        // The source label is hidden when it is empty or null, since TextUtils.isEmpty covers both
        // cases.
        if (TextUtils.isEmpty(ad.getAdFrom())) {
            platform_tv.setVisibility(View.GONE);
        } else {
            platform_tv.setText((ad.getAdFrom() != null) ? ad.getAdFrom() : "");
            platform_tv.setVisibility(View.VISIBLE);
        }

        // Title, description and call-to-action button are added to the click list on every
        // non-express render.
        mClickView.add(title);
        mClickView.add(desc);
        mClickView.add(callbutton);


    }

    public List<View> getClickView() {
        return mClickView;
    }

}
