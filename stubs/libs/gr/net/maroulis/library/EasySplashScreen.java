/*
 * Stand-in for the unserved library EasySplashScreen (gr.net.maroulis.library): builds a splash
 * view (logo and footer text in a vertical LinearLayout) and, after the time-out, starts the
 * target activity and finishes the splash activity.
 */
package gr.net.maroulis.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EasySplashScreen {
    private final Activity activity;
    private boolean fullScreen;
    private Class<?> targetActivity;
    private int splashTimeOut = 2000;
    private int backgroundResource;
    private String footerText;
    private int logoResource;

    public EasySplashScreen(Activity activity) {
        this.activity = activity;
    }

    public EasySplashScreen withFullScreen() {
        fullScreen = true;
        return this;
    }

    public EasySplashScreen withTargetActivity(Class<?> targetActivity) {
        this.targetActivity = targetActivity;
        return this;
    }

    public EasySplashScreen withSplashTimeOut(int millis) {
        this.splashTimeOut = millis;
        return this;
    }

    public EasySplashScreen withBackgroundResource(int resId) {
        this.backgroundResource = resId;
        return this;
    }

    public EasySplashScreen withFooterText(String text) {
        this.footerText = text;
        return this;
    }

    public EasySplashScreen withLogo(int resId) {
        this.logoResource = resId;
        return this;
    }

    /** Builds the splash view and starts the time-out that opens the target activity. */
    public View create() {
        if (fullScreen) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (activity instanceof AppCompatActivity) {
                ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
                if (bar != null) bar.hide();
            }
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (backgroundResource != 0) layout.setBackgroundResource(backgroundResource);

        ImageView logo = new ImageView(activity);
        if (logoResource != 0) logo.setImageResource(logoResource);
        logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        layout.addView(logo, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView footer = new TextView(activity);
        footer.setGravity(Gravity.CENTER);
        if (footerText != null) footer.setText(footerText);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        layout.addView(footer, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // A splash activity already gone (finished or recreated) opens nothing.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                if (targetActivity != null) {
                    activity.startActivity(new Intent(activity, targetActivity));
                }
                activity.finish();
            }
        }, splashTimeOut);
        return layout;
    }
}
