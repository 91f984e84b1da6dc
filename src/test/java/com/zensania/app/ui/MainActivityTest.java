/*
 * Runs MainActivity under Robolectric through the manifest's launcher intent, with connectivity
 * faked through shadow NetworkCapabilities. The page lifecycle is driven by calling the WebView's
 * clients directly through ShadowWebView. Each test begins with launch or start, which fill the
 * activity and views fields that the rest of the test reads. launch grants RECEIVE_SMS first so
 * the rationale stays away, while start leaves the permission ungranted. The checks cover offline
 * handling, progress and swipe refresh, back handling by install source, the file chooser round
 * trip, page permission prompts, and which links stay inside the WebView.
 */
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
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zensania.app.BuildConfig;
import com.zensania.app.R;
import com.zensania.app.databinding.ActivityMainBinding;
import com.zensania.app.util.MarketLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private ActivityMainBinding views;

    /**
     * The tests show that NetworkUtil counts a network with both INTERNET and VALIDATED as
     * connected, and one with an empty capability set as not connected.
     */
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
        // Granting before start makes onCreate's permission check pass, so no rationale dialog is
        // shown.
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
        return start(online);
    }

    private ShadowWebView start(boolean online) {
        setOnline(online);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the launcher intent resolves to MainActivity, so the manifest entry is
        // exercised as well.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // The activity's binding is private, so a second binding is made over the content root's
        // first child, which is the layout that setContentView installed.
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
        // No dialog at all confirms that a granted permission skips the rationale.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutTheSmsPermissionTheRationaleGrantAsksTheSystem() {
        // start leaves RECEIVE_SMS ungranted, so the rationale dialog is the latest dialog.
        ShadowWebView webView = start(true);
        assertEquals(BuildConfig.BASE_URL, webView.getLastLoadedUrl());
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main looper before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(rationale.isShowing());
        assertArrayEquals(new String[] {Manifest.permission.RECEIVE_SMS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void theRationaleDismissClosesItWithoutAsking() {
        start(true);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(rationale.isShowing());
        // Null means no permission request was ever made.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void startOfflineShowsNoInternetUntilRetryFindsTheNetwork() {
        ShadowWebView webView = launch(false);
        assertTrue(errorShown());
        assertNull(webView.getLastLoadedUrl());

        // Still offline, Retry keeps the error view up and loads nothing; only after
        // setOnline(true) does it load BASE_URL.
        views.errorView.btnRetry.performClick();
        assertTrue(errorShown());
        assertNull(webView.getLastLoadedUrl());

        setOnline(true);
        views.errorView.btnRetry.performClick();
        assertFalse(errorShown());
        assertEquals(BuildConfig.BASE_URL, webView.getLastLoadedUrl());
    }

    @Test
    public void pageProgressShowsWhileLoadingAndHidesWhenFinished() {
        ShadowWebView webView = launch(true);
        // Set to true first, so the later false shows that onPageFinished cleared it.
        views.swipeRefresh.setRefreshing(true);
        webView.getWebViewClient().onPageStarted(views.webView, BuildConfig.BASE_URL, null);
        webView.getWebChromeClient().onProgressChanged(views.webView, 40);
        assertEquals(View.VISIBLE, views.progressBar.getVisibility());
        assertEquals(40, views.progressBar.getProgress());

        webView.getWebViewClient().onPageFinished(views.webView, BuildConfig.BASE_URL);
        assertEquals(View.GONE, views.progressBar.getVisibility());
        assertFalse(views.swipeRefresh.isRefreshing());
    }

    @Test
    public void mainFrameLoadErrorShowsNoInternetAndSubFrameErrorDoesNot() {
        ShadowWebView webView = launch(true);
        // A minimal error; the activity's response depends only on whether the request is for the
        // main frame.
        WebResourceError error = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
        // The sub-frame error has to come first: once a main-frame error shows the view, nothing
        // here hides it again, so the assertFalse would no longer tell anything.
        webView.getWebViewClient().onReceivedError(views.webView, request(false), error);
        assertFalse(errorShown());
        webView.getWebViewClient().onReceivedError(views.webView, request(true), error);
        assertTrue(errorShown());
    }

    /**
     * A fixed GET request for BASE_URL in which only isForMainFrame varies.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(BuildConfig.BASE_URL);
            }

            public boolean isForMainFrame() {
                return mainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void swipeLoadsOrReloadsOnlineAndShowsNoInternetOffline() {
        ShadowWebView webView = launch(false);
        // SwipeRefreshLayout has no getter for its listener, so it is read from the private
        // mListener field. That breaks if the library renames the field.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(views.swipeRefresh, "mListener");
        setOnline(true);
        // The app started offline, so getUrl is null and this first refresh calls loadUrl. The
        // second refresh finds a URL and reloads, which gives a reload count of 1.
        listener.onRefresh();
        assertFalse(errorShown());
        assertEquals(BuildConfig.BASE_URL, webView.getLastLoadedUrl());
        listener.onRefresh();
        assertEquals(1, webView.getReloadInvocations());

        setOnline(false);
        views.swipeRefresh.setRefreshing(true);
        // Offline, the refresh neither reloads, so the count stays 1, nor waits for a page, so
        // refreshFromSwipe clears the spinner itself.
        listener.onRefresh();
        assertEquals(1, webView.getReloadInvocations());
        assertTrue(errorShown());
        assertFalse(views.swipeRefresh.isRefreshing());
    }

    @Test
    public void backGoesBackInThePageHistory() {
        ShadowWebView webView = launch(true);
        // Two history entries make canGoBack true, so back calls goBack once and opens no dialog.
        webView.pushEntryToHistory(BuildConfig.BASE_URL);
        webView.pushEntryToHistory(BuildConfig.BASE_URL + "/shop");
        activity.onBackPressed();
        assertEquals(1, webView.getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Only createIntent matters to the flow. The test expects the launched intent to be an
     * ACTION_CHOOSER that wraps this GET_CONTENT intent.
     */
    private static final WebChromeClient.FileChooserParams PARAMS = new WebChromeClient.FileChooserParams() {
        public int getMode() {
            return MODE_OPEN;
        }

        public String[] getAcceptTypes() {
            return new String[] {"image/*"};
        }

        public boolean isCaptureEnabled() {
            return false;
        }

        public CharSequence getTitle() {
            return null;
        }

        public String getFilenameHint() {
            return null;
        }

        public Intent createIntent() {
            return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
    };

    @Test
    public void fileInputOpensTheChooserAndHandsThePickBackToThePage() {
        ShadowWebView webView = launch(true);
        List<Uri[]> answers = new ArrayList<>();
        Uri picked = Uri.parse("content://media/external/images/1");

        assertTrue(webView.getWebChromeClient().onShowFileChooser(views.webView, answers::add, PARAMS));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        // RESULT_OK with one data Uri must reach the page as an array holding just that Uri.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[] {picked}, answers.get(0));

        webView.getWebChromeClient().onShowFileChooser(views.webView, answers::add, PARAMS);
        chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancel with no data is answered with null, which makes it the second entry in answers.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers.size());
        assertNull(answers.get(1));
    }

    @Test
    public void aPendingPickIsAnsweredNullAndAChooserThatCannotStartGivesFalse() {
        ShadowWebView webView = launch(true);
        List<Uri[]> first = new ArrayList<>();
        List<Uri[]> second = new ArrayList<>();
        assertTrue(webView.getWebChromeClient().onShowFileChooser(views.webView, first::add, PARAMS));
        // From here on, starting an activity that nothing resolves throws, which makes the second
        // launch fail.
        shadowOf(app).checkActivities(true);
        // The second request first answers the still-pending first one with null. Its own launch
        // then fails, so it is answered with null and returns false.
        assertFalse(webView.getWebChromeClient().onShowFileChooser(views.webView, second::add, PARAMS));
        assertEquals(Collections.singletonList(null), first);
        assertEquals(Collections.singletonList(null), second);
    }

    @Test
    public void pagePermissionPromptsAreGrantedToTheSiteOnly() {
        ShadowWebView webView = launch(true);
        List<Object> answers = new ArrayList<>();
        String[] resources = {PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE};
        // Each origin asks for geolocation and then for camera and microphone, in that order. The
        // expected list is: the site allowed, the site granted every resource asked for, the other
        // origin refused, and the other origin denied.
        for (String origin : new String[] {BuildConfig.BASE_URL, "https://ads.example.net"}) {
            webView.getWebChromeClient().onGeolocationPermissionsShowPrompt(origin,
                    (asked, allow, retain) -> answers.add(asked + " " + allow));
            webView.getWebChromeClient().onPermissionRequest(new PermissionRequest() {
                public Uri getOrigin() {
                    return Uri.parse(origin);
                }

                public String[] getResources() {
                    return resources;
                }

                public void grant(String[] grantedResources) {
                    answers.add(grantedResources);
                }

                public void deny() {
                    answers.add("denied");
                }
            });
        }
        assertEquals(Arrays.asList(BuildConfig.BASE_URL + " true", resources, "https://ads.example.net false", "denied"),
                answers);
    }

    @Test
    public void siteAndPaymentLinksStayInsideAndOthersOpenOutside() {
        ShadowWebView webView = launch(true);
        WebViewClient client = webView.getWebViewClient();
        ShadowApplication started = shadowOf(app);
        // Returning false keeps the load inside the WebView, for the site's own pages and for the
        // payment host alike, and starts no activity.
        assertFalse(client.shouldOverrideUrlLoading(views.webView, BuildConfig.BASE_URL + "/account"));
        assertFalse(client.shouldOverrideUrlLoading(views.webView, "https://sep.shaparak.ir/pay"));
        assertNull(started.getNextStartedActivity());

        // Other https links and tel: links return true and are handed out as ACTION_VIEW intents
        // that carry the same URI.
        assertTrue(client.shouldOverrideUrlLoading(views.webView, "https://example.com/news"));
        assertEquals(Uri.parse("https://example.com/news"), started.getNextStartedActivity().getData());
        assertTrue(client.shouldOverrideUrlLoading(views.webView, "tel:+982100000000"));
        Intent dial = started.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());

        // The intent: URI names an explicit component, but the started intent has the BROWSABLE
        // category, no component and no selector.
        assertTrue(client.shouldOverrideUrlLoading(views.webView,
                "intent://scan/#Intent;scheme=zxing;component=com.other/.Secret;end"));
        Intent link = started.getNextStartedActivity();
        assertTrue(link.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(link.getComponent());
        assertNull(link.getSelector());
    }

    /**
     * Sets the installer as both the initiating and the installing package. A fresh launch has an
     * empty history, so back reaches the install-source branch.
     */
    private Dialog pressBackAtTheRoot(String installer) {
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), installer, installer);
        launch(true);
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backAtTheRootOfABazaarInstallAsksForARating() {
        Dialog dialog = pressBackAtTheRoot(MarketLauncher.BAZAAR_PACKAGE);
        // The rating button must start ACTION_EDIT on the details URI for this package, addressed
        // to the store's package.
        dialog.findViewById(R.id.btnBazaar).performClick();
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, rate.getAction());
        assertEquals("bazaar://details?id=com.zensania.app", rate.getDataString());
        assertEquals(MarketLauncher.BAZAAR_PACKAGE, rate.getPackage());
    }

    @Test
    public void backAtTheRootOtherwiseAsksBeforeLeaving() {
        Dialog dialog = pressBackAtTheRoot("com.android.vending");
        // Any other installer gets the exit dialog, which has no store buttons.
        assertNull(dialog.findViewById(R.id.btnBazaar));
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // The first dialog is gone, so back at the root opens a new exit dialog, and its Yes
        // button finishes the activity.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(activity.isFinishing());
    }
}
