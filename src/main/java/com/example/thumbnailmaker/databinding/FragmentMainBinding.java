/*
 * Gives typed access to the fragment_main layout: a search area, an ad area, a scroll container
 * and four separate lists. The inflate overloads create the view tree and pass its root to bind.
 * bind looks up all twelve children by id in a fixed order and builds the binding only when every
 * one is present. Otherwise it throws on the first gap. getRoot returns the top RelativeLayout,
 * which a fragment would return from onCreateView while the public fields stay valid for that same
 * tree.
 */
package com.example.thumbnailmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thumbnailmaker.R;

public final class FragmentMainBinding implements ViewBinding {
    /**
     * The layout's top view, kept private and exposed only through getRoot. Its type is fixed by
     * the cast in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout adLayoutMainFragment;

    @NonNull
    public final TextView cancelTxt;

    @NonNull
    public final RecyclerView categoriesRecycler;

    @NonNull
    public final AppCompatImageView crossIcHomeAd;

    @NonNull
    public final AppCompatImageView crossIcSearch;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final AppCompatAutoCompleteTextView searchEdit;

    @NonNull
    public final ImageView searchIconIc;

    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final RecyclerView tabsRecycler;

    @NonNull
    public final RecyclerView trendingCategoryRecycler;

    private FragmentMainBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout adLayoutMainFragment, @NonNull TextView cancelTxt,
            @NonNull RecyclerView categoriesRecycler, @NonNull AppCompatImageView crossIcHomeAd,
            @NonNull AppCompatImageView crossIcSearch, @NonNull RecyclerView recycler,
            @NonNull NestedScrollView scroll, @NonNull AppCompatAutoCompleteTextView searchEdit,
            @NonNull ImageView searchIconIc, @NonNull RelativeLayout searchLayout,
            @NonNull RecyclerView tabsRecycler, @NonNull RecyclerView trendingCategoryRecycler) {
        this.rootView = rootView;
        this.adLayoutMainFragment = adLayoutMainFragment;
        this.cancelTxt = cancelTxt;
        this.categoriesRecycler = categoriesRecycler;
        this.crossIcHomeAd = crossIcHomeAd;
        this.crossIcSearch = crossIcSearch;
        this.recycler = recycler;
        this.scroll = scroll;
        this.searchEdit = searchEdit;
        this.searchIconIc = searchIconIc;
        this.searchLayout = searchLayout;
        this.tabsRecycler = tabsRecycler;
        this.trendingCategoryRecycler = trendingCategoryRecycler;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false). The returned root is unattached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the root can be attached
        // separately below and still reach bind.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            // Assumes parent is non-null whenever attachToParent is true; otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // Check order matters for error reporting. For example, if both searchEdit and
            // tabsRecycler are absent, searchEdit is checked first, so the exception names
            // searchEdit and tabsRecycler is never looked up.
            id = R.id.adLayoutMainFragment;
            RelativeLayout adLayoutMainFragment = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutMainFragment == null) {
                break missingId;
            }

            id = R.id.cancelTxt;
            TextView cancelTxt = ViewBindings.findChildViewById(rootView, id);
            if (cancelTxt == null) {
                break missingId;
            }

            id = R.id.categoriesRecycler;
            RecyclerView categoriesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (categoriesRecycler == null) {
                break missingId;
            }

            id = R.id.crossIcHomeAd;
            AppCompatImageView crossIcHomeAd = ViewBindings.findChildViewById(rootView, id);
            if (crossIcHomeAd == null) {
                break missingId;
            }

            id = R.id.crossIcSearch;
            AppCompatImageView crossIcSearch = ViewBindings.findChildViewById(rootView, id);
            if (crossIcSearch == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.scroll;
            // A NestedScrollView is required here, although it only hosts other content. Removing
            // it from the layout makes bind throw rather than yield a partial binding.
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.searchEdit;
            AppCompatAutoCompleteTextView searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.searchIconIc;
            ImageView searchIconIc = ViewBindings.findChildViewById(rootView, id);
            if (searchIconIc == null) {
                break missingId;
            }

            // searchLayout and the search views above it are found independently by id. Whether
            // they are nested in the XML does not affect the lookup, because each search covers
            // the whole subtree below rootView.
            id = R.id.searchLayout;
            RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.tabsRecycler;
            RecyclerView tabsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (tabsRecycler == null) {
                break missingId;
            }

            id = R.id.trendingCategoryRecycler;
            RecyclerView trendingCategoryRecycler = ViewBindings.findChildViewById(rootView, id);
            if (trendingCategoryRecycler == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed. The cast requires the layout's top
            // view to be a RelativeLayout.
            return new FragmentMainBinding((RelativeLayout) rootView, adLayoutMainFragment,
                    cancelTxt, categoriesRecycler, crossIcHomeAd, crossIcSearch, recycler, scroll,
                    searchEdit, searchIconIc, searchLayout, tabsRecycler, trendingCategoryRecycler);
        }
        // id still holds the value of the failed lookup. The resource name gives a readable
        // identifier instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
