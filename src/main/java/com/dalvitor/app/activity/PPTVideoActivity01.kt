/*
 * Lists a PPT tutorial series and plays one video from it. initData fetches the series for the
 * intent's "id" extra. On success the rows go to the RecyclerView, the first row's desc becomes
 * the shared title, and its vid drives a second request in getDeatilsInfo whose data string is
 * given to the JZ player and started. Row taps call getDeatilsInfo again after updating title.
 * Both requests use HttpObserver's schedulers and are disposed with the activity lifecycle through
 * AutoDispose.
 */
package com.dalvitor.app.activity

import android.media.MediaPlayer
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.dalvitor.app.R
import com.dalvitor.app.adapter.PPtVodieAdapter01
import com.dalvitor.common.base.BaseActivity
import com.dalvitor.common.bean.PPT_Deatil_bean
import com.dalvitor.common.bean.PPT_Rmjc_bean
import com.dalvitor.common.net.http.HttpErrorListener
import com.dalvitor.common.net.http.HttpFactory
import com.dalvitor.common.net.http.HttpObserver
import com.dalvitor.common.net.http.HttpSuccessListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

class PPTVideoActivity01 : BaseActivity() {

    var mMessgeAdapter: PPtVodieAdapter01? = null
    var mList: MutableList<String> = java.util.ArrayList<String>()
    /**
     * Set from the first row or a tapped row before getDeatilsInfo runs, and passed to the player
     * as the video title.
     */
    var title: String? = null


    class MyPlayerOnCompletionListener : MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer?) {
        }
    }

    override fun initView() {
        val titleBar = findViewById<CommonTitleBar>(R.id.titleBar)
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
        mMessgeAdapter = PPTVideoListAdapter(this, this)
    }

    override fun initData() {
        getRmjcInfo("1")
    }

    override val layoutId: Int
        get() = R.layout.layout_video_ppt01


    private fun getRmjcInfo(type: String) {


        HttpFactory.getAPI_IP_PPT(this@PPTVideoActivity01)
            .getPPt_Ru_Men_Jiao_Cheng(getIntent().getStringExtra("id"))
            .compose(HttpObserver.schedulers(this@PPTVideoActivity01))
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this@PPTVideoActivity01
                    )
                )
            )
            .subscribe(HttpObserver(object : HttpSuccessListener<PPT_Rmjc_bean> {
                override fun success(rmjc_bean: PPT_Rmjc_bean?) {
                    mMessgeAdapter?.updateData(rmjc_bean!!.data.search_lists)
                    findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
                        LinearLayoutManager(this@PPTVideoActivity01)
                    findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mMessgeAdapter
                    // Cleared first so a repeated response rebuilds the list of desc strings
                    // instead of appending duplicates.
                    mList!!.clear()
                    for (bean in rmjc_bean!!.data.search_lists) {
                        mList!!.add(bean.desc)
                        if (null != mMessgeAdapter) {
                            mMessgeAdapter!!.notifyDataSetChanged()
                        }
                    }
                    // get(0) throws on an empty list, so this path needs at least one row. The
                    // first row's desc and vid choose the initial title and video.
                    title = rmjc_bean.data.search_lists.get(0).desc.toString()
                    findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = title
                    getDeatilsInfo(rmjc_bean.data.search_lists.get(0).vid)
                }
            }, object : HttpErrorListener {
                override fun error(e: Throwable?) {
                }
            }))
    }

    fun getDeatilsInfo(vid: String?) {
        HttpFactory.getAPI_IP_PPT(this@PPTVideoActivity01)
            .getPPt_Details_Jiao_Cheng(vid)
            .compose(HttpObserver.schedulers(this@PPTVideoActivity01))
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this@PPTVideoActivity01
                    )
                )
            )
            .subscribe(HttpObserver(object : HttpSuccessListener<PPT_Deatil_bean> {
                override fun success(deatil_bean: PPT_Deatil_bean?) {
                    val uri = Uri.parse(deatil_bean?.data)
                    // The response's data string is used as the video source. The title is
                    // whatever the last list load or row tap stored.
                    findViewById<JzvdStd>(R.id.mJzVideoPlayer).setUp(
                        deatil_bean?.data, title
                    )
                    findViewById<JzvdStd>(R.id.mJzVideoPlayer).startVideoAfterPreloading()
                }
            }, object : HttpErrorListener {
                override fun error(e: Throwable?) {
                }
            }))
    }

    override fun onBackPressed() {
        // When the player handles the back press itself, the activity is not finished.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Releases all JZ players when the screen is paused, so playback does not continue after
        // the activity leaves the foreground.
        Jzvd.releaseAllVideos()
    }


}
