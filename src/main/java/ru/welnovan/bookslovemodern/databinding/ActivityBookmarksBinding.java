/*
 * Binds activity_bookmarks to typed fields. inflate creates the view tree and passes it to bind,
 * which finds the app bar, list and toolbar below the root and throws if any of them is absent.
 * The root itself must be a LinearLayout, and it is what getRoot returns.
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

public final class ActivityBookmarksBinding implements ViewBinding {
    public final AppBarLayout appbarL;
    public final ListView listView;
    private final LinearLayout rootView;
    public final Toolbar toolbar;

    private ActivityBookmarksBinding(LinearLayout rootView, AppBarLayout appbarL, ListView listView, Toolbar toolbar) {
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
     * The one-argument form inflates with no parent and no attaching, leaving the caller to place
     * the returned root, for example through setContentView.
     */
    public static ActivityBookmarksBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes layout params during inflation; it gets the view through addView only
     * when attachToParent is true, which then requires a non-null parent.
     */
    public static ActivityBookmarksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bookmarks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBookmarksBinding bind(View rootView) {
        // Lookups run app bar, list, then toolbar. id always holds the one just tried, so the
        // exception built below names the first view that was not found.
        int id = R.id.appbar_l;
        AppBarLayout appbarL = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appbarL != null) {
            id = R.id.listView;
            ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (listView != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // The root is cast only after all three lookups succeed; a root that is not a
                    // LinearLayout throws ClassCastException at this point.
                    return new ActivityBookmarksBinding((LinearLayout) rootView, appbarL, listView, toolbar);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
