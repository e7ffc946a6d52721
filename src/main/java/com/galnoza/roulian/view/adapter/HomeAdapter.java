/*
 * Drives a RecyclerView home screen made of one header, a run of goods cards, a footer and, for
 * short lists, blank placeholder rows. Positions map as follows: 0 is the header, 1 through
 * list.size() are goods (list index = position - 1, odd positions LEFT_TYPE, even RIGHT_TYPE),
 * list.size() + 1 is the footer, and anything after that is a placeholder. The header passes its
 * banner, GIF, category and collection views to the owning HomeFragment to fill. Goods cards call
 * back into the same fragment for the add-to-cart dialog and the detail page. Paging state lives
 * in isLoading: the constructor, addData and setList set it from batch sizes of 20, and the footer
 * reads it to decide whether to show the end text.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.CalGoodsNameBean;
import com.galnoza.roulian.bean.GoodsItemsBean;
import com.galnoza.roulian.bean.HomeHeadBean;
import com.galnoza.roulian.helper.GlideRequestOptionHelper;
import com.galnoza.roulian.helper.GalnoZaHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.utils.AppUtil;
import com.galnoza.roulian.utils.CommonUtils;
import com.galnoza.roulian.utils.DensityUtil;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.view.MoreActivity;
import com.galnoza.roulian.view.fragment.HomeFragment;
import com.galnoza.roulian.view.newadapter.HomeAreaAdapter;
import com.galnoza.roulian.view.newadapter.RecomRecyclerViewAdapter;
import com.youth.banner.Banner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import pl.droidsonroids.gif.GifImageView;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for position 0, the full-width header built from homeHeadBean.
     */
    private static final int HEAD_TYPE = 0;

    /**
     * View type for goods at odd positions 1, 3, 5…, which show list indexes 0, 2, 4….
     */
    private static final int LEFT_TYPE = 1;

    /**
     * View type for goods at even positions from 2 upward, showing list indexes 1, 3, 5….
     */
    private static final int RIGHT_TYPE = 2;

    /**
     * View type for position list.size() + 1, the paging footer.
     */
    private static final int BOTTOM_TYPE = 3;
    /**
     * Returned for every position past the footer; getItemCount adds two such rows for an empty
     * list and one for 1 to 3 goods.
     */
    private static final int TYPE_PLACEHOLDER = 4; // 占位项类型

    /**
     * The constructor keeps the caller's list object itself, so addData appends into that same
     * list until setList swaps in a different one.
     */
    private List<GoodsItemsBean.Item> list = new ArrayList<>();
    private HomeFragment homeFragment;
    private Context context;

    private HomeHeadBean homeHeadBean;

    /**
     * Holds s_collect or s_recom; the recommend-type sale tag is set on goods cards only when this
     * is not s_collect.
     */
    private int type = 0;

    public static final int s_collect = 0;
    public static final int s_recom = 1;

    private int placeholderCount; // 跟踪需要的占位视图数量


    /**
     * The fragment supplies the Context and receives callbacks; i selects the s_collect or s_recom
     * display mode.
     */
    public HomeAdapter(HomeFragment homeFragment, List<GoodsItemsBean.Item> list, HomeHeadBean homeHeadBean, int i) {
        this.homeFragment = homeFragment;
        context = homeFragment.getContext();
        this.list = list;
        // A first batch of 20 or more counts as a full page, so more may follow; under 20 means
        // the end was already reached.
        if (list.size() < 20) {
            isLoading = false;
        } else {
            isLoading = true;
        }
        // 初始化占位项数量
        placeholderCount = getItemCount() < 6 ? 6 - getItemCount() : 0;
        this.homeHeadBean = homeHeadBean;
        // Pixel size of 1dp. It must be set before the transformations below, which round corners
        // by dp1 * 6, that is 6dp.
        dp1 = DensityUtil.dip2px(context, 1.0F);

        // Rounds all four corners by 6dp.
        transformAll = new MultiTransformation<>(
                new RoundedCornersTransformation(dp1 * 6, 0, RoundedCornersTransformation.CornerType.ALL)
        );

        transformCircle = new MultiTransformation<>(
                new CropCircleTransformation()
        );

        // Rounds only the top two corners; goods card images use this one.
        transformTop = new MultiTransformation<>(
                new RoundedCornersTransformation(dp1 * 6, 0, RoundedCornersTransformation.CornerType.TOP)
        );

        this.type = i;
    }

    protected Transformation<Bitmap> transformAll;

    protected Transformation<Bitmap> transformCircle;
    protected Transformation<Bitmap> transformTop;

    /**
     * Field initializers run before the constructor body even though these fields are declared
     * after it, so this 0 never overwrites the value the constructor computes.
     */
    private int dp1 = 0;

    /**
     * Appends a further page. A null or empty batch changes nothing. A batch under 20 marks the
     * end, while a full batch leaves isLoading as it was.
     */
    public void addData(List<GoodsItemsBean.Item> items) {
        if (items == null || items.isEmpty()) return;
        if (items.size() < 20) {
            isLoading = false;
        }
        list.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list and infers paging from growth: old size 20 and new size 40 give d =
     * 20, so more may follow. Any other difference, including a shrink, marks the end. items must
     * be non-null.
     */
    public void setList(List<GoodsItemsBean.Item> items) {
        int d = items.size() - list.size();
        if (d == 20) {
            isLoading = true;
        } else {
            isLoading = false;
        }

        list = items;
        // 计算 placeholderCount
        placeholderCount = getItemCount() < 6 ? 6 - getItemCount() : 0;
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        switch (holder.getItemViewType()) {
            case HEAD_TYPE:
            case BOTTOM_TYPE:
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams1 = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    // Header and footer span every column; the 40 bottom margin is in raw pixels
                    // and is not dp-scaled.
                    layoutParams1.setFullSpan(true);//设置占满一整行
                    layoutParams1.bottomMargin = 40;
                    layoutParams1.leftMargin = 0;
                    layoutParams1.rightMargin = 0;
                    holder.itemView.setLayoutParams(layoutParams1);
                }
                break;
            case LEFT_TYPE:
                ViewGroup.LayoutParams layoutParams2 = holder.itemView.getLayoutParams();
                if (layoutParams2 instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams1 = (StaggeredGridLayoutManager.LayoutParams) layoutParams2;
                    // Each goods card gets 4dp on both sides, so cards in neighbouring columns sit
                    // 8dp apart.
                    layoutParams1.leftMargin = dp1 * 4;
                    layoutParams1.rightMargin = dp1 * 4;
                    holder.itemView.setLayoutParams(layoutParams1);
                }
                break;

            case RIGHT_TYPE:
                ViewGroup.LayoutParams layoutParams3 = holder.itemView.getLayoutParams();
                if (layoutParams3 instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams1 = (StaggeredGridLayoutManager.LayoutParams) layoutParams3;
                    // Same 4dp side margins as LEFT_TYPE.
                    layoutParams1.leftMargin = dp1 * 4;
                    layoutParams1.rightMargin = dp1 * 4;
                    holder.itemView.setLayoutParams(layoutParams1);
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEAD_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
            HeaderViewHolder headHolder = new HeaderViewHolder(view);
            return headHolder;
        } else if (viewType == BOTTOM_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_bottom, parent, false);
            BottomViewHolder bottomViewHolder = new BottomViewHolder(view);
            return bottomViewHolder;
        }else if(viewType == TYPE_PLACEHOLDER) {
            // A bare View sized by a minimum height. With no goods, each of the two placeholders
            // takes screen height minus 37dp (for example 2000px minus 111px at 3x density gives
            // 1889px). With one to three goods, the single placeholder takes half of that, so
            // short lists still fill the screen below the footer.
            View view = new View(parent.getContext());
            // 根据列表数量和屏幕高度设置占位项的高度
           if (list.size()<1){
               view.setMinimumHeight(CommonUtils.getScreenHeight(parent.getContext())- CommonUtils.dp2px(parent.getContext(),37));
           }else if (list.size()<=3){
               view.setMinimumHeight((CommonUtils.getScreenHeight(parent.getContext())- CommonUtils.dp2px(parent.getContext(),37))/2);
           }

            return new PlaceholderViewHolder(view);
        }else{
            // LEFT_TYPE and RIGHT_TYPE both inflate the same goods card layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_list_collect, parent, false);
            // The height is read straight after inflation, before any measure or layout pass has
            // run on the view.
            homeFragment.heightList.add(view.getHeight());
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);

            return itemViewHolder;
        }


    }


    // 占位项 ViewHolder
    public static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == HEAD_TYPE) {
            HeaderViewHolder headHolder = (HeaderViewHolder) holder;

            // homeHeadBean must be non-null here, since its fields are read without a check.
            final List<String> urls = homeHeadBean.urls;
            if (urls != null && urls.size() > 0) {
                Banner xBanner = headHolder.banner;

                headHolder.bannerP.setVisibility(View.VISIBLE);

                if (homeFragment != null) {
                    // Compares list identity, not contents. setBannerView runs only when a
                    // different list object arrives, so rebinding the header with the same list
                    // leaves the running banner untouched.
                    if (bannerList != urls) {
                        bannerList = urls;
                        homeFragment.setBannerView(xBanner, urls);
                    }
                }
            } else {
                headHolder.bannerP.setVisibility(View.GONE);
            }

            if(homeHeadBean.gifBean != null && !TextUtils.isEmpty(homeHeadBean.gifBean.getImageUrl())){
                headHolder.jifenImage.setVisibility(View.VISIBLE);
                if (homeFragment != null) {
                    homeFragment.setGifBannerView(headHolder.jifenImage, homeHeadBean.gifBean);
                }
            } else {
                headHolder.jifenImage.setVisibility(View.GONE);
            }

            if (homeHeadBean.cateDatas != null && homeHeadBean.cateDatas.size() > 0) {
                RecyclerView categoryRV = headHolder.categoryRV;
                if (homeFragment != null) {
                    homeFragment.setModuleView(categoryRV, homeHeadBean.cateDatas);
                }
                headHolder.categoryRV.setVisibility(View.VISIBLE);
            } else {
                headHolder.categoryRV.setVisibility(View.GONE);
            }


            //收藏
            if (homeHeadBean.collectDatas != null && homeHeadBean.collectDatas.size() > 0) {
                RecyclerView collectRV = headHolder.collectRV;
                //设置显示
                headHolder.collectP.setVisibility(View.VISIBLE);

                if (homeFragment != null) {
                    homeFragment.setCollect(collectRV, homeHeadBean.collectDatas);
                }
                // Opens MoreActivity with 1; the listener is attached again on every header bind.
                headHolder.collectMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MoreActivity.startSelf(context, 1);
                    }
                });
            } else {

                headHolder.collectP.setVisibility(View.GONE);

            }


            //新的区域模块数据
            if (homeHeadBean != null && !homeHeadBean.moduleListBeans.isEmpty()) {
                headHolder.tvRecomRecyclerView.setVisibility(View.VISIBLE);
                final RecomRecyclerViewAdapter recomAdapter = new RecomRecyclerViewAdapter();
                LinearLayoutManager layoutManager = new LinearLayoutManager(homeFragment.getContext(), LinearLayoutManager.HORIZONTAL, false);
                headHolder.tvRecomRecyclerView.setLayoutManager(layoutManager);
                headHolder.tvRecomRecyclerView.setAdapter(recomAdapter);

                // 使用 moduleId 判断当前选中的模块是否还在列表中，不在则选中第一个
                boolean found = false;
                // Keeps the fragment's selected moduleId if it is still among the new modules;
                // otherwise the first module becomes selected. For example, modules A and B with
                // moduleId C set moduleId to A before the adapter is told which one to highlight.
                for (int i = 0; i < homeHeadBean.moduleListBeans.size(); i++) {
                    if (Objects.equals(homeHeadBean.moduleListBeans.get(i).getId(), homeFragment.moduleId)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    homeFragment.moduleId = homeHeadBean.moduleListBeans.get(0).getId();
                }
                recomAdapter.setPositionString(homeFragment.moduleId);

                recomAdapter.setNewInstance(homeHeadBean.moduleListBeans);

                // A tap highlights the tapped module and scrolls the strip to it. It then asks the
                // fragment to reload goods for that module, passing its position and the
                // fragment's current height.
                recomAdapter.setOnItemClickListener((adapter, view, position1) -> {
                    // 点击切换选中的模块并重新获取列表
                    recomAdapter.setPositionString(homeHeadBean.moduleListBeans.get(position1).getId());
                    recomAdapter.notifyDataSetChanged();

                    headHolder.tvRecomRecyclerView.scrollToPosition(position1);
                    homeFragment.setChongXinHuoQuLieBiao(homeHeadBean.moduleListBeans.get(position1), position1, homeFragment.getHeight());

                });
            } else {
                headHolder.tvRecomRecyclerView.setVisibility(View.GONE);
            }

            //区域热销
            if (homeHeadBean != null && homeHeadBean.hotAreaBean != null && homeHeadBean.hotAreaBean.getData() != null && !homeHeadBean.hotAreaBean.getData().isEmpty()) {
                headHolder.customAreaP.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(homeFragment.getContext());
                headHolder.customAreaP.setLayoutManager(layoutManager);
                final HomeAreaAdapter areaAdapter = new HomeAreaAdapter();
                headHolder.customAreaP.setAdapter(areaAdapter);
                areaAdapter.setNewInstance(homeHeadBean.hotAreaBean.getData());
            } else {
                headHolder.customAreaP.setVisibility(View.GONE);
            }

        } else if (getItemViewType(position) == BOTTOM_TYPE) {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            // While more pages may exist, both loading views stay hidden. Once isLoading is false,
            // the end text shows and the fragment's noMore is called each time the footer binds.
            if (isLoading) {
                bottomViewHolder.llLoading.setVisibility(View.GONE);
                bottomViewHolder.tvLoadingEnd.setVisibility(View.GONE);
            } else {
                bottomViewHolder.llLoading.setVisibility(View.GONE);
                bottomViewHolder.tvLoadingEnd.setVisibility(View.VISIBLE);
                homeFragment.noMore();
            }
        } else if (holder instanceof PlaceholderViewHolder) {
            // 占位项不需要绑定数据
        }

        else {
            // Goods positions run from 1 to list.size(), shifted by one for the header, so
            // position 1 shows list[0].
            if (position > list.size()) return;
            GoodsItemsBean.Item data = list.get(position - 1);

            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The card image uses the top-rounded transformation built in the constructor.
            GlideRequestOptionHelper.bindUrl( itemHolder.goodsPic, data.getDefaultImage(), context, 2, null, transformTop);

            // The displayed title is assembled by GalnoZaHelper from the promotion title, name,
            // brand and spec description.
            CalGoodsNameBean calGoodsNameBean = new CalGoodsNameBean();
            calGoodsNameBean.setSalesPromotionTitle(data.getSalesPromotionTitle());
            calGoodsNameBean.setName(data.getName());
            calGoodsNameBean.setBrandName(data.getBrandName());
            calGoodsNameBean.setSpecDesc(data.getSpecDesc());
            final TextView goodsName = itemHolder.goodsName;
            final TextView goodsDesc = itemHolder.goodsDesc;
            final TextView nowPrice = itemHolder.nowPrice;
            final TextView price = itemHolder.price;
            final TextView unit = itemHolder.unit;
            final TextView saleTag = itemHolder.saleTag;
            final TextView preSaleTag = itemHolder.preSaleTag;
            final ImageView saleOver = itemHolder.saleOver;
            final ImageView noSale = itemHolder.noSale;
            final View itemB = itemHolder.itemB;
            final RelativeLayout rlSaleStatus = itemHolder.rlSaleStatus;
            // 底部箭头和数量
            LinearLayout llBtmCar = itemHolder.llBtmCar;
            TextView tvSaleNum = itemHolder.tvSaleNum;

            GalnoZaHelper.setGoodsName(goodsName, calGoodsNameBean);

            //设置价格
            String show_price = StringUtil.wipeDouble(data.getPreferentialPrice());
            String base_price = StringUtil.wipeDouble(data.getPrice());
            nowPrice.setText(show_price);
            // setFlags replaces all paint flags with strike-through plus anti-aliasing, marking
            // the original price as crossed out.
            price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            price.setText("￥" + base_price);
            unit.setText("/" + data.getDeputyUnit());


            // A null discounted price ends binding here, so the stock status, tags, pre-sale tag
            // and click listeners below are not set for this item.
            if (show_price == null) {

                return;
            }
            // BigDecimal compareTo ignores scale, so "10" and "10.00" count as equal. A price of
            // 8.5 against 10 shows the crossed-out original; 10 against 10 hides it. base_price
            // must parse, or the BigDecimal constructor throws NumberFormatException.
            if (new BigDecimal(show_price).compareTo(new BigDecimal(base_price)) < 0) {
                price.setVisibility(View.VISIBLE);
            } else {
                price.setVisibility(View.GONE);
            }

            //设置仓库状态
            saleOver.setVisibility(View.GONE);
            noSale.setVisibility(View.GONE);
            String stock = StringUtil.wipeDouble(data.getAvailableStock());
            // Checked in order. An availableStock of "0" shows the sold-out mark; otherwise an
            // available of "0" shows the no-stock mark. In either case rlSaleStatus becomes
            // visible, and the click handlers below test that visibility to ignore taps.
            if ("0".equals(stock)) {
                //售罄
                saleOver.setVisibility(View.VISIBLE);
                noSale.setVisibility(View.GONE);
                rlSaleStatus.setVisibility(View.VISIBLE);
            } else {
                stock = StringUtil.wipeDouble(data.getAvailable());
                if ("0".equals(stock)) {
                    saleOver.setVisibility(View.GONE);
                    noSale.setVisibility(View.VISIBLE);
                    rlSaleStatus.setVisibility(View.VISIBLE);
                } else {
                    rlSaleStatus.setVisibility(View.GONE);
                }
            }

            // recommendTypeId must be non-null, since a switch on a null String throws
            // NullPointerException. The case labels are the static final strings at the end of the
            // class, which stay compile-time constants so they can serve here.
            if (type != s_collect) {
                //设置标签
                String recommendTypeId = data.getRecommendTypeId();
                switch (recommendTypeId) {
                    // Each tag is drawn entirely by its background image, so its text is cleared.
                    case newest://新品
                        saleTag.setVisibility(View.VISIBLE);
                        saleTag.setBackgroundResource(R.drawable.icon_sale_tag3);
                        saleTag.setText("");
                        break;
                    case hot://热销
                        saleTag.setVisibility(View.VISIBLE);
                        saleTag.setBackgroundResource(R.drawable.icon_sale_tag2);
                        saleTag.setText("");
                        break;
                    case forSale://特惠
                        saleTag.setVisibility(View.VISIBLE);
                        saleTag.setBackgroundResource(R.drawable.icon_sale_tag1);
                        saleTag.setText("");
                        break;
                    default:
                        saleTag.setVisibility(View.GONE);
                        break;

                }
            }

            //预售标签
            if (data.getGoodsRulePresellDTO() == null) {
                preSaleTag.setVisibility(View.GONE);
            } else {
                preSaleTag.setVisibility(View.VISIBLE);
                // The cast requires preSaleTag's parent to be a FrameLayout; the tag is forced to
                // 30dp tall.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) preSaleTag.getLayoutParams();
                layoutParams.height = AppUtil.dp2px(context, 30.0F);
                preSaleTag.setLayoutParams(layoutParams);
                preSaleTag.setBackgroundResource(R.drawable.icon_sale_tag4);
                preSaleTag.setText("");
            }

            final View car = itemHolder.car;
            // Each clickable view stores the item as its tag, and each listener also captures data
            // directly.
            car.setTag(data);
            car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while a sold-out or no-stock overlay is showing.
                    if (rlSaleStatus.getVisibility() == View.VISIBLE) {
                        return;
                    }

                    homeFragment.showAddCarDialog(data);
                }
            });
            itemB.setTag(data);
            itemB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rlSaleStatus.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // The id must reduce to whole-number text, or Long.valueOf throws
                    // NumberFormatException.
                    String goodsId = StringUtil.wipeDouble(data.getId());
                    long temp = Long.valueOf(goodsId);
                    homeFragment.goGoodsDetail(temp);
                }
            });
            final View viewCar = itemHolder.viewCar;
            viewCar.setTag(data);
            viewCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rlSaleStatus.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    homeFragment.showAddCarDialog(data);
                }
            });

            // 起售数量大于 1 时显示底部起售信息
            String minSaleNumStr = data.getMinSaleNum();
            if (!TextUtils.isEmpty(minSaleNumStr) && Integer.valueOf(StringUtil.wipeDouble(minSaleNumStr)) > 1) {
                llBtmCar.setVisibility(View.VISIBLE);
                tvSaleNum.setText(Integer.valueOf(StringUtil.wipeDouble(minSaleNumStr)) + data.getDeputyUnit() + "起售");// 起售
                car.setVisibility(View.GONE);

                // Cart counts show only for merchants whose getSmartSupplyChain is 1 and only when
                // the item's total is positive. Above 999 the badge is capped, so 1200 shows
                // "999+" and 45 shows "45".
                if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                    if (data.getmTotalSpuNum() > 0) {
                        itemHolder.carNum.setVisibility(View.GONE);
                        itemHolder.carNum2.setVisibility(View.VISIBLE);
                        if (data.getmTotalSpuNum() > 999) {
                            itemHolder.carNum2.setText("999+");
                        } else {
                            itemHolder.carNum2.setText("" + data.getmTotalSpuNum());
                        }

                    } else {
                        itemHolder.carNum.setVisibility(View.GONE);
                        itemHolder.carNum2.setVisibility(View.GONE);
                    }
                } else {
                    itemHolder.carNum.setVisibility(View.GONE);
                    itemHolder.carNum2.setVisibility(View.GONE);
                }
            } else {
                // With a minimum of 1 or none set, the side cart button shows, and its carNum
                // badge carries the count instead of carNum2.
                llBtmCar.setVisibility(View.GONE);
                car.setVisibility(View.VISIBLE);

                if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                    if (data.getmTotalSpuNum() > 0) {
                        itemHolder.carNum.setVisibility(View.VISIBLE);
                        itemHolder.carNum2.setVisibility(View.GONE);
                        if (data.getmTotalSpuNum() > 999) {
                            itemHolder.carNum.setText("999+");
                        } else {
                            itemHolder.carNum.setText("" + data.getmTotalSpuNum());
                        }
                    } else {
                        itemHolder.carNum.setVisibility(View.GONE);
                        itemHolder.carNum2.setVisibility(View.GONE);
                    }
                } else {
                    itemHolder.carNum.setVisibility(View.GONE);
                    itemHolder.carNum2.setVisibility(View.GONE);
                }
            }


        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position > list.size() + 1) {
            return TYPE_PLACEHOLDER;
        } else if (position == 0) {
            return HEAD_TYPE;
        } else if (position == list.size() + 1) {
            return BOTTOM_TYPE;
        } else if (position % 2 == 1) {
            return LEFT_TYPE;
        } else {
            return RIGHT_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        if (list.size() < 1) {
            return list.size() + 2 + 2;
        } else if (list.size() <= 3) {
            return list.size() + 2 + 1;
        } else {
            return list.size() + 2;
        }

    }

    /**
     * Looks up every card view once, at creation; itemB comes from R.id.itemP and is the tap
     * target that opens the detail page.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsPic;//主图
        TextView goodsName;//名称
        TextView goodsDesc;//规格
        TextView nowPrice;//现价
        TextView price;//原价
        TextView unit;//单位
        TextView saleTag;//特惠标签
        ImageView saleOver;//售罄
        ImageView noSale;//无货
        View itemB;
        View car;
        RelativeLayout rlSaleStatus;
        LinearLayout llBtmCar;//底部箭头、数量
        View viewCar;//底部箭头点击
        TextView carNum;//右侧数量
        TextView carNum2;//底部数量
        TextView tvSaleNum;//底部数量
        TextView preSaleTag;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsPic = itemView.findViewById(R.id.goodsPic);
            goodsName = itemView.findViewById(R.id.goodsName);
            goodsDesc = itemView.findViewById(R.id.goodsDesc);
            nowPrice = itemView.findViewById(R.id.nowPrice);
            price = itemView.findViewById(R.id.price);
            unit = itemView.findViewById(R.id.unit);
            saleTag = itemView.findViewById(R.id.saleTag);
            saleOver = itemView.findViewById(R.id.saleOver);
            noSale = itemView.findViewById(R.id.noSale);
            itemB = itemView.findViewById(R.id.itemP);
            car = itemView.findViewById(R.id.car);
            rlSaleStatus = itemView.findViewById(R.id.rl_sale_status);
            llBtmCar = itemView.findViewById(R.id.ll_bottom_car);
            viewCar = itemView.findViewById(R.id.view_car);
            carNum = itemView.findViewById(R.id.carNum);
            carNum2 = itemView.findViewById(R.id.carNum2);
            tvSaleNum = itemView.findViewById(R.id.tv_sale_num);
            preSaleTag = itemView.findViewById(R.id.preSaleTag);
        }
    }

    /**
     * Holds the header sections whose visibility onBindViewHolder switches one by one from
     * homeHeadBean's data.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        View bannerP;
        Banner banner;
        GifImageView jifenImage;

        RecyclerView categoryRV;

        RecyclerView customAreaP;

        RecyclerView tvRecomRecyclerView;
        FrameLayout collectP;
        RecyclerView collectRV;

        TextView collectMore;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerP = itemView.findViewById(R.id.bannerP);
            banner = itemView.findViewById(R.id.banner);
            jifenImage = itemView.findViewById(R.id.jifen_image);
            categoryRV = itemView.findViewById(R.id.categoryRV);

            customAreaP = itemView.findViewById(R.id.customAreaP);

            tvRecomRecyclerView = itemView.findViewById(R.id.tvRecomRecyclerView);

            collectP = itemView.findViewById(R.id.collectP);
            collectRV = itemView.findViewById(R.id.collectRV);

            collectMore = itemView.findViewById(R.id.collectMore);
        }
    }

    /**
     * Footer views; llLoading is set to GONE in both footer branches, and only tvLoadingEnd is
     * toggled.
     */
    class BottomViewHolder extends RecyclerView.ViewHolder {
        TextView tvLoadingEnd;
        LinearLayout llLoading;

        public BottomViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLoadingEnd = itemView.findViewById(R.id.tv_loading_end);
            llLoading = itemView.findViewById(R.id.ll_loading);
        }
    }

    /**
     * True means the last batch was a full 20 items, so more may follow. The footer binding is the
     * reader, and it calls noMore when this is false.
     */
    private boolean isLoading = false;
    /**
     * Last banner URL list handed to the fragment, used by the header's identity check. It starts
     * null, so the first non-empty list always goes through.
     */
    private List<String> bannerList;

    /**
     * Recommend-type ids matched against getRecommendTypeId in the goods card switch.
     */
    public static final String newest = "3";//新品ID
    public static final String hot = "2";//热销ID
    public static final String forSale = "1";//特惠ID
}
