/*
 * Hosts the cart screen's three tabs (a CarFragment and two OftenBuy pages) in a ViewPager, and
 * keeps the tab labels, indicators and selected page in step through switchSelect. Each tab
 * change, and each time the fragment is shown again, posts an EventModel with position 12 and the
 * active tab in position2. These posts are throttled to one per 500 ms through the shared time
 * field. Registration with EventBus in onCreate and removal in onDestroy bracket dealEvent, which
 * reloads the pages when an event with position 11 arrives. refreshPage, refreshPage2 and
 * refreshPage3 let outside code reload the pages and land on the last-chosen tab, the first tab or
 * the third tab.
 */
package com.galnoza.roulian.view.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.galnoza.roulian.R;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.event.EventModel;
import com.galnoza.roulian.utils.PreferencesUtil;
import com.galnoza.roulian.view.adapter.CartFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartMainFragment extends BaseFragment {

    /**
     * Its text is swapped by clickEvent each time Const.EDIT_FLAG flips.
     */
    @BindView(R.id.tv_edit)
    TextView tvEdit;

    @BindViews({R.id.fl_cart, R.id.fl_often_buy, R.id.fl_collect})
    List<View> btnsP;

    /**
     * orderTexts and orderTags are indexed in parallel with the ViewPager pages (0 cart, 1
     * often-buy, 2 collect), and switchSelect relies on that match.
     */
    @BindViews({R.id.tv_cart, R.id.tv_often_buy, R.id.tv_collect})
    List<TextView> orderTexts;

    /**
     * Time in milliseconds of the last EventModel post; 0 means none has been sent yet, so the
     * next switch or show posts at once. switchSelect and onHiddenChanged share it, so one 500 ms
     * window covers both.
     */
    private long time;

    @BindViews({R.id.indicator_cart, R.id.indicator_often_buy, R.id.indicator_collect})
    List<View> orderTags;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private FragmentManager mFragmentManager;
    private List<Fragment> mFragments;

    @BindView(R.id.ll_cart_guide)
    LinearLayout llCartGuide;
    @BindView(R.id.tv_cart_guide_desc)
    TextView tvGuideDesc;
    @BindView(R.id.tv_cart_guide_next)
    TextView tvGuideNext;

    /**
     * Texts shown by step, read at guideIndex, which counts Next presses and only grows.
     */
    private ArrayList<String> guideDesc;
    private ArrayList<String> guideStep;
    private int guideIndex = 0;
    /**
     * Tab last chosen by a tap or set by refreshPage2 or refreshPage3; refreshPage selects it
     * again.
     */
    private int positionNum = 0;
    /**
     * Set by refreshPage3 so that an init running later opens tab 2; init clears it after use.
     */
    private boolean shouCang = false;
    /**
     * Tab that switchSelect last showed; it is sent as position2 and used to find the page that
     * gets edit mode.
     */
    private int activePos = 0;

    /**
     * Both parameters are ignored and the bundle is attached empty.
     */
    public static CartMainFragment newInstance(String param1, String param2) {
        CartMainFragment fragment = new CartMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so dealEvent receives events for the whole
        // lifetime, including while the fragment is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init() {
        if (getActivity() != null) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .init();
        }
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        mFragmentManager = getChildFragmentManager();
        mFragments = new ArrayList<>();
        // This order fixes the tab index used everywhere: 0 CarFragment, 1 OftenBuyFragment, 2
        // OftenBuyFragment2.
        mFragments.add(CarFragment.newInstance("", ""));
        mFragments.add(OftenBuyFragment.newInstance(1));
        mFragments.add(OftenBuyFragment2.newInstance(2));
        CartFragmentAdapter adapter = new CartFragmentAdapter(mFragmentManager, mFragments);
        viewPager.setAdapter(adapter);
        // ViewPager raises limits below 1 to 1, so the neighbouring pages are still kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Only the static field changes here; labels, indicators and activePos follow
                // taps, not swipes.
                CartMainFragment.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        llCartGuide.setVisibility(View.GONE);

        // A refreshPage3 call made before the pages existed takes effect here: tab 2 opens, and
        // the flag resets so that later inits open tab 0.
        if (shouCang) {
            positionNum = 2;
            switchSelect(2);
            shouCang = false;
        } else {
            switchSelect(0);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only showing matters: the white status bar with dark icons is applied again and the
        // active tab is announced.
        if (!hidden) {
            if (getActivity() != null) {
                ImmersionBar.with(this)
                        .statusBarColor(R.color.white)
                        .statusBarDarkFont(true)
                        .init();
            }
            // The first show (time still 0) posts at once; later shows post only if more than 500
            // ms have passed since the last post from here or from switchSelect.
            if (time <= 0) {
                Log.e(">>>>>>>>>>>1", "onHiddenChanged: " + time);

                time = System.currentTimeMillis();

                EventModel eventModel = new EventModel();
                eventModel.setPosition(12);
                eventModel.setPosition2(activePos);
                EventBus.getDefault().post(eventModel);
            } else if (System.currentTimeMillis() - time > 500) {

                time = System.currentTimeMillis();

                Log.e(">>>>>>>>>>>2", "onHiddenChanged: " + time);

                EventModel eventModel = new EventModel();
                eventModel.setPosition(12);
                eventModel.setPosition2(activePos);
                EventBus.getDefault().post(eventModel);
            }

        }
    }

    /**
     * Marks tab pos as activated and bold and the others as normal, moves the pager, records
     * activePos, then posts the throttled event.
     */
    private void switchSelect(int pos) {
        for (int i = 0; i < orderTexts.size(); i++) {
            TextView textView = orderTexts.get(i);
            textView.setActivated(i == pos);
            textView.setTypeface(null, i == pos ? Typeface.BOLD : Typeface.NORMAL);
            View v = orderTags.get(i);
            v.setActivated(i == pos);
        }
        viewPager.setCurrentItem(pos);

        activePos = pos;

        if (time <= 0) {

            time = System.currentTimeMillis();

            EventModel eventModel = new EventModel();
            eventModel.setPosition(12);
            eventModel.setPosition2(activePos);
            EventBus.getDefault().post(eventModel);
        } else if (System.currentTimeMillis() - time > 500) {
            time = System.currentTimeMillis();
            EventModel eventModel = new EventModel();
            eventModel.setPosition(12);
            eventModel.setPosition2(activePos);
            EventBus.getDefault().post(eventModel);
        }

    }


    /**
     * One handler serves the three tab frames (the same views as btnsP), the guide's Next button
     * and the edit toggle.
     */
    @OnClick({R.id.fl_cart, R.id.fl_often_buy, R.id.fl_collect, R.id.tv_cart_guide_next, R.id.tv_edit})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.fl_cart:
                positionNum = 0;
                switchSelect(0);
                break;
            case R.id.fl_often_buy:
                positionNum = 1;
                // Leaving the cart tab sets CarFragment's static bieChuQieHuanHuiLai flag; the
                // cart case leaves it untouched.
                CarFragment.bieChuQieHuanHuiLai = true;
                switchSelect(1);
                break;
            case R.id.fl_collect:
                positionNum = 2;

                switchSelect(2);

                CarFragment.bieChuQieHuanHuiLai = true;
                break;
            case R.id.tv_cart_guide_next:
                // Next steps through the guide while guideIndex is below 3. The press after that
                // hides the overlay, stores cartGuide=true in preferences and returns to the cart
                // tab.
                if (guideIndex < 3) {
                    step();
                } else {
                    llCartGuide.setVisibility(View.GONE);
                    PreferencesUtil.putBoolean(getContext(), "cartGuide", true);
                    switchSelect(0);
                }
                break;
            case R.id.tv_edit:
                // Const.EDIT_FLAG is static and shared. The label swap follows it, and only a
                // CarFragment on the active page is told to update its edit mode.
                if (!Const.EDIT_FLAG) {
                    tvEdit.setText("完成");
                    Const.EDIT_FLAG = true;
                } else {
                    Const.EDIT_FLAG = false;
                    tvEdit.setText("编辑");
                }
                if (mFragments.get(activePos) instanceof CarFragment) {
                    ((CarFragment) mFragments.get(activePos)).updateEditMode();
                }
                break;
        }
    }

    /**
     * Shows the texts for guideIndex and selects the matching tab only when the index fits the
     * page list and both text lists. The index advances even when nothing was shown, so
     * clickEvent's limit of 3 still ends the guide.
     */
    private void step() {
        if (guideIndex < mFragments.size()) {
            if (guideIndex < guideStep.size() && guideIndex < guideDesc.size()) {
                tvGuideDesc.setText(guideDesc.get(guideIndex));
                tvGuideNext.setText(guideStep.get(guideIndex));
                switchSelect(guideIndex);
            }
        }
        guideIndex++;

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_cart_main;
    }

    /**
     * Last page index reported by the ViewPager listener; static, so it is shared by all
     * instances.
     */
    public static int position = 0;

    /**
     * Reloads each OftenBuyFragment page and, on reaching the CarFragment entry, selects
     * positionNum again, which also posts the throttled event.
     */
    public void refreshPage() {
        // Does nothing until init has built the page list.
        if (mFragments == null || mFragments.isEmpty()) {
            return;
        }
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment f = mFragments.get(i);
            if (f instanceof CarFragment) {
                switchSelect(positionNum);
            } else if (f instanceof OftenBuyFragment) {
                ((OftenBuyFragment) f).refreshPage();
            }
        }

        // The loop selects the tab the user last chose. A non-zero positionNum selects it again
        // here.
        if (positionNum > 0) {
            switchSelect(positionNum);
        }

    }

    /**
     * Same reload as refreshPage, but it always ends on the cart tab and resets positionNum to 0.
     */
    public void refreshPage2() {
        if (mFragments == null || mFragments.isEmpty()) {
            return;
        }
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment f = mFragments.get(i);
            if (f instanceof CarFragment) {
                switchSelect(0);
            } else if (f instanceof OftenBuyFragment) {
                ((OftenBuyFragment) f).refreshPage();
            }
        }

        positionNum = 0;

        switchSelect(0);

    }

    public void refreshPage3() {

        // Set before the null check, so a call arriving before init still makes init open tab 2.
        shouCang = true;

        if (mFragments == null || mFragments.isEmpty()) {
            return;
        }
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment f = mFragments.get(i);
            // The CarFragment entry is skipped; only OftenBuyFragment pages reload.
            if (f instanceof CarFragment) {

            } else if (f instanceof OftenBuyFragment) {
                ((OftenBuyFragment) f).refreshPage();
            }
        }

        positionNum = 2;

        switchSelect(positionNum);

    }


    /**
     * Runs on the main thread because refreshPage touches views; any other position value is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEvent(EventModel event) {
        if (event.getPosition() == 11) {
            refreshPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
