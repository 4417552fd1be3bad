/*
 * A dialog with no title that offers to open the publisher's store listing. onCreate inflates the
 * layout named by layoutId and routes both buttons to onClick, which calls openPlayStore for Yes
 * and then dismisses. openPlayStore asks the package manager which activities take a market search
 * link, and pins the intent to the Google Play app if it is among them. Otherwise it falls back to
 * an https page. Subclasses swap in their own layout by setting layoutId in their constructor,
 * which runs before onCreate reads it.
 */
package com.dalnovel.colorfulpartyligths.a;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dalnovel.colorfulpartyligths.MainActivity;
import com.dalnovel.emergencylights.R;

import java.util.List;

/**
 * Either button dismisses the dialog. Only Yes also opens the store.
 */
public class PlusDialog extends Dialog implements android.view.View.OnClickListener {

    public Button yesButton;
    public Button noButton;
    /**
     * This is the Context that onClick hands to the store launchers.
     */
    public MainActivity activity;
    /** The layout onCreate shows; it must hold btn_yes and btn_no. */
    int layoutId = R.layout.dialog_plus;

    public PlusDialog(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Prefers the Google Play app when it is installed. Otherwise it opens the same publisher page
     * over https in whatever app handles web links.
     */
    public static void openPlayStore(Context context) {
        String url = "market://search?q=pub:\"+Sample+Studio";
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // find all applications able to handle the market intent
        final List<ResolveInfo> otherApps = context.getPackageManager()
                .queryIntentActivities(myAppLinkToMarket, 0);
        // This stays false when nothing resolves the market link, or when nothing from the Play
        // package does, so the https fallback below runs.
        boolean linkFound = false;
        for (ResolveInfo otherApp : otherApps) {
            // look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // this make sure only the Google Play app is allowed to
                // intercept the intent
                myAppLinkToMarket.setComponent(componentName);
                // replaces the flags set above
                myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(myAppLinkToMarket);
                linkFound = true;
                // Stops at the first match so the store is launched only once.
                break;
            }
        }
        // If no activity handles the https intent either, startActivity throws
        // ActivityNotFoundException.
        if (!linkFound) {
            // When no Play app resolves the link, ControlsTest expects this exact address.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
        }
    }

    @Override
    public void onClick(View v) {
        // Any id other than btn_yes, btn_no included, falls to default, so the tap only dismisses.
        switch (v.getId()) {
            case R.id.btn_yes:
                openPlayStore(activity);
                break;
            default:
                break;
        }
        // Runs for every button, after the store has been launched.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // layoutId is read here rather than in the constructor, so a value that a subclass assigns
        // after super() takes effect.
        setContentView(layoutId);

        // findViewById gives null when the layout lacks these ids, and setOnClickListener below
        // would then throw NullPointerException.
        yesButton = (Button) findViewById(R.id.btn_yes);
        noButton = (Button) findViewById(R.id.btn_no);
        // Both buttons share onClick, which tells them apart by view id.
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }
}
