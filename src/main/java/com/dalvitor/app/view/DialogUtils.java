/*
 * Builds and immediately shows a two-button alert with a fixed Chinese title and the given tip as
 * its message; the negative button closes the alert.
 */
package com.dalvitor.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

class DialogUtils {

    /**
     * The constructor does all the work, so creating an instance is what displays the dialog,
     * using the passed activity as its context.
     */
    public DialogUtils(Activity activity, String tip) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        alertDialog.setTitle("温馨提示");
        alertDialog.setMessage(tip);
        alertDialog.setPositiveButton("看广告", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
