/*
 * Feeds ViewPager2 from a fixed list of ViewPageListFragment instances, returning the same
 * instance for a position on every call instead of creating a new one. refreshFragment asks the
 * fragment at a position to reload and ignores positions outside the list.
 */
package com.galnoza.roulian.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.galnoza.roulian.view.fragment.viewPageFragment.ViewPageListFragment;

import java.util.List;

public class FragmentAdapter extends FragmentStateAdapter {

    /**
     * Held by reference, not copied; both the pages and the refresh targets come from this list.
     */
    private final List<ViewPageListFragment> fragments;

    public FragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<ViewPageListFragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    public void refreshFragment(int position) {
        if (position >= 0  && position < fragments.size()) {
            fragments.get(position).refreshFragment();
        }
    }
}
