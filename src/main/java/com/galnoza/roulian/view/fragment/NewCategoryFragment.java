/*
 * Keeps its category views in package-private fields and moves the pager to the page of a tapped
 * first-level category.
 */
package com.galnoza.roulian.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoza.roulian.widget.NoScrollViewPager;

/**
 * Category page of an older version: first-level categories on the left, one page per category.
 * Only its view binding and CategoryFirstAdapter refer to it.
 */
public class NewCategoryFragment extends Fragment {

    TextView pageTitle;
    View iconBack;
    RecyclerView firstCategoryRV;
    NoScrollViewPager viewPager;
    TextView tvEmpty;
    LinearLayout llContent;
    LinearLayout lin;

    /**
     * Shows the page of the first-level category tapped in the list.
     */
    public void clickFirstCategory(int index) {
        // index is a page position of viewPager, so list order and page order must match, and
        // viewPager must be set before this call.
        viewPager.setCurrentItem(index);
    }
}
