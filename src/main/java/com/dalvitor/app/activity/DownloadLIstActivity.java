/*
 * Lists PPT downloads and lets the user fetch or open each one. The list starts with an optional
 * entry built from the launch extras. Saved entries follow, read back as JSON from SPUtils under
 * this class's simple name. An anonymous DownloadInfoAdapter binds each row from mDownloadBean. A
 * row's download goes through DownloadUtil into the app's external "ppt" directory, and on success
 * the row is marked and the whole list is written back as JSON. Opening looks up the stored file
 * name in that same directory, and the title bar's right button clears the list after a
 * confirmation.
 */
package com.dalvitor.app.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.crush.greendao.UserDataDao;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvitor.app.R;
import com.dalvitor.app.adapter.DownloadInfoAdapter;
import com.dalvitor.app.data.DownloadBean;
import com.dalvitor.app.util.DownloadUtil;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.ext.AppExtKt;
import com.dalvitor.common.util.SPUtils;
import com.dalvitor.common.view.RoundCornerImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadLIstActivity extends BaseActivity {
    private SmartRefreshLayout mRefreshLayout;
    private UserDataDao mDao;
    DownloadInfoAdapter mDownloadInfoAdapter;
    /**
     * url, title and headUrl come from the launch extras; all three are null when the screen is
     * started with launch(Context).
     */
    String url;
    String title;
    String headUrl;
    /**
     * Holds the rows the adapter shows and the list that gets saved; adapter positions index
     * straight into it, and index 0 is the extras entry whenever url is non-null.
     */
    ArrayList<DownloadBean> mDownloadBean = new ArrayList<>();

    /**
     * Starts the screen without extras, so only saved entries are listed.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, DownloadLIstActivity.class);

        context.startActivity(intent);
    }

    /**
     * The extra keys must match the ones initView reads; the tile argument is stored under
     * "title".
     */
    public static void launch(Context context, String url, String tile, String headUrl) {
        Intent intent = new Intent(context, DownloadLIstActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", tile);
        intent.putExtra("headUrl", headUrl);

        context.startActivity(intent);
    }


    private RelativeLayout rlAdd;
    private TextView tv_title;
    private TextView tvDianzan;
    private TextView tvDescribe;
    private LinearLayout ll_add;
    private RelativeLayout rl_add;
    private RecyclerView mRecyclerView;
    private String objectId;
    private JzvdStd mJzVideoPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ppt_download;
    }

    @Override
    public void initView() {
        // The extras are read before the list is built, because the list building below depends on
        // whether url is null.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        headUrl = getIntent().getStringExtra("headUrl");
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRecyclerView = findViewById(org.devio.hi.ui.R.id.mRecyclerView);

        CommonTitleBar titleBar = findViewById(org.devio.hi.ui.R.id.titleBar);
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Built in code and set as the title bar's right view; a tap asks for confirmation before
        // clearing.
        TextView textView = new TextView(this);
        textView.setText("清空下载  ");
        textView.setTextSize(14);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DownloadLIstActivity.this);
                builder.setTitle("温馨提示");
                builder.setMessage("是否清空所有历史下载记录？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Any Throwable thrown while clearing is caught and ignored, so nothing is
                        // shown to the user.
                        try {
                            mDownloadBean.clear();
                            // Clearing keeps one entry rebuilt from the intent extras when the
                            // screen was opened with a url, as initView does. That entry is not
                            // saved, and the stored list is set to an empty string, so it reads
                            // back as no items.
                            if (DownloadLIstActivity.this.url != null) {
                                mDownloadBean.add(new DownloadBean(DownloadLIstActivity.this.url, title, headUrl, false, ""));
                            }
                            SPUtils.INSTANCE.put(DownloadLIstActivity.this, DownloadLIstActivity.class.getSimpleName(), "");
                            // The adapter is created later in initView inside a try; if that step
                            // threw, it stays null and only the list and the stored value change.
                            if (mDownloadInfoAdapter != null) {
                                mDownloadInfoAdapter.updateData(mDownloadBean);
                                mDownloadInfoAdapter.notifyDataSetChanged();
                            }
                        } catch (Throwable t) {

                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        });
        titleBar.setRightView(textView);
        // All list setup sits in one try that ignores any Throwable; if anything here fails, the
        // recycler view gets no adapter.
        try {
            if (url != null) {

                // The extras entry is added first so it sits at index 0, which the set(0, ...)
                // below relies on.
                mDownloadBean.add(new DownloadBean(url, title, headUrl, false, ""));
            }

            // Gson gives null for a missing or empty stored string, which the null check below
            // covers, e.g. right after a clear.
            String data = SPUtils.INSTANCE.getString(this, DownloadLIstActivity.class.getSimpleName());
            List<DownloadBean> list = new Gson().fromJson(data, new TypeToken<List<DownloadBean>>() {
            }.getType());
            // Example: with extras url "u" and stored [A(url u), B], the loop yields [A, B];
            // without extras it also yields [A, B]. If several stored entries share url u, each
            // overwrites index 0 and the last one stays.
            if (list != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    DownloadBean bean = list.get(i);
                    // The url's own stored entry takes the place of the one built from the extras.
                    if (url != null && url.equals(bean.url)) {
                        mDownloadBean.set(0, bean);
                        continue;
                    }
                    mDownloadBean.add(bean);
                }


            }
            // onBindView reads each row from mDownloadBean by position, so list changes show only
            // after the adapter is refreshed.
            mDownloadInfoAdapter = new DownloadInfoAdapter(this) {

                @Override
                public void onBindView(BaseRecyclerHolder holder, int position) {
                    DownloadBean bean = mDownloadBean.get(position);
                    RoundCornerImageView iv_video = holder.getView(R.id.iv_video);
                    ProgressBar download_progress = holder.getView(R.id.download_progress);
                    // The cover image comes from the row's headUrl through Glide.
                    Glide.with(DownloadLIstActivity.this).load(bean.headUrl).into(iv_video);

                    TextView tvTitle = holder.getView(R.id.tv_title);
                    TextView tv_open = holder.getView(R.id.tv_open);
                    tvTitle.setText(bean.title);
                    TextView tv_start = holder.getView(R.id.tv_start);

                    // A saved entry shows full progress and can be opened; otherwise the bar is
                    // empty.
                    if (bean.isSelced) {
                        tv_start.setText("重新下载");
                        download_progress.setProgress(100);
                        tv_open.setText("打开");

                    } else {
                        tv_start.setText("开始下载");
                        download_progress.setProgress(0);
                        tv_open.setText("未下载");
                    }
                    tv_start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The button text serves as the row state. "重新下载" (saved earlier) and
                            // "下载成功" (downloaded in this session) ask for confirmation first. Any
                            // other text, including "开始下载" and the failure text, starts the
                            // download at once.
                            if (tv_start.getText().toString().equals("重新下载") || tv_start.getText().toString().equals("下载成功")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(DownloadLIstActivity.this);
                                builder.setTitle("温馨提示");
                                builder.setMessage("是否重新下载？");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        download();

                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                builder.show();

                            } else
                                download();
                        }

                        // Downloads into getExternalFilesDir("ppt"), the directory openFolder
                        // reads. DownloadUtil is given only the directory path, and dest is used
                        // here just for its name. mkdir creates only the last level of the path.
                        private void download() {
                            File path = getExternalFilesDir("ppt");
                            if (!path.exists()) //如果文件夹不存在，就创建
                                path.mkdir();
                            // The file name is the text after the last slash of the row's url,
                            // e.g. "a/b/c.pptx" gives "c.pptx".
                            File dest = new File(path, bean.url.substring(bean.url.lastIndexOf("/") + 1));// 新建一个文件对象，自定义文件路径


                            // Only the success callback moves its work onto the UI thread before
                            // touching views and the list.
                            DownloadUtil.get().download(bean.url, path.getAbsolutePath(), new DownloadUtil.OnDownloadListener() {
                                @Override
                                public void onDownloadSuccess() {
                                    DownloadLIstActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.i("注意", "下载成功");
                                            C.showToast(DownloadLIstActivity.this, "下载成功");
                                            // Setting "下载成功" makes the next tap on this button ask
                                            // for confirmation.
                                            tv_start.setText("下载成功");
                                            tv_open.setText("打开");


                                            // The row that started the download is marked
                                            // downloaded and given the file name.
                                            DownloadBean bean = mDownloadBean.get(position);
                                            bean.isSelced = true;
                                            bean.setSdURL(dest.getName());
                                            // The whole list is saved, including the intent entry
                                            // at index 0, which the next launch with the same url
                                            // shows once, in its saved state.
                                            SPUtils.INSTANCE.put(DownloadLIstActivity.this, DownloadLIstActivity.class.getSimpleName(), new Gson().toJson(mDownloadBean));
                                        }
                                    });


                                }

                                @Override
                                public void onDownloading(int progress) {
                                    Log.i("注意", progress + "%");
                                    // The bar shows the progress value DownloadUtil reports.
                                    download_progress.setProgress((int) progress);
                                }

                                @Override
                                public void onDownloadFailed() {
                                    Log.i("注意", "下载失败");
                                    // The failure text matches neither confirmation text, so the
                                    // next tap downloads straight away. The row's bean and the
                                    // stored list are left unchanged.
                                    tv_start.setText("下载失败，重新下载");
                                }
                            });
                        }
                    });
                    tv_open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // "未下载" is the text set at bind time for rows whose bean is not marked
                            // downloaded.
                            if (tv_open.getText().toString().equals("未下载")) {
                                C.showToast(DownloadLIstActivity.this, "未下载");
                                return;
                            }
                            // The stored name, not the button text, decides whether there is a
                            // file to open.
                            if (mDownloadBean.get(position).getSdURL() != null && !mDownloadBean.get(position).getSdURL().equals("")) {
                                openFolder(mDownloadBean.get(position).getSdURL());
                            } else {
                                C.showToast(DownloadLIstActivity.this, "没有文件");
                            }
                        }
                    });

                }
            };
            // The adapter receives the same list instance, and the layout manager is set before
            // the adapter is attached.
            mDownloadInfoAdapter.updateData(mDownloadBean);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(mDownloadInfoAdapter);
            mDownloadInfoAdapter.notifyDataSetChanged();
        } catch (Throwable t) {

        }


        initRv();
    }


    /**
     * Resolves a stored file name against getExternalFilesDir("ppt"), the directory downloads
     * write to. If the file is missing, a short toast is shown; otherwise the file is passed to
     * AppExtKt.openFile.
     */
    private void openFolder(String sdUrl) {

        File path = getExternalFilesDir("ppt");
        File fileName = new File(path, sdUrl);
        if (!fileName.exists())
            Toast.makeText(this, "找不到文件", Toast.LENGTH_SHORT).show();
        else {
            // 跳转到文件查看界面
            AppExtKt.openFile(this, fileName);

        }

    }

    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network gives false.
     */
    private boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }


    private void initRv() {

    }

    @Override
    public void initData() {

    }


    /**
     * When Jzvd.backPress() returns true, the player has taken the press and the activity is not
     * finished.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    /**
     * Releases every Jzvd player whenever the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    /**
     * The returned intent asks for openable content of any MIME type.
     */
    public static Intent getPPTFileIntent(String param) {
        File file = new File(param);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /**
     * Returns silently if the path does not exist. If no activity can handle the intent, the
     * ActivityNotFoundException is caught and its stack trace printed.
     */
    private void openAssignFolder(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        Intent intent=new Intent(Intent.ACTION_GET_CONTENT);
        // NEW_TASK is added to the intent's flags before it is started.
        intent.addCategory(Intent.CATEGORY_DEFAULT); intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "file/*");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
