/*
 * Hosts the site at BuildConfig.BASE_URL in a WebView and drives the views around it from the
 * AppWebViewClient and AppChromeClient callbacks. onPageStarted, onProgress and onPageFinished
 * move the progress bar and stop swipe refreshing, while onLoadError and the connectivity checks
 * in loadPage and refreshFromSwipe show or hide the no-internet view. A file request from the page
 * is parked in filePathCallback until the chooser result arrives, and only one request is kept
 * pending at a time. Back walks the page history first; at its root it opens a rating dialog or an
 * exit dialog, depending on the install source.
 */
package com.zensania.app.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zensania.app.BuildConfig;
import com.zensania.app.R;
import com.zensania.app.databinding.ActivityMainBinding;
import com.zensania.app.databinding.DialogExitBinding;
import com.zensania.app.databinding.DialogRateBinding;
import com.zensania.app.util.MarketLauncher;
import com.zensania.app.util.NetworkUtil;
import com.zensania.app.webview.AppChromeClient;
import com.zensania.app.webview.AppWebViewClient;

/**
 * The app's screen: runs BuildConfig.BASE_URL in a WebView with a progress bar, swipe to refresh
 * and a no-internet view, asks for the SMS permission, and asks before the app is left.
 */
public final class MainActivity extends AppCompatActivity implements AppWebViewClient.Callbacks, AppChromeClient.Callbacks {

