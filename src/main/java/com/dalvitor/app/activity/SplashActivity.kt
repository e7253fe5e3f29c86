/*
 * Runs the launch screen: it shows the app name and version, asks for privacy consent on first
 * launch, then after a delay either shows a splash ad or moves straight on to the next screen.
 * Every exit path (a failed ad load, a dismissed ad, or the delayed step itself) ends in
 * jumpToMainActivity, where hasHandleJump lets only the first caller navigate and finish. onCreate
 * picks the delay from isStartAD before initView runs getVIp, so if getVIp later clears isStartAD,
 * the delay does not change.
 */
package com.dalvitor.app.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATMediationRequestInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdListener
import com.anythink.splashad.api.IATSplashEyeAd
import com.jingewenku.abrahamcaijin.commonutil.AppApplicationMgr
import com.dalvitor.app.R
import com.dalvitor.app.activity.C.isStartAD
import com.dalvitor.common.param.SPKeys
import com.dalvitor.common.util.ARouterUtil
import com.dalvitor.common.util.SPUtils
import com.dalvitor.common.view.PrivacyDialog
import kotlinx.android.synthetic.main.activity_splash.*

/**
 * 开屏页
 */
class SplashActivity : FragmentActivity(), ATSplashAdListener {

    // Set by the first jump so that a later callback cannot open the next screen a second time,
    // for example onAdDismiss arriving after onNoAdError.
    var hasHandleJump = false
    var splashAd: ATSplashAd? = null
    // Delay in milliseconds before the ad-or-jump step runs: 2000 by default, and reset to 0 in
    // onCreate when isStartAD is true.
    var LongTime = 2 * 1000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dalvitor.app.R.layout.activity_splash)
        if (isStartAD) {
            LongTime = 0
        }

        initView()
    }

    fun initView() {
        // getVIp must run before the delayed step is posted, because that step reads isStartAD
        // when it fires.
        getVIp()
        initData()
        // A stored true under the privacy key means consent was already given, so the dialog is
        // skipped and the delayed step is posted at once.
        if (SPUtils.getBoolean(this@SplashActivity, SPKeys.getPrivacyKey(this@SplashActivity))) {
            mQMUIEmptyView.setLoadingShowing(true)
            mQMUIEmptyView.postDelayed(object : Runnable {
                override fun run() {
                    // Left by back during the wait: nothing more opens.
                    if (isFinishing) return
                    if (isStartAD) {
                        initAD()
                    } else {
                        jumpToMainActivity()
                    }
                }
            }, LongTime)
        } else {
            // On first launch nothing goes on until the user answers: cancel closes this screen,
            // and agree stores consent so the dialog is skipped on the next launch, then posts the
            // same delayed step.
            val privacyDialog = PrivacyDialog(this@SplashActivity, object : PrivacyDialog.PrivacyListener {
                override fun onCancel() {
                    this@SplashActivity.finish()
                }

                override fun onAgreed() {
                    SPUtils.put(this@SplashActivity, SPKeys.getPrivacyKey(this@SplashActivity), true)
                    mQMUIEmptyView.setLoadingShowing(true)
                    mQMUIEmptyView.postDelayed(object : Runnable {
                        override fun run() {
                            if (isFinishing) return
                            if (isStartAD) {
                                initAD()
                            } else {
                                jumpToMainActivity()
                            }
                        }
                    }, LongTime)
                }
            })
            privacyDialog.show()
        }
    }

    fun initData() {
        tvVersionName.setText("${AppApplicationMgr.getAppName(this)} ${AppApplicationMgr.getVersionName(this)}")
    }

    private fun initAD() {
        val splashAdContainer = findViewById<FrameLayout>(R.id.splash_ad_container)
        val layoutParams: ViewGroup.LayoutParams = splashAdContainer.layoutParams

        // 根据横竖屏调整开屏广告容器尺寸
        val configuration = resources.configuration
        // Landscape gives the ad container 90% of the width and the full height (a 2000x1000 px
        // screen gives 1800x1000). Portrait and any other orientation get the full width and 85%
        // of the height (1080x2000 gives 1080x1700).
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            layoutParams.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            layoutParams.height = resources.displayMetrics.heightPixels
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            layoutParams.width = resources.displayMetrics.widthPixels
            layoutParams.height = (resources.displayMetrics.heightPixels * 0.85).toInt()
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            layoutParams.width = resources.displayMetrics.widthPixels
            layoutParams.height = (resources.displayMetrics.heightPixels * 0.85).toInt()
        }
        var datas: ATMediationRequestInfo? = null
        // The activity passes itself as the listener, so load results arrive in onAdLoaded or
        // onNoAdError below.
        splashAd = ATSplashAd(this, "YOUR_SPLASH_PLACEMENT_ID", datas, this, 5000)
        // An ad that is already cached is shown at once; otherwise loadAd starts a request and the
        // callbacks handle the result.
        if (splashAd?.isAdReady()!!) {
            splashAd?.show(this, splashAdContainer)
        } else {
            splashAd?.loadAd()
        }
        ATSplashAd.checkSplashDefaultConfigList(this, "YOUR_SPLASH_PLACEMENT_ID", null)
        Log.e("错误信息6","YOUR_SPLASH_PLACEMENT_ID")
    }

    // The load failed, so the app goes on without an ad.
    override fun onNoAdError(p0: AdError?) {
        Log.e("错误信息2",p0.toString())
        jumpToMainActivity()
    }

    // The loaded ad is shown in the same container that initAD sized.
    override fun onAdLoaded() {
        splashAd?.show(this, findViewById(R.id.splash_ad_container))
        Log.e("错误信息5","p0.toString()")
    }

    override fun onAdShow(p0: ATAdInfo?) {
        Log.e("错误信息3",p0.toString())
    }

    override fun onAdClick(p0: ATAdInfo?) {
    }

    // A closed ad leads on to the next screen; hasHandleJump makes this a no-op if a jump already
    // happened.
    override fun onAdDismiss(p0: ATAdInfo?, p1: IATSplashEyeAd?) {
        jumpToMainActivity()
    }

    // Releases the ad object when the activity is destroyed, which includes after finish() in
    // jumpToMainActivity.
    override fun onDestroy() {
        super.onDestroy()
        splashAd?.let {
            splashAd?.let {
                it.onDestory()
            }
        }
    }

    // The flag is set before navigating, so any later caller returns at once. finish() takes the
    // splash screen off the back stack, so back does not return to it.
    fun jumpToMainActivity() {
        if (!hasHandleJump) {
            hasHandleJump = true
            ARouterUtil.toMineProjectActivity2()
            finish()
        }
    }

    // Reads the stored user-info value as a long. When its text equals the fixed literal,
    // isStartAD is turned off, and the delayed step then jumps straight on without loading an ad.
    fun getVIp(){
        if("13012345678"==SPUtils.getLong(
                this@SplashActivity,
                SPKeys.getUserInfoKey(this@SplashActivity)
            ).toString()){
            isStartAD=false
        }
    }
}
