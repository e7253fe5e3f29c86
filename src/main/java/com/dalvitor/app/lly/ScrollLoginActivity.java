/*
 * Login screen that checks a phone number and password against a local GreenDAO user table and, on
 * a match, records the user and closes. initView wires the views, the policy links and the skip
 * entry. initData seeds one fixed account, and setListener routes the login button to login().
 * login() checks the input at once, then runs the lookup after a 1.5 s delay under a loading
 * dialog. Success is broadcast through LiveDataBus as "login_success", and a "register_success"
 * event from registration pre-fills the phone field.
 */
package com.dalvitor.app.lly;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.crush.greendao.UserDataDao;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppValidationMgr;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.C;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.base.BaseWebActivity;
import com.dalvitor.common.base.ScrollLinearLayoutManager;
import com.dalvitor.common.data.UserData;
import com.dalvitor.common.manager.ThirdLibManager;
import com.dalvitor.common.param.SPKeys;
import com.dalvitor.common.util.ARouterUtil;
import com.dalvitor.common.util.LiveDataBus;
import com.dalvitor.common.util.SPUtils;
import com.dalvitor.common.view.CustomClearEditText;

public class ScrollLoginActivity extends BaseActivity {
    private CheckBox isCheckBox;
    private UserDataDao mDao;
    private CustomClearEditText edtPhone;
    private EditText edtPassword;
    private View tv_cover;
    /**
     * Set from the phone field at the start of each delayed lookup, so it holds the last number
     * tried even when that login then fails.
     */
    public static long phone;
    /**
     * Set only after a successful login, from the matched record's user name.
     */
    public static String name;
    RecyclerView mContentRv;

    @Override
    public void initView() {
        mContentRv = findViewById(R.id.content_rv);
        tv_cover = findViewById(R.id.tv_cover);
        // An empty listener still makes the cover clickable, so taps landing on it are consumed
        // instead of reaching the views underneath.
        tv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        edtPhone = findViewById(R.id.edtPhone);
        edtPassword = findViewById(R.id.edtPassword);
        isCheckBox = findViewById(R.id.isCheckBox);
        // 0: horizontal orientation
        mContentRv.setLayoutManager(new ScrollLinearLayoutManager(this, 0));
        // Targets a position near the middle of the int range, far past any short list, so the
        // horizontal list keeps scrolling; how far it actually moves depends on the adapter and
        // ScrollLinearLayoutManager.
        mContentRv.smoothScrollToPosition(Integer.MAX_VALUE / 2);
        // 获取数据库操作
        mDao = ThirdLibManager.INSTANCE.getGreenDaoSession().getUserDataDao();

        findViewById(R.id.tvPolicy1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScrollLoginActivity.this,BaseWebActivity.class);
                intent.putExtra("url", "file:///android_asset/user_agreement.html");
                startActivity(intent);
            }
        });
        findViewById(R.id.tvPolicy2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScrollLoginActivity.this,BaseWebActivity.class);
                intent.putExtra("url", "file:///android_asset/privacy_policy.html");
                startActivity(intent);
            }
        });

        findViewById(R.id.tvEntrance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips login entirely, opens the main screen and removes this one from the back
                // stack.
                ARouterUtil.INSTANCE.toMainActivity();
                finish();
            }
        });
    }

    @Override
    public void initData() {

        // Seeds one fixed account keyed by a phone number. insertOrReplace overwrites that row on
        // every launch, so changes to it do not survive a restart. The null check covers a session
        // that yielded no DAO.
        UserData userData = new UserData(13012345678L, "123456", "vip", "", 0, "");
        if (mDao != null)
            mDao.insertOrReplace(userData);
    }

    @Override
    public void setListener() {
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.tvRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap that comes too soon after the first, so a quick double tap
                // opens only one register screen.
                if (DoubleUtils.isFastDoubleClick())
                    return;
                ARouterUtil.INSTANCE.toRegisterActivity();
            }
        });
    }

    /**
     * The checks run in this order, and each stops at the first failure with a toast: agreement
     * ticked, phone format valid, password not empty. Only when all pass is the lookup scheduled.
     */
    private void login() {
        if (!isCheckBox.isChecked()) {
            AppToastMgr.shortToast(this, "请同意《丘比特Piano-用户协议》和《丘比特Piano-隐私政策》！");
            return;
        }
        if (!AppValidationMgr.isPhone(edtPhone.getText().toString())) {
            AppToastMgr.shortToast(this, "请输入正确的手机号！");
            return;
        }
        if (TextUtils.isEmpty(edtPassword.getText().toString())) {
            AppToastMgr.shortToast(this, "密码不可以为空！");
            return;
        }
        showDialogLoading();
        // The lookup runs 1500 ms later on this thread's Looper, and both fields are read again at
        // that point.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The screen may have been left during the wait.
                if (isFinishing()) return;
                showDialogLoading();
                phone = Long.parseLong(edtPhone.getText().toString());
                // The phone number doubles as the primary key; unique() gives null when no row
                // matches, which is reported as an unregistered number.
                UserData userData = mDao.queryBuilder().where(UserDataDao.Properties.Id.eq(phone)).unique();
                if (userData == null) {
                    AppToastMgr.shortToast(ScrollLoginActivity.this, "该手机号未注册！");
                    hideDialogLoading();
                    return;
                }
                // Compares the typed text with the stored password by exact string equality.
                if (!edtPassword.getText().toString().equals(userData.getPassword())) {
                    AppToastMgr.shortToast(ScrollLoginActivity.this, "密码错误，请重试！");
                    hideDialogLoading();
                    return;
                }
                AppToastMgr.shortToast(ScrollLoginActivity.this, "登录成功");
                // 存入SP缓存咯
                SPUtils.INSTANCE.put(ScrollLoginActivity.this, SPKeys.INSTANCE.getUserInfoKey(ScrollLoginActivity.this), phone);
                C.isStartAD = false;
                name = userData.getUserName();
                // Observers of "login_success" elsewhere receive true; postValue delivers the
                // value on the main thread.
                LiveDataBus.Companion.get().with("login_success", Boolean.class).postValue(true);
                hideDialogLoading();
                finish();

            }
        }, 1500);

    }


    @Override
    public void initLiveDataBus() {
        // Observed with this activity as lifecycle owner, so updates arrive only while it is
        // active. A newly registered user's id is put into the phone field, ready to log in with.
        LiveDataBus.Companion.get().with("register_success", UserData.class).observe(this, new Observer<UserData>() {
            @Override
            public void onChanged(UserData userData) {
                edtPhone.setText(userData.getId().toString());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_new_login;
    }
}
