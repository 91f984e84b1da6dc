/*
 * Binds the view_no_internet layout, a LinearLayout root with one MaterialButton for retrying.
 * inflate loads the layout unattached and passes the root to bind. With a single child to find,
 * bind checks it directly instead of using a labelled block. ActivityMainBinding.bind calls bind
 * on its error view, so a missing retry button there also fails the main layout binding.
 */
package com.zensania.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zensania.app.R;

public final class ViewNoInternetBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnRetry;

    private ViewNoInternetBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnRetry) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNoInternetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the returned root is this layout's LinearLayout, not
        // parent.
        View root = inflater.inflate(R.layout.view_no_internet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNoInternetBinding bind(@NonNull View rootView) {
        int id = R.id.btnRetry;
        MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
        if (btnRetry == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast requires a LinearLayout; any other root type throws ClassCastException.
        return new ViewNoInternetBinding((LinearLayout) rootView, btnRetry);
    }
}
