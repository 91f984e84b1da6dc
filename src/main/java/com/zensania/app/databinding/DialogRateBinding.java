/*
 * Binds the dialog_rate layout to typed fields for its title, message, two LinearLayout buttons
 * and one TextView button. inflate loads the layout without attaching it and hands the root to
 * bind, which resolves btnBazaar, btnExit, btnMyket, dialogMessage and dialogTitle in that order.
 * The labelled block lets any failed lookup jump straight to the error path, where id still holds
 * the ID that was not found.
 */
package com.zensania.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensania.app.R;

public final class DialogRateBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * btnBazaar and btnMyket are LinearLayout containers, not TextViews; if the layout declares
     * another view type under these IDs, the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout btnBazaar;

    @NonNull
    public final TextView btnExit;

    @NonNull
    public final LinearLayout btnMyket;

    @NonNull
    public final TextView dialogMessage;

    @NonNull
    public final TextView dialogTitle;

    private DialogRateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnBazaar,
            @NonNull TextView btnExit, @NonNull LinearLayout btnMyket, @NonNull TextView dialogMessage,
            @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.btnBazaar = btnBazaar;
        this.btnExit = btnExit;
        this.btnMyket = btnMyket;
        this.dialogMessage = dialogMessage;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_rate, parent, false);
        // Attaching needs a non-null parent; the root itself, not the parent, is what bind
        // receives.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRateBinding bind(@NonNull View rootView) {
        // Example: if only dialogMessage is missing, the first three lookups pass, id becomes
        // R.id.dialogMessage, the break fires and the exception names that resource.
        int id = R.id.btnBazaar;
        id: {
            LinearLayout btnBazaar = ViewBindings.findChildViewById(rootView, id);
            if (btnBazaar == null) {
                break id;
            }

            id = R.id.btnExit;
            TextView btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break id;
            }

            id = R.id.btnMyket;
            LinearLayout btnMyket = ViewBindings.findChildViewById(rootView, id);
            if (btnMyket == null) {
                break id;
            }

            id = R.id.dialogMessage;
            TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (dialogMessage == null) {
                break id;
            }

            id = R.id.dialogTitle;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break id;
            }

            return new DialogRateBinding((LinearLayout) rootView, btnBazaar, btnExit, btnMyket, dialogMessage,
                    dialogTitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
