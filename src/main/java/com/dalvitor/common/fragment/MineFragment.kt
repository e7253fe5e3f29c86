/*
 * Drives the profile screen. It shows either the stored user or a logged-out state, the cache
 * size, and entry points for downloads, feedback, cache clearing, the update check and profile
 * editing. mDao and loadingDialog are set in initView, and updateUser and the click handlers
 * depend on them. The user is re-read from the database whenever login, profile-edit or
 * cache-clear events arrive on LiveDataBus. Logging out saves 0 as the user id, redraws the empty
 * state and posts login_out_success.
 */
package com.dalvitor.common.fragment

import android.content.Intent
import android.os.Handler
import android.view.View

import androidx.lifecycle.Observer

import com.crush.greendao.UserDataDao
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr
import com.dalvitor.common.R
import com.dalvitor.common.base.BaseFragment
import com.dalvitor.common.data.UserData
import com.dalvitor.common.manager.ThirdLibManager
import com.dalvitor.common.param.SPKeys
import com.dalvitor.common.user.activity.FeedbackActivity
import com.dalvitor.common.util.ARouterUtil
import com.dalvitor.common.util.FileUtil
import com.dalvitor.common.util.LiveDataBus
import com.dalvitor.common.util.SPUtils
import com.dalvitor.common.util.image.GlideImageLoader
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import kotlinx.android.synthetic.main.fragment_mine.*

/**
 * 作用：我的
 */
class MineFragment : BaseFragment() {

    //加载弹窗
    var loadingDialog: QMUITipDialog? = null

    // While this is null, the safe-call query in updateUser yields null, so the screen falls back
    // to the logged-out state.
    private var mDao: UserDataDao? = null
    // Null means logged out, and the login button's click handler branches on this value.
    var mUserData: UserData? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun initView() {
        mDao = ThirdLibManager.greenDaoSession.userDataDao

        loadingDialog = QMUITipDialog.Builder(context)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("正在加载")
            .create()

        // Stays hidden until updateUser finds a stored user.
        tv_dengji.visibility = View.GONE

    }

    override fun initData() {
        setCacheSize()

        updateUser()
    }

    override fun initLiveDataBus() {
        //清理缓存成功回调
        LiveDataBus.get().with("key_clear_cache_success", Boolean::class.java)
            .observe(this, Observer<Boolean> { t ->
                loadingDialog?.dismiss()
                // The size is read again only after FileUtil reports that clearing finished. The
                // observer is bound to this fragment's lifecycle.
                setCacheSize()

                val tipDialog = QMUITipDialog.Builder(context)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                    .setTipWord("清理成功")
                    .create()
                tipDialog.show()

                // A no-argument Handler uses the current thread's looper. The success tip closes
                // itself after 800 ms.
                Handler().postDelayed({
                    tipDialog.dismiss()
                }, 800)
            })

        //登录成功回调
        LiveDataBus.get().with("login_success", Boolean::class.java)
            .observe(this, Observer<Boolean?> {
                updateUser()
            })

        //编辑资料回调
        LiveDataBus.get().with("edit_userinfo", Boolean::class.java)
            .observe(this, Observer<Boolean?> {
                updateUser()
            })
    }

    internal fun updateUser() {
        // Reads the saved user id under a key derived from the context. unique() gives the single
        // matching row, or null when no row has that id, and null leads to the logged-out branch.
        val userId = SPUtils.getLong(
            requireContext(),
            SPKeys.getUserInfoKey(requireContext())
        )

        mUserData = mDao?.queryBuilder()
            ?.where(UserDataDao.Properties.Id.eq(userId))?.unique()

        if (mUserData == null) {
            //空的状态
            btnLogin.text = "登录/注册"
            ivAvatar.setImageResource(R.mipmap.logo)
            tvName.text = "未登录"
            tv_dengji.visibility = View.GONE
        } else {
            //登录状态
            btnLogin.text = "退出登录"
            // A stored user with no portrait shows the logo.
            GlideImageLoader.create(ivAvatar).loadCirclePortrait(mUserData?.portrait)
            tvName.text = mUserData?.userName
            tv_dengji.visibility = View.VISIBLE

        }
    }


    override fun setListener() {
        //下载列表
        clFeedback2.setOnClickListener {
            ARouterUtil.toDownloadLIstActivity()
        }
        //意见反馈
        clFeedback.setOnClickListener {
            startActivity(Intent(context, FeedbackActivity::class.java))
        }
        //清理缓存
        clClear.setOnClickListener {
            loadingDialog?.show()
            // The loading dialog stays up until the key_clear_cache_success observer dismisses it.
            FileUtil.clearImageAllCache(requireContext())
        }
        //检查更新
        clUpdate.setOnClickListener {
            loadingDialog?.show()

            // No real check is made here. After 1500 ms the tip always says the app is up to date,
            // then it closes after another 800 ms.
            Handler().postDelayed({
                // The screen may have been left during the wait.
                if (!isAdded) return@postDelayed
                loadingDialog?.dismiss()
                val toast = QMUITipDialog.Builder(context)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                    .setTipWord("已是最新版本")
                    .create()
                toast.show()
                Handler().postDelayed({
                    toast.dismiss()
                }, 800)
            }, 1500)
        }

        //登录或退出登录
        btnLogin.setOnClickListener {
            if (mUserData == null) {
                ARouterUtil.toScrollLoginActivity()
            } else {
                loadingDialog?.show()

                Handler().postDelayed({
                    // The screen may have been left during the wait.
                    if (!isAdded) return@postDelayed
                    loadingDialog?.dismiss()

                    AppToastMgr.shortToast(requireContext(), "退出登录")

                    // The id is overwritten with 0 before updateUser runs, so the re-query looks
                    // up id 0 instead of the previous user.
                    SPUtils.put(
                        requireContext(),
                        SPKeys.getUserInfoKey(requireContext()),
                        0L
                    )

                    updateUser()

                    ARouterUtil.toScrollLoginActivity()

                    // Observers elsewhere learn of the logout through this event. postValue can be
                    // called from any thread.
                    LiveDataBus.get().with("login_out_success", Boolean::class.java)
                        .postValue(true)
                }, 1500)
            }
        }

        //编辑资料
        clEncourage.setOnClickListener {
            ARouterUtil.toUserInfoActivity(requireContext())
        }
        ivAvatar.setOnClickListener {
            ARouterUtil.toUserInfoActivity(requireContext())
        }
    }

    /**
     * 更新缓存数据
     */
    private fun setCacheSize() {
        // Shows the string FileUtil returns exactly as it is.
        tvCache.text = FileUtil.getCacheSize(requireContext())
    }

}
