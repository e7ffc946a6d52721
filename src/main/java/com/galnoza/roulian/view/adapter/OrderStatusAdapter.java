/*
 * Adds nothing to CartFragmentAdapter; it passes the manager and the fragment list straight to
 * that constructor.
 */
package com.galnoza.roulian.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The same list-backed pager adapter, used for the order-status pages and the second-category pages.
 */
public class OrderStatusAdapter extends CartFragmentAdapter {

    public OrderStatusAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
