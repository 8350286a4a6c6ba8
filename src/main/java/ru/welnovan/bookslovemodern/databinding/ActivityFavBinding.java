/*
 * Binds activity_fav to typed fields. inflate turns the layout into a view tree and bind pulls out
 * the app bar, list and toolbar, returning the binding only when each lookup finds its view.
 * getRoot returns the root, which must be a LinearLayout.
 */
package ru.welnovan.bookslovemodern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.welnovan.bookslovemodern.R;

public final class ActivityFavBinding implements ViewBinding {
    public final AppBarLayout appbarL;
    public final ListView listView;
    private final LinearLayout rootView;
    public final Toolbar toolbar;

    private ActivityFavBinding(LinearLayout rootView, AppBarLayout appbarL, ListView listView, Toolbar toolbar) {
        this.rootView = rootView;
        this.appbarL = appbarL;
        this.listView = listView;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attaching; the caller decides where the returned root goes.
     */
    public static ActivityFavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches the view itself; addView below does, and only when attachToParent
     * is true, so that case needs a non-null parent.
     */
    public static ActivityFavBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_fav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFavBinding bind(View rootView) {
        // Each lookup first stores its id, so a null result leaves id pointing at the missing
        // view. For example, if the list is absent, id is R.id.listView and the exception message
        // carries that resource name.
        int id = R.id.appbar_l;
        AppBarLayout appbarL = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appbarL != null) {
            id = R.id.listView;
            ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (listView != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // Casting the root happens only after every lookup passes, so a
                    // non-LinearLayout root fails here with ClassCastException.
                    return new ActivityFavBinding((LinearLayout) rootView, appbarL, listView, toolbar);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
