// Stand-in for the unserved recipe search SDK: runs keyword searches against the app's server in the RecipeSearchView on screen and tells the app's glue.
package com.ecook.recipesearch;

import android.content.Context;

public class RecipeSearchSdk {

    private static final RecipeSearchSdk INSTANCE = new RecipeSearchSdk();

    private OnSearchListener listener;
    private boolean maskEnabled = true;
    private RecipeSearchView searchView;
    private String pendingKeyword;

    public static RecipeSearchSdk getInstance() {
        return INSTANCE;
    }

    /**
     * The app's glue, set once at start-up.
     */
    public void setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Searches in the search view on screen; if none is shown yet, the search runs as soon as one
     * is attached.
     */
    public void search(String keyword) {
        if (searchView == null) {
            pendingKeyword = keyword;
        } else {
            searchView.search(keyword);
        }
    }

    /**
     * Turns the result masks off for good (no reward ads).
     */
    public void removeMask() {
        maskEnabled = false;
        removeCurrMask();
    }

    /**
     * Unlocks the mask of the current search results.
     */
    public void removeCurrMask() {
        if (searchView != null) {
            searchView.setMaskIndex(-1);
        }
    }

    boolean isMaskEnabled() {
        return maskEnabled;
    }

    OnSearchListener getListener() {
        return listener;
    }

    void attach(RecipeSearchView view) {
        searchView = view;
        if (pendingKeyword != null) {
            String keyword = pendingKeyword;
            pendingKeyword = null;
            view.search(keyword);
        }
    }

    void detach(RecipeSearchView view) {
        if (searchView == view) {
            searchView = null;
        }
    }

    public interface OnSearchListener {
        /**
         * A search for keyword got its first page of results from the server.
         */
        void onSearchSuccess(String keyword);

        /**
         * The user opened a result.
         */
        void onRecipeClick(Context context, SearchRecipe recipe);

        /**
         * The user tapped a masked result; call removeCurrMask() once it may be unlocked.
         */
        void onMaskClick();
    }
}
