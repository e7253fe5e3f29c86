/*
 * A search screen for courses. The typed text is sent in one JSON request through Retrofit, and
 * the reply is parsed with Gson. The course list in the reply replaces the adapter in the
 * RecyclerView. A search starts either from the search text button or from the keyboard's search
 * action, and both end in initRVList. That method's callback calls setAdpter with the parsed list.
 * Tapping a row opens PsVideoDetailsActivity2 for that course. Pull-to-refresh only checks
 * connectivity and stops the indicator, so it never sends a new request.
 */
package com.dalvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.adapter.PSListAdapter;
import com.dalvitor.app.data.PSlistBean;
import com.dalvitor.app.data.PsListInfo;
import com.dalvitor.app.net.APi;
import com.dalvitor.app.net.Constant;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.view.RoundCornerImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SearchActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout ll_zwsj;
    private TextView tv_sousuo;
    /**
     * Replaced by a new instance on each search whose reply holds a course list; it stays null
     * until the first one.
     */
    PSListAdapter mPSListAdapter;

    /**
     * Stores the given string under the "id" extra before starting the screen.
     */
    public static void launch(Context context, String type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("id", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRecyclerView = findViewById(org.devio.hi.ui.R.id.mRecyclerView);
        tv_sousuo = findViewById(R.id.tv_sousuo);
        // Each listener below reads this field's current text when it fires, not the text at setup
        // time.
        EditText et_sousuo = findViewById(R.id.et_sousuo);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                et_sousuo.setText("");
            }
        });

        // The text is trimmed but not checked, so an empty or blank entry still sends a request
        // with an empty search string.
        findViewById(R.id.tv_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputKeyboard(tv_sousuo);
                String keywords = et_sousuo.getText().toString().trim();
                initRVList(keywords);
            }
        });
        ll_zwsj = findViewById(R.id.ll_zwsj);
        String id = getIntent().getStringExtra("id");
        CommonTitleBar titleBar = findViewById(org.devio.hi.ui.R.id.titleBar);


        EditText mEditText = findViewById(R.id.et_sousuo);
        // Unlike the button, this path does not trim and skips empty text. For example, "  " is
        // sent here, but the button sends it as "". Returning true consumes the search action even
        // when nothing is sent; other actions return false and get default handling.
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String txt = mEditText.getText().toString();
                    if (TextUtils.isEmpty(txt)) {
                        return true;
                    }
                    initRVList(txt);
                    return true;
                }
                return false;
            }
        });


    }

    @Override
    public void initData() {


    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                //延迟500毫秒
                new Handler().postDelayed(new Runnable() {
                    // Runs 500 ms after the pull. Either branch ends the refresh without asking
                    // for new data, so the list on screen stays as it was.
                    public void run() {
                        //执行刷新
                        if (!isOnline()) {
                            AppToastMgr.shortToast(SearchActivity.this, "网络错误");
                            mRefreshLayout.finishRefresh();
                            return;
                        }
                        mRefreshLayout.finishRefresh();
                    }
                }, 500);
            }
        });

    }

    /**
     * Builds a new Retrofit client on every search with no converter, so the body comes back as a
     * raw ResponseBody and is parsed by hand below.
     */
    private void initRVList(String txt) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.PS_URL)
                .build();
        APi mApi = retrofit.create(APi.class);


        // Only the search string comes from the user; the other fields are fixed, asking for up to
        // 200 results starting at offset 0.
        PsListInfo info = new PsListInfo();
        info.setType("ALL");
        info.setClassify("SALON");
        info.setStart("0");
        info.setCount("200");
        info.setCid("040");
        info.setSearchString(txt);
        String info_json = new Gson().toJson(info);

        // The JSON text becomes the request body with a JSON content type; FormBody.create here is
        // the static create inherited from RequestBody.
        Call<ResponseBody> responseBodyCall = mApi.getPS_List(FormBody.create(MediaType.parse("application/json; charset=utf-8"), info_json));
        // enqueue returns at once. On Android, Retrofit delivers these callbacks on the main
        // thread, which is why the views can be touched inside them.
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The indicators are stopped before the body checks, so they end even when the
                // reply is empty or unreadable.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // A reply with no body, such as an error status, leaves the current list
                // untouched.
                if (null != response && null != response.body()) {
                    try {
                        // string() reads the whole body once and closes it; it cannot be read a
                        // second time.
                        String json = response.body().string();
                        Log.e("jsonlly2", json);
                        Gson gson = new Gson();
                        PSlistBean tb = gson.fromJson(json, PSlistBean.class);
                        // The course list is passed straight to the adapter. An empty reply or one
                        // without "courseList" leaves the current list on screen, as does a reply
                        // that is not JSON.
                        if (tb != null && tb.getCourseList() != null) {
                            List<PSlistBean.CourseListBean> map = tb.getCourseList();
                            setAdpter(map);
                        }
                        mRefreshLayout.finishRefresh();
                    } catch (IOException | JsonParseException e) {
                        Log.e("jsonlly2", e.toString());
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Any view attached to the window provides a usable token; the search button is passed here.
     */
    protected void hideInputKeyboard(View pEditTextView) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(pEditTextView.getWindowToken(), 0);
    }

    protected void showInputKeyboard(View pEditTextView) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(pEditTextView, 0);
    }

    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network gives false.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * The bind code reads from the list passed in, not from a field, so each search's adapter
     * keeps its own list. The layout manager and the adapter are set again on every call.
     */
    private void setAdpter(List<PSlistBean.CourseListBean> list) {
        mPSListAdapter = new PSListAdapter(this) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                PSlistBean.CourseListBean item = list.get(position);
                TextView tv_title = holder.getView(R.id.tv_title);
                RoundCornerImageView iv_image = holder.getView(R.id.iv_image);
                TextView tv_page = holder.getView(R.id.tv_page);
                // The counter is 1-based. For example, position 0 in a list of 12 shows "(1/12)"
                // after the fixed prefix.
                tv_page.setText("丘比特Piano（" + (position + 1) + "/" + list.size() + "）");
                tv_title.setText(item.getCoursename());
                // Every row shows the same bundled logo; no image is loaded from the course data.
                Glide.with(SearchActivity.this).load(R.mipmap.logo).into(iv_image);
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The course id is turned into text by concatenating it with an empty
                        // string before it is passed on.
                        PsVideoDetailsActivity2.launch(SearchActivity.this, item.getCourseid() + "");
                    }
                });
            }
        };
        mPSListAdapter.updateData(list);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        mRecyclerView.setAdapter(mPSListAdapter);
        mPSListAdapter.notifyDataSetChanged();
    }
}
