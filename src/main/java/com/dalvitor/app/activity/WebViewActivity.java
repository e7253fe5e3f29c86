/*
 * Shows a web page from the "url" extra, with the "title" extra in the title bar. Setup registers
 * this activity as a script interface, attaches a chrome client that turns page alerts into native
 * dialogs, and attaches a page client. After each page load, that client runs a script that
 * removes the last header and nav elements, and it loads every clicked link in the same view. The
 * back key walks back through the view's history before the screen closes, and onDestroy destroys
 * the view.
 */
package com.dalvitor.app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dalvitor.app.R;
import com.dalvitor.common.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class WebViewActivity extends BaseActivity {
    private WebView webView;

    /**
     * Both values are read back in initView; a missing title leaves the title bar text null.
     */
    public static void launch(Context context, String url,String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        webView= findViewById(R.id.mWebView);
        CommonTitleBar titleBar = findViewById(org.devio.hi.ui.R.id.titleBar);
        titleBar.getCenterTextView().setText(getIntent().getStringExtra("title"));
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Any Throwable during setup stops it without notice, skipping the remaining settings and
        // the final loadUrl.
        try {
            // The page's scripts can call this activity's @JavascriptInterface methods, such as
            // getClient, through the name "android".
            webView.addJavascriptInterface(this, "android");//添加js监听 这样html就能调用客户端
            webView.setWebChromeClient(webChromeClient);
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    // 页面加载完后移除最后一个 header 和 nav
                    webView.loadUrl("javascript:function hideOther() {var headers = document.getElementsByTagName('header');var lastHeader = headers[headers.length-1];lastHeader.remove();var divs = document.getElementsByTagName('nav');var lastDiv = divs[divs.length-1];lastDiv.remove();}");
                    // The previous load only defines hideOther; this one runs it. On a page with
                    // no header element, headers[headers.length-1] is undefined and calling
                    // remove() on it throws, so the nav is not removed either.
                    webView.loadUrl("javascript:hideOther();");
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every URL, whatever its scheme, is loaded into this same view, and returning
                    // true stops the default handling, so links never leave the screen.
                    view.loadUrl(url);
                    return true;
                }
            });


            WebSettings setting = webView.getSettings();
            setting.setJavaScriptEnabled(true);//启用js
            setting.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
            setting.setUseWideViewPort(true);//将图片调整到适合webView的大小
            setting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
            setting.setSupportZoom(false);//支持缩放，默认为true。是下面那个的前提。
            setting.setBuiltInZoomControls(false);//设置内置的缩放控件。若为false，则该WebView不可缩放
            // This second cache mode replaces the no-cache mode set above, so cached pages are
            // used when present.
            setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存模式
            setting.setAllowFileAccess(true);
            setting.setJavaScriptCanOpenWindowsAutomatically(true);
            setting.setLoadsImagesAutomatically(true);
            setting.setDefaultTextEncodingName("utf-8");//设置编码格式
            setting.setDomStorageEnabled(true);  //开启 DOM storage API 功能
            // The URL is loaded only after all the settings above are applied.
            webView.loadUrl(getIntent().getStringExtra("url"));
        } catch (Throwable tr) {

        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("webpage", "是否有上一个页面:" + webView.canGoBack());
        // Only the back key walks the history, and only while there is a previous page; otherwise
        // the default handling runs, which closes the screen on back.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();//返回上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @JavascriptInterface
    public void getClient(String str) {
        Log.i("webpage", "html调用客户端:" + str);
    }


    // 拦截 google 的地址
    private WebViewClient webViewClient = new WebViewClient() {
        /**
         * 在开始载入页面时调用
         */
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

        }

        /**
         * 在结束加载页面时调用
         */
        @Override
        public void onPageFinished(WebView webView, String s) {

        }

        /**
         * 拦截 google 的地址并提示，其余交给默认处理
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            Log.i("webpage", "拦截url:" + s);
            if (s.equals("http://www.google.com/")) {
                Toast.makeText(WebViewActivity.this, "国内不能访问google,拦截该url", Toast.LENGTH_LONG).show();
                return true;//表示我已经处理过了
            }
            return super.shouldOverrideUrlLoading(webView, s);
        }
    };


    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }


        // The page title is only logged; the title bar keeps the title from the intent.
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("webpage", "网页标题:" + title);
        }


        @Override
        public boolean onJsAlert(WebView view, String url, String message,JsResult result) {
            //android alert在js中默认是不显示的,这里让它显示
            AlertDialog.Builder builder=new AlertDialog.Builder(view.getContext());
            // The dialog has only a confirm button and cannot be cancelled. result.confirm() runs
            // right after show(), so the script goes on without waiting for the user, and
            // returning true stops the default alert.
            builder.setMessage(message).setPositiveButton("确定",null);
            builder.setCancelable(false);
            AlertDialog dialog=builder.create();
            dialog.show();
            result.confirm();
            return true;
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is destroyed after super.onDestroy, and the field is then cleared.
        webView.destroy();
        webView=null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }
}
