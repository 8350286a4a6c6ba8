/*
 * Binds the activity_apps layout to typed fields. inflate builds the view tree from that layout
 * and hands it to bind. bind looks up the content layout, list, progress layout and toolbar, and
 * returns a binding only when all four are found. The root must be a LinearLayout, and getRoot
 * returns it for the activity to show.
 */
package ru.welnovan.bookslovemodern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnovan.bookslovemodern.R;

public final class ActivityAppsBinding implements ViewBinding {
    public final LinearLayout contentL;
    public final ListView listView;
    public final RelativeLayout progressL;
    private final LinearLayout rootView;
    public final Toolbar toolbar;

    private ActivityAppsBinding(LinearLayout rootView, LinearLayout contentL, ListView listView, RelativeLayout progressL, Toolbar toolbar) {
        this.rootView = rootView;
        this.contentL = contentL;
        this.listView = listView;
        this.progressL = progressL;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAppsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to inflate only so the layout params can be set; with attach false nothing
     * is added there. Attaching happens below with addView, so attachToParent true needs a
     * non-null parent or addView throws NullPointerException.
     */
    public static ActivityAppsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAppsBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null, id still names that
        // view. The exception then reports the first missing one: for example R.id.progress_l when
        // the content layout and list are found but the progress layout is not.
        int id = R.id.content_l;
        LinearLayout contentL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentL != null) {
            id = R.id.listView;
            ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (listView != null) {
                id = R.id.progress_l;
                RelativeLayout progressL = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (progressL != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // The root is cast to LinearLayout only after all four lookups succeed, so
                        // a root of another type throws ClassCastException here rather than the
                        // missing-view exception.
                        return new ActivityAppsBinding((LinearLayout) rootView, contentL, listView, progressL, toolbar);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
