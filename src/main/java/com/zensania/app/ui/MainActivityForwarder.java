/*
 * One object serves two callback roles. Every swipe refresh goes to MainActivity.refreshFromSwipe
 * whatever its kind. An activity result is cast and routed by kind: 1 goes to the file-chooser
 * handler as an ActivityResult, and any other kind goes to the SMS-permission handler as a
 * Boolean.
 */
package com.zensania.app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// Forwards swipe-refresh and activity-result callbacks to MainActivity.
public final class MainActivityForwarder implements SwipeRefreshLayout.OnRefreshListener, androidx.activity.result.ActivityResultCallback {
    public final int kind;
    public final MainActivity activity;

    public MainActivityForwarder(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        MainActivity.refreshFromSwipe(activity);
    }

    @Override
    public final void onActivityResult(Object result) {
        // kind selects which MainActivity handler receives the result
        switch (kind) {
            case 1:
                MainActivity.onFileChooserResult(activity, (androidx.activity.result.ActivityResult) result);
                break;
            // Precondition: a forwarder with a kind other than 1 must be registered with a
            // contract that yields a Boolean, or this cast throws ClassCastException.
            default:
                MainActivity.onSmsPermissionResult(activity, (Boolean) result);
                break;
        }
    }
}
