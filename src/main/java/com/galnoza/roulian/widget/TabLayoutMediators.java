package com.galnoza.roulian.widget;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Keeps a TabLayout and a ViewPager2 in step through Material's TabLayoutMediator: attach()
 * creates one tab per page (configured by the strategy) and links swipes and tab selections.
 */
public final class TabLayoutMediators {
    private final TabLayoutMediator mediator;

    public TabLayoutMediators(@NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
                              @NonNull TabLayoutMediator.TabConfigurationStrategy tabConfigurationStrategy) {
        mediator = new TabLayoutMediator(tabLayout, viewPager, tabConfigurationStrategy);
    }

    /**
     * Links the two views. The ViewPager2 must already have its adapter.
     */
    public void attach() {
        mediator.attach();
    }

    public void detach() {
        mediator.detach();
    }
}
