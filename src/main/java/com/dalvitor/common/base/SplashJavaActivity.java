/*
 * Shows the splash layout, then picks a path based on a stored privacy-consent flag. With consent
 * on record it opens the main screen after a second; otherwise a privacy dialog either closes the
 * app or saves consent and opens the main screen after half a second. A separate permission path
 * collects the storage and phone-state permissions not yet granted and requests them. Once they
 * are answered, or if none are missing, it runs MAsyncTask, which fetches the config URL in the
 * background. The task hands the body to SplashRequest together with a callback that performs the
 * same navigation.
 */
package com.dalvitor.common.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.ImageView;

import com.dalvitor.common.R;
import com.dalvitor.common.param.SPKeys;
import com.dalvitor.common.util.ARouterUtil;
import com.dalvitor.common.util.SPUtils;
import com.dalvitor.common.view.PrivacyDialog;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/****
 *  启动页 java
 */
public class SplashJavaActivity extends BaseActivity {

    private ImageView ivLogo;
    private QMUIEmptyView mQMUIEmptyView;

    /**
     * Runtime permissions checked by checkPermissions; only the ones not yet granted are
     * requested.
     */
    private String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    /**
     * Filled by checkPermissions and rebuilt in onRequestPermissionsResult, which calls clear() on
     * it, so checkPermissions must run before that callback or the list is still null.
     */
    private List<String> unGrantedPermissions;

    static String apiUrl_base = "http://mock-api.com/YOUR_MOCK_ID.mock/appconfig";

    /**
     * Static, so every instance of the activity shares it; download opens this value, not
     * apiUrl_base.
     */
    static String apiUrl = apiUrl_base;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        long startStamp = System.currentTimeMillis();

        long mm = System.currentTimeMillis();

        ivLogo = findViewById(R.id.ivLogo);
        mQMUIEmptyView = findViewById(R.id.mQMUIEmptyView);
        // When the stored flag is true the privacy dialog is skipped and navigation is posted on
        // the empty view with a 1000 ms delay.
        if (SPUtils.INSTANCE.getBoolean(this, SPKeys.INSTANCE.getPrivacyKey(this))) {
            mQMUIEmptyView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    intentToMainActivity();
                }
            }, 1000);
        } else {
            PrivacyDialog privacyDialog = new PrivacyDialog(this,
                    new PrivacyDialog.PrivacyListener() {

                        @Override
                        public void onCancel() {
                            // Declining closes the splash without reaching the main screen.
                            finish();
                        }

                        @Override
                        public void onAgreed() {
                            // Consent is saved before navigating so the next launch takes the
                            // shortcut branch above.
                            SPUtils.INSTANCE.put(SplashJavaActivity.this, SPKeys.INSTANCE.getPrivacyKey(SplashJavaActivity.this), true);
                            mQMUIEmptyView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    intentToMainActivity();
                                }
                            }, 500);
                        }
                    });
            privacyDialog.show();
        }


    }

    @Override
    public void initData() {
        ImageView v = findViewById(R.id.ivLogo);

    }



    private void checkPermissions() {
        unGrantedPermissions = new ArrayList<>();
        for (String permissions : PERMISSIONS) {
            // Below Android M permissions are granted at install, so nothing is added, the list
            // stays empty, and the outer else branch starts the task.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(permissions) != PackageManager.PERMISSION_GRANTED) {
                    unGrantedPermissions.add(permissions);
                }
            }
        }
        if (unGrantedPermissions.size() != 0) {
            // Sized to the list so toArray fills this array instead of allocating a new one.
            String[] permissions = new String[unGrantedPermissions.size()];
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Uses request code 0; the answer arrives in onRequestPermissionsResult, which
                // starts the download.
                requestPermissions(unGrantedPermissions.toArray(permissions), 0);
            } else {
                MAsyncTask mAsyncTask = new MAsyncTask();
                mAsyncTask.execute();
            }

        } else {
            MAsyncTask mAsyncTask = new MAsyncTask();
            mAsyncTask.execute();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permissions and grantResults are parallel arrays, so index i pairs a name with its
        // result; the task starts whether or not anything was denied.
        unGrantedPermissions.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                unGrantedPermissions.add(permissions[i]);
            }
        }
        MAsyncTask mAsyncTask = new MAsyncTask();
        mAsyncTask.execute();

    }

    /**
     * Runs download off the main thread and delivers the body back on the main thread through
     * onPostExecute.
     */
    public class MAsyncTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected String doInBackground(Integer... integers) {
            return download();
        }

        private String download() {
            HttpURLConnection connection = null;
            BufferedReader reader = null;
            // On failure whatever was read so far is returned
            StringBuilder response = new StringBuilder();
            try {
                URL url = new URL(apiUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                // Connect and read phases are each limited to 8000 ms, so a dead server ends in
                // the catch branch rather than blocking the task.
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                InputStream in = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(in));
                String line;
                // Lines are appended without separators, so a multi-line body arrives joined into
                // one line.
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                // The finally block still runs after this return, closing the reader and
                // disconnecting.
                return response.toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return response.toString();
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread; when the request failed before reading anything, s is an
            // empty string.
            SplashJavaActivity.this.showResponse(s);
        }

        @Override
        protected void onCancelled(String s) {
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }

    private void showResponse(String s) {
        // Navigation here happens only when SplashRequest invokes onStartMainActivity.
        SplashRequest.init(
                this,
                s,
                new SplashCallback() {
                    @Override
                    public void onStartMainActivity() {
                        intentToMainActivity();
                    }
                }
        );
    }

    private void intentToMainActivity() {
        // finish() removes the splash, so going back from the next screen does not return here.
        ARouterUtil.INSTANCE.toMineProjectActivity2();
        finish();
    }

}
