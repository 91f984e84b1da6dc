package com.zensania.app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zensania.app.BuildConfig;
import com.zensania.app.R;
import com.zensania.app.databinding.ActivityMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private ActivityMainBinding views;

    private void setOnline(boolean online) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** Starts the app the way Android does: the manifest's launcher intent. */
    private ShadowWebView launch(boolean online) {
        setOnline(online);
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        views = ActivityMainBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        return shadowOf(views.webView);
    }

    private boolean errorShown() {
        return views.errorView.getRoot().getVisibility() == View.VISIBLE;
    }

    @Test
    public void startOnlineLoadsTheSite() {
        ShadowWebView webView = launch(true);
        assertEquals(BuildConfig.BASE_URL, webView.getLastLoadedUrl());
        assertFalse(errorShown());
        assertTrue(views.webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void startOfflineShowsNoInternetUntilRetryFindsTheNetwork() {
        ShadowWebView webView = launch(false);
        assertTrue(errorShown());
        assertNull(webView.getLastLoadedUrl());

        views.errorView.btnRetry.performClick();
        assertTrue(errorShown());
        assertNull(webView.getLastLoadedUrl());

        setOnline(true);
        views.errorView.btnRetry.performClick();
        assertFalse(errorShown());
        assertEquals(BuildConfig.BASE_URL, webView.getLastLoadedUrl());
    }
}
