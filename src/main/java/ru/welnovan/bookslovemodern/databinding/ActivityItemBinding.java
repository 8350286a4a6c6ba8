/*
 * Binds activity_item to typed fields for a screen with an app bar, title and subtitle text, a
 * ViewPager, a progress layout and a Yandex banner ad inside an ads layout. inflate builds the
 * tree from that layout, and bind runs nine child lookups in a fixed order. It returns a binding
 * only when all of them succeed, and otherwise throws with the missing view's resource name. The
 * same root LinearLayout is exposed twice: privately through getRoot and publicly as rootView.
 */
package ru.welnovan.bookslovemodern.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.yandex.mobile.ads.banner.BannerAdView;

import ru.welnovan.bookslovemodern.R;

public final class ActivityItemBinding implements ViewBinding {
    public final LinearLayout adsL;
    public final AppBarLayout appbarL;
    public final LinearLayout mainFrame;
    public final RelativeLayout progressL;
    /**
     * root backs getRoot, while the public rootView refers to the same object because bind passes
     * the cast root for both. Code may use either rootView or getRoot() and gets the one
     * LinearLayout.
     */
    private final LinearLayout root;
    public final LinearLayout rootView;
    public final TextView subtitleTv;
    public final TextView titleTv;
    public final Toolbar toolbar;
    public final ViewPager viewPager;
    public final BannerAdView yAdView;

    private ActivityItemBinding(LinearLayout root, LinearLayout adsL, AppBarLayout appbarL, LinearLayout mainFrame, RelativeLayout progressL, LinearLayout rootView, TextView subtitleTv, TextView titleTv, Toolbar toolbar, ViewPager viewPager, BannerAdView yAdView) {
        this.root = root;
        this.adsL = adsL;
        this.appbarL = appbarL;
        this.mainFrame = mainFrame;
        this.progressL = progressL;
        this.rootView = rootView;
        this.subtitleTv = subtitleTv;
        this.titleTv = titleTv;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.yAdView = yAdView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent and no attaching; the caller is expected to place the returned root,
     * for example as the activity content.
     */
    public static ActivityItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout params during inflation, since attach is passed as false. The
     * view joins the parent through addView only when attachToParent is true, and a null parent
     * then throws NullPointerException.
     */
    public static ActivityItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityItemBinding bind(View rootView) {
        // Lookups go ads layout, app bar, main frame, progress layout, subtitle, title, toolbar,
        // ViewPager, banner; each nested check runs only if the one before found its view.
        int id = R.id.ads_l;
        LinearLayout adsL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (adsL != null) {
            id = R.id.appbar_l;
            AppBarLayout appbarL = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbarL != null) {
                id = R.id.main_frame;
                LinearLayout mainFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (mainFrame != null) {
                    id = R.id.progress_l;
                    RelativeLayout progressL = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (progressL != null) {
                        // The root is cast only once the first four lookups have succeeded, so a
                        // root that is not a LinearLayout throws ClassCastException at this step
                        // rather than the missing-view exception.
                        LinearLayout rootView2 = (LinearLayout) rootView;
                        id = R.id.subtitle_tv;
                        TextView subtitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (subtitleTv != null) {
                            id = R.id.title_tv;
                            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (titleTv != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    id = R.id.viewPager;
                                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
                                    if (viewPager != null) {
                                        id = R.id.yAdView;
                                        BannerAdView yAdView = (BannerAdView) ViewBindings.findChildViewById(rootView, id);
                                        if (yAdView != null) {
                                            // rootView2 is passed twice, filling both the private
                                            // root and the public rootView field with the same
                                            // view.
                                            return new ActivityItemBinding(rootView2, adsL, appbarL, mainFrame, progressL, rootView2, subtitleTv, titleTv, toolbar, viewPager, yAdView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last lookup tried. If, say, the ads layout, app bar, main frame, progress
        // layout and subtitle are found but title_tv is not, id is R.id.title_tv and the message
        // carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