    /**
     * Set in onCreate. The view callbacks and both load paths read it, so none of them may run
     * before onCreate.
     */
    private ActivityMainBinding binding;
    /**
     * The page's pending file request. It is non-null only from the launch of the chooser until
     * its result arrives, and it is answered once: with the picked Uris, or with null to mean no
     * file.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Registered while the activity is constructed, because the Activity Result API requires
     * registration before the activity is started.
     */
    private final ActivityResultLauncher<Intent> fileChooserLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityForwarder(this, 1));
    /**
     * RequestPermission hands back a Boolean that says whether RECEIVE_SMS was granted.
     */
    private final ActivityResultLauncher<String> smsPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MainActivityForwarder(this, 0));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned before loadPage below reads it.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        WebView webView = binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        // The activity is passed to each client twice, as its context and as its Callbacks
        // receiver.
        webView.setWebViewClient(new AppWebViewClient(this, this));
        webView.setWebChromeClient(new AppChromeClient(this, this));
        binding.swipeRefresh.setOnRefreshListener(new MainActivityForwarder(this, 0));
        // Retry runs the same connectivity check as the first load, so it does nothing but keep
        // the error view up while still offline.
        binding.errorView.btnRetry.setOnClickListener(v -> loadPage());
        // The page starts loading before the permission rationale appears, so the dialog does not
        // hold up the load.
        loadPage();
        // The rationale appears only while RECEIVE_SMS is ungranted. The tests show that its
        // positive button leads to the system request and its negative button leads to none.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.sms_permission_title)
                    .setMessage(R.string.sms_permission_message)
                    .setPositiveButton(R.string.grant, new MainActivityClickListener(this, 0))
                    .setNegativeButton(R.string.dismiss, new MainActivityClickListener(this, 1))
                    .show();
        }
    }

    private final void loadPage() {
        // When offline, the WebView is left alone and whatever it already holds stays under the
        // error view.
        if (NetworkUtil.INSTANCE.isConnected(this)) {
            // The error view is hidden before loading so that an earlier failure does not cover
            // the new page.
            binding.errorView.getRoot().setVisibility(View.GONE);
            binding.webView.loadUrl(BuildConfig.BASE_URL);
        } else {
            binding.errorView.getRoot().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageStarted() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(int progress) {
        // WebChromeClient reports progress on a 0 to 100 scale, which is passed straight to the
        // bar.
        binding.progressBar.setProgress(progress);
    }

    @Override
    public void onPageFinished() {
        binding.progressBar.setVisibility(View.GONE);
        // Ends the swipe spinner whether or not a swipe started the load.
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onLoadError(boolean isCurrentMain) {
        // Sub-resource failures are ignored. Once shown, the error view is hidden again only when
        // loadPage or refreshFromSwipe finds a connection, not by a later successful
        // onPageFinished.
        if (isCurrentMain) {
            binding.errorView.getRoot().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onFileChooserRequested(ValueCallback<Uri[]> callback, Intent chooserIntent) {
        // An earlier request still waiting is answered with null so its page input is not left
        // hanging before it is replaced.
        ValueCallback<Uri[]> pending = this.filePathCallback;
        if (pending != null) {
            pending.onReceiveValue(null);
        }
        // Stored before the launch so the result handler can find it.
        this.filePathCallback = callback;
        try {
            fileChooserLauncher.launch(chooserIntent);
            return true;
        } catch (Exception e) {
            this.filePathCallback = null;
            callback.onReceiveValue(null);
            return false;
        }
    }

    /**
     * Turns the chooser's result code and data into Uris with FileChooserParams.parseResult. The
     * tests show that RESULT_OK with one data Uri gives that single Uri and that a cancel gives
     * null. The null check covers a result that arrives with nothing pending.
     */
    public static final void onFileChooserResult(MainActivity activity, ActivityResult result) {
        ValueCallback<Uri[]> callback = activity.filePathCallback;
        if (callback != null) {
            callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.getResultCode(), result.getData()));
            // Cleared after answering so a later request does not answer this callback again.
            activity.filePathCallback = null;
        }
    }

    /**
     * Unlike loadPage, this path reloads the current page when one exists instead of jumping back
     * to BASE_URL. getUrl is null only while nothing has been loaded, as after an offline start.
     */
    public static final void refreshFromSwipe(MainActivity activity) {
        ActivityMainBinding binding = activity.binding;
        if (NetworkUtil.INSTANCE.isConnected(activity)) {
            binding.errorView.getRoot().setVisibility(View.GONE);
            if (binding.webView.getUrl() == null) {
                binding.webView.loadUrl(BuildConfig.BASE_URL);
            } else {
                binding.webView.reload();
            }
        } else {
            binding.errorView.getRoot().setVisibility(View.VISIBLE);
            // Offline, no page will finish loading, so the spinner has to be stopped here. The
            // online branch leaves that to onPageFinished.
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        WebView webView = binding.webView;
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (MarketLauncher.INSTANCE.getInstallSource(this) == MarketLauncher.InstallSource.OTHER) {
            showExitDialog();
        } else {
            showRateDialog();
        }
    }

    private final void showRateDialog() {
        // Each button dismisses the dialog before acting, so it is not left showing over the store
        // app or a finishing activity.
        DialogRateBinding dialogBinding = DialogRateBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogBinding.getRoot()).create();
        dialogBinding.btnBazaar.setOnClickListener(v -> {
            dialog.dismiss();
            MarketLauncher.INSTANCE.openBazaarRate(this);
        });
        dialogBinding.btnMyket.setOnClickListener(v -> {
            dialog.dismiss();
            MarketLauncher.INSTANCE.openMyketComment(this);
        });
        dialogBinding.btnExit.setOnClickListener(v -> {
            dialog.dismiss();
            // Exit from the rating dialog finishes the activity with no further confirmation.
            finish();
        });
        dialog.show();
    }

    private final void showExitDialog() {
        DialogExitBinding dialogBinding = DialogExitBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.exit_confirm_title)
                .setMessage(R.string.exit_confirm_message)
                .setView(dialogBinding.getRoot())
                .create();
        dialogBinding.btnYes.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        // No only closes the dialog and leaves the activity running.
        dialogBinding.btnNo.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Closes the rationale, then asks the system for RECEIVE_SMS through the launcher registered
     * at construction.
     */
    public static final void onSmsRationaleGrant(MainActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.smsPermissionLauncher.launch(Manifest.permission.RECEIVE_SMS);
    }

    public static final void onSmsRationaleDismiss(MainActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static final void onSmsPermissionResult(MainActivity activity, Boolean granted) {
        // The result is only logged. Nothing else in the activity changes, whether the permission
        // was granted or refused.
        Log.i("MainActivity", "RECEIVE_SMS granted: " + granted);
    }
}
