/*
 * Decides, for each navigation the WebView asks about, whether it loads in place or goes to
 * another app. Both shouldOverrideUrlLoading overloads reduce to handleUrl, which dispatches on
 * the lower-cased scheme. App schemes go to openExternal, intent: URLs are parsed and restricted
 * in handleIntentScheme, and any other URL stays inside only if its host matches the allow list.
 * Page start and finish are forwarded unconditionally. Load errors reach onLoadError through
 * whichever onReceivedError overload fits the API level, so each error is reported through only
 * one path.
 */
package com.zensania.app.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;
import java.util.Locale;

import com.zensania.app.BuildConfig;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * WebViewClient: keeps allow-listed hosts inside the WebView, opens other hosts
 * and the tel:, mailto:, sms:, geo:, whatsapp:, intent: and store links outside
 * it, and reports page start, finish and load errors through [Callbacks].
 */
public final class AppWebViewClient extends WebViewClient {

    public interface Callbacks {
        void onPageStarted();
        void onPageFinished();
        void onLoadError(boolean isCurrentMain);
    }

    private final Context context;
    private final Callbacks callbacks;
    /**
     * Holds the site host plus payment-gateway domains and is fixed at construction. Because
     * matching uses isSameOrSubdomain, each entry also admits all of its subdomains.
     */
    private final List<String> allowedHosts;

    public AppWebViewClient(Context context, Callbacks callbacks) {
        super();
        this.context = context;
        this.callbacks = callbacks;
        this.allowedHosts = CollectionsKt.listOf(new String[]{BuildConfig.SITE_HOST, "shaparak.ir", "sep.shaparak.ir", "asanpardakht.ir", "pec.ir", "saman.ir", "saderbank.com", "bmi.ir", "behpardakht.com", "mellatbank.com", "zarinpal.com", "idpay.ir", "nextpay.org", "payping.ir"});
    }

    private final boolean isAllowedHost(String host) {
        for (String allowedHost : allowedHosts) {
            if (isSameOrSubdomain(host, allowedHost)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The leading dot keeps a look-alike such as notbmi.ir from matching bmi.ir, while pay.bmi.ir
     * matches. ignoreCase is false, so a host that differs from domain only in letter case does
     * not match.
     */
    static final boolean isSameOrSubdomain(String host, String domain) {
        return Intrinsics.areEqual(host, domain) || StringsKt.endsWith(host, "." + domain, false);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        callbacks.onPageFinished();
    }

    @Override
    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        callbacks.onPageStarted();
    }

    @SuppressLint({"WebViewClientOnReceivedError"})
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Before API 23 this deprecated overload is the only error callback, and it reports
        // unrecoverable main-resource errors, so each call counts as a main-page error. Newer
        // releases report through the request-based overload below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callbacks.onLoadError(true);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself.
        if (url == null || view == null) {
            return false;
        }
        return handleUrl(view, url);
    }

    private final boolean handleUrl(WebView webView, String url) {
        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            // An unparseable URL is left to the WebView rather than opened externally.
            return false;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            // Relative or scheme-less URLs stay in the WebView.
            return false;
        }
        // Locale.ROOT keeps lower-casing independent of the device language, so MAILTO and mailto
        // both match.
        switch (scheme.toLowerCase(Locale.ROOT)) {
            case "mailto":
            case "tel":
            case "whatsapp":
            case "geo":
            case "sms":
            case "market":
            case "bazaar":
            case "myket":
                return openExternal(uri);
            case "intent":
                return handleIntentScheme(url);
            default:
                String host = uri.getHost();
                // A URL with no host, such as about:blank or a data: URL, stays in the WebView, as
                // does any allowed host. Any other host opens outside; for example, a plain https
                // link from the site to a news page goes to the browser.
                if (host == null || isAllowedHost(host)) {
                    return false;
                }
                return openExternal(uri);
        }
    }

    /**
     * Always returns true, so the WebView never loads the URL itself. This holds even when no app
     * handles it and startActivity throws, in which case the failure is silently dropped.
     */
    private final boolean openExternal(Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        } catch (Exception ignored) {
        }
        return true;
    }

    private final boolean handleIntentScheme(String url) {
        try {
            // URI_INTENT_SCHEME reads the action, package, extras and other fields encoded in the
            // intent: URL.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // A web link may only reach browsable components, never an explicit or selector target.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // setFlags replaces any flags carried in the URL with NEW_TASK alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        } catch (Exception ignored) {
        }
        // Returns true even when parsing or launching fails, so an intent: URL never loads in the
        // WebView.
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url;
        // getUrl yields a Uri, which is turned back into a string so that both overloads share
        // handleUrl.
        if (request == null || (url = request.getUrl()) == null || view == null) {
            return false;
        }
        return handleUrl(view, url.toString());
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, android.webkit.WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Subresource failures, such as a missing image, are ignored. Calls below API 23 are also
        // ignored here, because the legacy overload above already reports them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || request == null || !request.isForMainFrame()) {
            return;
        }
        callbacks.onLoadError(true);
    }
}
