/*
 * Bridges WebView chrome events to the host. Progress values pass straight to
 * Callbacks.onProgress. A page's file-input request becomes a chooser intent that the Callbacks
 * implementation must launch and later answer through the ValueCallback. Geolocation and media
 * permission requests are judged by the requesting origin's host, using the same matcher as
 * AppWebViewClient against BuildConfig.SITE_HOST.
 */
package com.zensania.app.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zensania.app.BuildConfig;
import com.zensania.app.R;

/**
 * WebChromeClient: reports page progress, hands the HTML file-picker request to
 * [Callbacks] as a system chooser intent, and grants the geolocation and resource
 * permission requests of the site's own origins, denying all others.
 */
public final class AppChromeClient extends WebChromeClient {

    public interface Callbacks {
        void onProgress(int progress);
        /** Handles a file-chooser request; the result is returned from onShowFileChooser. */
        boolean onFileChooserRequested(ValueCallback<Uri[]> callback, Intent chooserIntent);
    }

    private final Activity activity;
    private final Callbacks callbacks;

    public AppChromeClient(Activity activity, Callbacks callbacks) {
        super();
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        callbacks.onProgress(newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning false tells WebView that this client did not take over the callback.
        if (filePathCallback == null || fileChooserParams == null) {
            return false;
        }
        Intent chooser = Intent.createChooser(fileChooserParams.createIntent(), activity.getString(R.string.choose_file));
        // The callee's answer is passed straight back. Under WebView's contract, returning true
        // obliges the receiver to call filePathCallback later, even with null, or later file
        // inputs stop responding.
        return callbacks.onFileChooserRequested(filePathCallback, chooser);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback) {
        if (callback != null) {
            // The final false means the decision is not retained, so WebView asks again next time.
            // A null origin is denied.
            callback.invoke(origin, origin != null && isSiteOrigin(Uri.parse(origin)), false);
        }
    }

    @Override
    public void onPermissionRequest(android.webkit.PermissionRequest request) {
        if (request != null) {
            if (isSiteOrigin(request.getOrigin())) {
                // For a site origin, every requested resource is granted at once, such as camera
                // and microphone.
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        }
    }

    private static final boolean isSiteOrigin(Uri origin) {
        String host = origin != null ? origin.getHost() : null;
        return host != null && AppWebViewClient.isSameOrSubdomain(host, BuildConfig.SITE_HOST);
    }
}
