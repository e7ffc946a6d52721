/*
 * Serves ViewPager pages straight from the list given to the constructor. The list is held, not
 * copied, so its size at each getCount call decides the page count.
 */
package com.galnoza.roulian.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments, one page per fragment in list order. Only the
 * current page is resumed; the others are kept at STARTED. Pages are never detached, so each
 * keeps its view and its EventBus registration while another page shows.
 */
public class CartFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public CartFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Called only for a position that has no fragment in the manager yet; the position must
        // lie within the list.
        return fragments.get(position);
    }

    /**
     * Leaving out the super call keeps the fragment attached when its page scrolls away.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
