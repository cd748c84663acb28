/*
 * Base screen that makes the status bar translucent and then inflates the subclass's layout.
 */
package com.velmerex.kuaishou_ad.base;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

/**
 * The screens' parent: shows the layout given by getLayoutId under a translucent status bar; the
 * screens pad their title bar by the bar's height.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent-status flag exists only from KitKat on, so older systems keep an opaque
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Set after the window flag and before subclasses' own onCreate work, so their
        // findViewById calls after super.onCreate find the layout's views.
        setContentView(getLayoutId());
    }
}
