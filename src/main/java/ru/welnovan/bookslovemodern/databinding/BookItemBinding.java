/*
 * Inflates the book_item row and resolves its eleven child views by id in alphabetical order,
 * stopping at the first that is missing and naming it in the exception. inflate builds the row
 * detached and adds it to the parent only when asked, so bind always gets the row's own root. The
 * root must be a LinearLayout; it is exposed both through getRoot and as the public rootView
 * field, and every listed view must exist even if a caller uses only some of them.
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
 * View references for book_item, the row of every book list. root and rootView are the same
 * LinearLayout.
 */
public final class BookItemBinding implements ViewBinding {
    /**
     * Public final fields, set once in the private constructor; an instance comes only from
     * inflate or bind.
     */
    public final TextView authorTv;
    public final CardView cardView;
    public final ImageView deleteIv;
    public final ImageView downloadIv;
    public final ImageView favIv;
    public final TextView genreTv;
    public final ImageView imageIv;
    public final LinearLayout mainL;
    public final TextView pagesTv;
    public final ImageView restoreIv;
    /**
     * Private and reached through getRoot, while rootView below holds the same object publicly.
     */
    private final LinearLayout root;
    public final LinearLayout rootView;
    public final TextView titleTv;

    private BookItemBinding(LinearLayout root, TextView authorTv, CardView cardView, ImageView deleteIv, ImageView downloadIv, ImageView favIv, TextView genreTv, ImageView imageIv, LinearLayout mainL, TextView pagesTv, ImageView restoreIv, LinearLayout rootView, TextView titleTv) {
        this.root = root;
        this.authorTv = authorTv;
        this.cardView = cardView;
        this.deleteIv = deleteIv;
        this.downloadIv = downloadIv;
        this.favIv = favIv;
        this.genreTv = genreTv;
        this.imageIv = imageIv;
        this.mainL = mainL;
        this.pagesTv = pagesTv;
        this.restoreIv = restoreIv;
        this.rootView = rootView;
        this.titleTv = titleTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }

    public static BookItemBinding inflate(LayoutInflater inflater) {
        // No parent: the row is built detached and the XML root's layout parameters are not
        // applied.
        return inflate(inflater, null, false);
    }

    public static BookItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the row itself, not the parent, so bind gets the right root.
        View root = inflater.inflate(R.layout.book_item, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also wrap a row inflated elsewhere; each call repeats all eleven lookups.
     */
    public static BookItemBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id = R.id.author_tv;
        // findChildViewById looks among the views under rootView, so nested views are found as
        // well.
        TextView authorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (authorTv != null) {
            id = R.id.card_view;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = R.id.delete_iv;
                ImageView deleteIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (deleteIv != null) {
                    id = R.id.download_iv;
                    ImageView downloadIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (downloadIv != null) {
                        id = R.id.fav_iv;
                        ImageView favIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (favIv != null) {
                            id = R.id.genre_tv;
                            TextView genreTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (genreTv != null) {
                                id = R.id.image_iv;
                                ImageView imageIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (imageIv != null) {
                                    id = R.id.main_l;
                                    LinearLayout mainL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (mainL != null) {
                                        id = R.id.pages_tv;
                                        TextView pagesTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (pagesTv != null) {
                                            id = R.id.restore_iv;
                                            ImageView restoreIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (restoreIv != null) {
                                                // Cast only after ten lookups succeed; a root of
                                                // another type throws ClassCastException instead of
                                                // the missing-view error.
                                                LinearLayout rootView2 = (LinearLayout) rootView;
                                                id = R.id.title_tv;
                                                TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (titleTv != null) {
                                                    // rootView2 goes in twice: as the private root and
                                                    // as the public rootView.
                                                    return new BookItemBinding(rootView2, authorTv, cardView, deleteIv, downloadIv, favIv, genreTv, imageIv, mainL, pagesTv, restoreIv, rootView2, titleTv);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the lookup that failed: if genre_tv is absent, the message names genre_tv, and
        // image_iv and the later ids were never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
