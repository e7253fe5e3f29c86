/*
 * Wraps one ImageView for Glide loads; loadCirclePortrait crops the image to a circle and shows
 * the app logo while loading and when the load fails.
 */
package com.dalvitor.common.util.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalvitor.common.R

/**
 * 作用：Glide 加载图片
 */
class GlideImageLoader private constructor(private val imageView: ImageView) {

    //圆形头像，没有头像时显示 logo
    fun loadCirclePortrait(url: String?) {
        Glide.with(imageView.context)
            .load(url)
            .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.logo).error(R.mipmap.logo))
            .into(imageView)
    }

    companion object {
        /**
         * Each call makes a new loader for the given view.
         */
        fun create(imageView: ImageView): GlideImageLoader {
            return GlideImageLoader(imageView)
        }
    }
}
