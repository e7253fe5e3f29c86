/*
 * Screen showing VIP details whose only working actions are going back and copying a fixed contact
 * string to the clipboard. All views are wired in initView, and initData does nothing.
 */
package com.dalvitor.app.lly;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.crush.greendao.UserDataDao;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.C;
import com.dalvitor.common.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class VipDetailActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private TextView tv_title;
    private String objectId;
    private LinearLayout ll_add;
    private RelativeLayout rl_add;
    private TextView tvDianzan, tvDescribe;
    private RelativeLayout rlAdd;


    /**
     * Puts the given id into the intent under "id", while the overload below starts the screen
     * without it. Starting from a non-Activity context without FLAG_ACTIVITY_NEW_TASK fails on
     * Android.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, VipDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, VipDetailActivity.class);
        context.startActivity(intent);
    }

    private UserDataDao mDao;

    @Override
    public void initView() {
        rl_add = findViewById(R.id.rl_add);
        CommonTitleBar titleBar = findViewById(org.devio.hi.ui.R.id.titleBar);
        // The title bar's left button acts as back by finishing the activity.
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取ClipboardManager对象
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                //将信息设置到粘贴板中
                ClipData clipData = ClipData.newPlainText(null, "vip_contact_01");
                // Replaces whatever the clipboard held with the plain-text contact label, then
                // confirms with a toast that repeats the copied text.
                clipboard.setPrimaryClip(clipData);
                C.showToast(VipDetailActivity.this, "复制成功:" + "vip_contact_01");

            }
        });
    }


    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }
}
