package com.zensania.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as Android does, through the manifest's launcher intent,
 * and prints what its screen shows. Run it with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null if the manifest declares no launcher activity, in which case the next line
        // throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // Which of the two lines is printed depends on the network state Robolectric reports at
        // startup.
        System.out.println(activity.findViewById(R.id.errorView).getVisibility() == View.VISIBLE
                ? "The no-internet view is up, with its Retry button."
                : "The WebView loaded " + shadowOf(webView).getLastLoadedUrl());
    }
}
