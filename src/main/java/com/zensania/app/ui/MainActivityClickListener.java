/*
 * Routes a dialog button click to one of two static MainActivity handlers, using the kind fixed at
 * construction: 0 goes to the SMS rationale grant handler and every other value, including
 * negatives, goes to the dismiss handler. The activity reference is held for the listener's
 * lifetime.
 */
package com.zensania.app.ui;

// Forwards dialog click callbacks to MainActivity.
public final class MainActivityClickListener implements android.content.DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        // kind selects which MainActivity handler receives the click
        switch (kind) {
            case 0:
                MainActivity.onSmsRationaleGrant(activity, dialog, which);
                break;
            default:
                MainActivity.onSmsRationaleDismiss(activity, dialog, which);
                break;
        }
    }
}
