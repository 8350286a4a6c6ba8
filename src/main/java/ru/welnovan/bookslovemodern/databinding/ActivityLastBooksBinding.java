/*
 * Binds activity_last_books to typed fields. inflate produces the view tree and bind locates the
 * app bar, list and toolbar below the root, giving a binding only when all three exist and
 * throwing otherwise. The root must be a LinearLayout and is returned by getRoot.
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

public final class ActivityLastBooksBinding implements ViewBinding {
    public final AppBarLayout appbarL;
    public final ListView listView;
    private final LinearLayout rootView;
    public final Toolbar toolbar;

    private ActivityLastBooksBinding(LinearLayout rootView, AppBarLayout appbarL, ListView listView, Toolbar toolbar) {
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
     * The single-argument form inflates without a parent and without attaching, so the caller
     * places the returned root.
     */
    public static ActivityLastBooksBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflate never attaches here because attach is false; the view is added to parent only when
     * attachToParent is true, which needs a non-null parent or addView throws
     * NullPointerException.
     */
    public static ActivityLastBooksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_last_books, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLastBooksBinding bind(View rootView) {
        // id is updated before each lookup, so when one returns null the exception below names
        // that view. If the app bar and list exist but the toolbar does not, the message holds the
        // toolbar's resource name.
        int id = R.id.appbar_l;
        AppBarLayout appbarL = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appbarL != null) {
            id = R.id.listView;
            ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (listView != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // The root is cast after all lookups succeed; a root of another type throws
                    // ClassCastException here.
                    return new ActivityLastBooksBinding((LinearLayout) rootView, appbarL, listView, toolbar);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
