/*
 * Shows the page whose address comes in the "url" extra; the title bar's back button closes the
 * screen and the bar's centre text follows the page's title.
 */
package com.dalvitor.common.base

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalvitor.common.R
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

/**
 * 作用：显示 "url" 的网页（用户协议、隐私政策），标题取网页标题。
 */
class BaseWebActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_base_web

    override fun initView() {
        val titleBar = findViewById<CommonTitleBar>(R.id.titleBar)
        titleBar.leftImageButton.setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.webView)
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // Runs each time the loaded page reports its title.
                titleBar.centerTextView.text = title
            }
        }
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun initData() {
    }
}
