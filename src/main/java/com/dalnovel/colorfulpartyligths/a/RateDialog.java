/*
 * A PlusDialog variant that swaps in the rate layout and points Yes at this app's own store page.
 * It reuses the parent's onCreate to inflate that layout and to wire both buttons to the onClick
 * below.
 */
package com.dalnovel.colorfulpartyligths.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalnovel.colorfulpartyligths.MainActivity;
import com.dalnovel.emergencylights.R;

/**
 * Asks for a rating. Either button dismisses the dialog. Only Yes also opens this app's store page.
 */
public class RateDialog extends PlusDialog {

    public RateDialog(MainActivity activity) {
        super(activity);
        // This is set after super() but before show(), since PlusDialog.onCreate reads layoutId
        // only when the dialog is first shown.
        layoutId = R.layout.dialog_rate;
    }

    /**
     * Opens this app's page in the store app, or the same page over https where no app takes the
     * market link.
     */
    public static void openAppPage(Context context) {
        // The link is built from the runtime package name, so it follows the installed application
        // id and not this Java package.
        String appLink = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appLink));
        // Only the data changes, to the web address; the same ACTION_VIEW intent is then sent.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appLink));
        }
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_yes) {
            openAppPage(activity);
        }
        dismiss();
    }
}
