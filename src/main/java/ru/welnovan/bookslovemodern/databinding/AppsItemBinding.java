/*
 * Inflates the apps_item row and finds its child views by id, failing at once with the resource
 * name of the first missing view. inflate never lets the inflater attach; it adds the row itself
 * when asked, so bind always gets the row's own root. bind checks the views in a fixed order and
 * casts the root to LinearLayout, so the layout's root must be one.
 */
package ru.welnovan.bookslovemodern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnovan.bookslovemodern.R;

/**
 * View references for apps_item. root and rootView are the same LinearLayout.
 */
public final class AppsItemBinding implements ViewBinding {
    public final CardView cardView;
    public final ImageView imageIv;
    public final LinearLayout mainL;
    private final LinearLayout root;
    public final LinearLayout rootView;
    public final TextView titleTv;

    private AppsItemBinding(LinearLayout root, CardView cardView, ImageView imageIv, LinearLayout mainL, LinearLayout rootView, TextView titleTv) {
        this.root = root;
        this.cardView = cardView;
        this.imageIv = imageIv;
        this.mainL = mainL;
        this.rootView = rootView;
        this.titleTv = titleTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }

    public static AppsItemBinding inflate(LayoutInflater inflater) {
        // No parent, so the row is built detached and the XML root's layout parameters are not
        // applied.
        return inflate(inflater, null, false);
    }

    public static AppsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the row rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.apps_item, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppsItemBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id = R.id.card_view;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = R.id.image_iv;
            ImageView imageIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageIv != null) {
                id = R.id.main_l;
                LinearLayout mainL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (mainL != null) {
                    // The root serves as both root and rootView.
                    LinearLayout rootView2 = (LinearLayout) rootView;
                    id = R.id.title_tv;
                    TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleTv != null) {
                        return new AppsItemBinding(rootView2, cardView, imageIv, mainL, rootView2, titleTv);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
