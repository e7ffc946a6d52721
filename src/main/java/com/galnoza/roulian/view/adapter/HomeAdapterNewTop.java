/*
 * Builds the single header row of the home list that sits above the goods recommendations: a GIF
 * banner, a paged grid of categories, a featured-goods strip and a hot-area list. getItemCount
 * returns 1, so onBindViewHolder fills one HeaderViewHolder from the HomeHeadBean given to the
 * constructor, and shows or hides each block depending on whether its data is present. Banner and
 * featured-goods rendering are handed back to the NewHomeFragment. setupViewPager splits the
 * categories into pages of ten and shows them through CategoryPagerAdapter. The public
 * viewPagePosition field keeps the last selected category page, so a rebind reopens the pager on
 * that same page.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.bean.HomeHeadBean;
import com.galnoza.roulian.utils.DensityUtil;
import com.galnoza.roulian.view.CategoryPagerAdapter;
import com.galnoza.roulian.view.MoreActivity;
import com.galnoza.roulian.view.fragment.NewHomeFragment;
import com.galnoza.roulian.view.newadapter.HomeAreaAdapter;
import com.galnoza.roulian.widget.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import pl.droidsonroids.gif.GifImageView;

/**
 * 首页-第一层适配器(商品推荐之上的)
 */
public class HomeAdapterNewTop extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //--------------属性-----------------------
    protected Transformation<Bitmap> transformCircle, transformAll, transformTop;
    /**
     * One dp in pixels, computed once in the constructor and used as the unit for the 6dp corner
     * radius, e.g. 6 * 3 = 18px at density 3.
     */
    private int dp1 = 0;
    private Context context;
    /**
     * Receives the banner and featured-goods work; onBindViewHolder checks it for null before
     * those two calls.
     */
    private NewHomeFragment homeFragment;
    /**
     * Holds all header data and is fixed at construction, so each rebind reads the current fields
     * of this same object.
     */
    private HomeHeadBean homeHeadBean;

    /**
     * The context is read from the fragment once, here, and is later used for resources and for
     * starting MoreActivity.
     */
    public HomeAdapterNewTop(NewHomeFragment fragment, HomeHeadBean homeHeadBean) {
        homeFragment = fragment;
        context = fragment.getContext();
        this.homeHeadBean = homeHeadBean;

        dp1 = DensityUtil.dip2px(context, 1);

        //四个圆角效果
        transformAll = new MultiTransformation<>(new RoundedCornersTransformation(dp1 * 6, 0, RoundedCornersTransformation.CornerType.ALL));

        // 裁剪成圆形
        transformCircle = new MultiTransformation<>(new CropCircleTransformation());

        //上边的圆角
        transformTop = new MultiTransformation<>(new RoundedCornersTransformation(dp1 * 6, 0, RoundedCornersTransformation.CornerType.TOP));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored and item_home2 is always inflated.
        View header1 = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home2, parent, false);
        return new HeaderViewHolder(header1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a HeaderViewHolder.
        HeaderViewHolder currentHolder = (HeaderViewHolder) holder;
        //显示轮播图
        if(homeHeadBean.gifBean !=null && !TextUtils.isEmpty(homeHeadBean.gifBean.getImageUrl())){
            currentHolder.jifenImage.setVisibility(View.VISIBLE);
            // The banner stays visible but empty if there is no fragment to load it.
            if (homeFragment != null)
                homeFragment.setGifBannerView(currentHolder.jifenImage,homeHeadBean.gifBean);
        }else{
            currentHolder.jifenImage.setVisibility(View.GONE);
        }
        //获取分类数据
        if (homeHeadBean.cateDatas != null && !homeHeadBean.cateDatas.isEmpty()) {
            //动态计算ViewPager2高度
            int totalItems = homeHeadBean.cateDatas.size();
            // Pages hold ten categories, matching the page size used in setupViewPager.
            int itemsPerPage = 10;
            // Ceiling division: for 23 items, (23 + 9) / 10 = 3 pages.
            int totalPages = (totalItems + itemsPerPage - 1) / itemsPerPage;
            //如果2页以上的 或 一页但是数量大于5 为2行布局，否则是一行
            int height = context.getResources().getDimensionPixelSize(totalPages > 1 ? R.dimen.dp_198 : (homeHeadBean.cateDatas.size() > 5 ? R.dimen.dp_186 : R.dimen.dp_93));
            // The container height is fixed before the pager is filled: 12 items give 2 pages and
            // dp_198, 7 items on one page give dp_186, and 4 items give dp_93. Capping at 30 in
            // setupViewPager still leaves more than one page, so the choice made here stays valid.
            LinearLayout container = currentHolder.itemView.findViewById(R.id.viewPagerContainer);
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.height = height;
            container.setLayoutParams(layoutParams);
            //设置ViewPager
            setupViewPager(currentHolder.categoryViewPager, homeHeadBean.cateDatas, currentHolder.vp2Indicator);
            // The container is made visible only after the pager and indicator have been set up.
            currentHolder.viewPagerContainer.setVisibility(View.VISIBLE);
        } else {
            currentHolder.viewPagerContainer.setVisibility(View.GONE);
        }

        //精品推荐
        if (homeHeadBean.collectDatas == null || homeHeadBean.collectDatas.size() <= 0) {
            // With no featured goods, the whole featured-goods block is hidden, including its more
            // button.
            currentHolder.collectP.setVisibility(View.GONE);
        } else {
            RecyclerView collectRV = currentHolder.collectRV;
            currentHolder.collectP.setVisibility(View.VISIBLE);
            if (homeFragment != null)
                homeFragment.setCollect(collectRV, homeHeadBean.collectDatas);
            // The listener is set again on every bind and opens MoreActivity with argument 1.
            currentHolder.collectMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MoreActivity.startSelf(context, 1);
                }
            });
        }
        //爆款活动
        if (homeHeadBean == null || homeHeadBean.hotAreaBean == null || homeHeadBean.hotAreaBean.getData() == null || homeHeadBean.hotAreaBean.getData().isEmpty()) {
            currentHolder.customAreaP.setVisibility(View.GONE);
        } else {
            currentHolder.customAreaP.setVisibility(View.VISIBLE);
            // A new layout manager and HomeAreaAdapter are created on each bind, and
            // setNewInstance hands the hot-area list to that adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(homeFragment.getContext());
            currentHolder.customAreaP.setLayoutManager(layoutManager);
            HomeAreaAdapter adapter = new HomeAreaAdapter();
            currentHolder.customAreaP.setAdapter(adapter);
            adapter.setNewInstance(homeHeadBean.hotAreaBean.getData());
        }
    }

    //设置页面Adapter
    private void setupViewPager(ViewPager2 viewPager, List<FirstCategoryBean.Data> categories, IndicatorView vp2Indicator) {
        // Each page is a subList view over categories, so the pages share storage with the list in
        // the bean.
        List<List<FirstCategoryBean.Data>> pages = new ArrayList<>();
        // At most 30 categories are kept, which is three pages of ten.
        if (categories.size() > 30)
            categories = categories.subList(0, 30);
        // The indicator is shown only when there is more than one page, that is, more than ten
        // categories.
        if (categories.size() > 10){
            vp2Indicator.setVisibility(View.VISIBLE);
        }else{
            vp2Indicator.setVisibility(View.GONE);
        }
        int pageCount = (categories.size() + 10 - 1) / 10;
        // For 25 categories this produces the ranges [0,10), [10,20) and [20,25).
        for (int i = 0; i < categories.size(); i += 10) {
            int end = Math.min(i + 10, categories.size());
            pages.add(categories.subList(i, end));
        }
        viewPager.setAdapter(new CategoryPagerAdapter(context, pages, homeFragment));
        // Restores the page saved in viewPagePosition without animating to it; false turns off the
        // smooth scroll.
        viewPager.setCurrentItem(viewPagePosition, false);
        vp2Indicator.setIndicatorItemCount(pageCount);
        // Keeps the indicator and viewPagePosition in step with swipes, so the next bind can
        // restore the page.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                vp2Indicator.setCurrentSelectedPosition(position);
                // Redraws the indicator so the newly selected dot appears.
                vp2Indicator.postInvalidate();
                viewPagePosition = position;
            }
        });
    }


    @Override
    public int getItemCount() {
        // The adapter always has exactly one row, the header.
        return 1;
    }

    //viewPager2当前的滑动页
    public int viewPagePosition =  0;

    /**
     * Looks up each view of item_home2 once, when the holder is created, so binds reuse the
     * references.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        GifImageView jifenImage;
        ViewPager2 categoryViewPager;
        LinearLayout viewPagerContainer;
        IndicatorView vp2Indicator;
        RecyclerView categoryRV, collectRV, customAreaP;
        TextView collectMore;
        FrameLayout collectP;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            jifenImage = itemView.findViewById(R.id.jifen_image);
            categoryViewPager = itemView.findViewById(R.id.categoryViewPager);
            viewPagerContainer = itemView.findViewById(R.id.viewPagerContainer);
            vp2Indicator = itemView.findViewById(R.id.vp2_indicator);
            categoryRV = itemView.findViewById(R.id.categoryRV);
            customAreaP = itemView.findViewById(R.id.customAreaP);
            collectP = itemView.findViewById(R.id.collectP);
            collectRV = itemView.findViewById(R.id.collectRV);
            collectMore = itemView.findViewById(R.id.collectMore);
        }
    }

    //--------------常量切换-----------------------
    //精品
    public static final String forSale = "1";
    //热销
    public static final String hot = "2";
    //新品
    public static final String newest = "3";
    //收藏
    public static final int s_collect = 0;
}
