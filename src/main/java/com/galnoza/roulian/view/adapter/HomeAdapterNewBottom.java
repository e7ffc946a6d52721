/*
 * Feeds a two-column staggered RecyclerView with goods cards, followed by one footer row that
 * reports when no more pages remain. The fragment passes the first page to the constructor and
 * later pages to addData or setList. A page with fewer than 20 items clears isLoading, and the
 * next footer bind then shows the end text and calls the fragment's noMore. Each card shows the
 * image, name, prices, stock status, tags and cart count, and sends taps back to the fragment to
 * open the add-to-cart dialog or the detail page.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.CalGoodsNameBean;
import com.galnoza.roulian.bean.GoodsItemsBean;
import com.galnoza.roulian.helper.GlideRequestOptionHelper;
import com.galnoza.roulian.helper.GalnoZaHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.utils.AppUtil;
import com.galnoza.roulian.utils.DensityUtil;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.view.fragment.NewHomeFragment;
import com.youth.banner.Banner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import pl.droidsonroids.gif.GifImageView;

/**
 * Adapter positions 0 to list.size()-1 are goods cards and position list.size() is always the
 * footer, so getItemCount is one more than the data size.
 */
public class HomeAdapterNewBottom extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; LEFT and RIGHT both use the goods card layout
     * and differ only in name, while BOTTOM is the footer.
     */
    private static final int LEFT_TYPE = 1;
    private static final int RIGHT_TYPE = 2;
    private static final int BOTTOM_TYPE = 3;
    /**
     * Values of recommendTypeId that onBindViewHolder matches to choose a tag drawable; any other
     * value hides the tag.
     */
    public static final String forSale = "1";
    public static final String hot = "2";
    public static final String newest = "3";
    private Context context;
    private List<GoodsItemsBean.Item> list = new ArrayList<>();
    /**
     * Holds whatever the constructor assigns to it.
     */
    private int type = s_collect;
    public static final int s_collect = 0;
    public static final int s_recom = 1;
    /**
     * Glide bitmap transforms built once in the constructor so every bind reuses the same
     * instances; the goods image uses transformTop.
     */
    protected Transformation<Bitmap> transformAll;
    protected Transformation<Bitmap> transformTop;
    protected Transformation<Bitmap> transformCircle;
    /**
     * Pixel size of 1dp on this device, used as a multiplier for margins and corner radii; at
     * density 3 it is 3, so the 6dp radius becomes 18px.
     */
    private int dp1 = 0;
    /**
     * True while the last page received had at least 20 items, meaning more may follow; the footer
     * reads it on bind to decide whether to show the end text.
     */
    private boolean isLoading = false;
    private List<String> bannerList;
    /**
     * The owning fragment receives cart and detail callbacks and noMore, and collects view heights
     * in heightList.
     */
    private NewHomeFragment homeFragment;

    /**
     * The items list must be non-null, since size() is read right away.
     */
    public HomeAdapterNewBottom(NewHomeFragment fragment, List<GoodsItemsBean.Item> items) {
        this.homeFragment = fragment;
        context = fragment.getContext();
        // Stores the caller's list object itself, so later appends in addData also change the
        // fragment's list.
        list = items;
        // A first page of exactly 20 items leaves isLoading true, while 12 items sets it false so
        // the footer shows the end state.
        if (list.size() < 20) {
            isLoading = false;
        } else {
            isLoading = true;
        }
        // Works out the 1dp pixel size before the transforms below, because their radii are built
        // from it.
        dp1 = DensityUtil.dip2px(context, 1);
        transformAll = new MultiTransformation<>(new RoundedCornersTransformation(dp1 * 6, 0, RoundedCornersTransformation.CornerType.ALL));
        transformCircle = new MultiTransformation<>(new CropCircleTransformation());
        transformTop = new MultiTransformation<>(new RoundedCornersTransformation(dp1 * 6, 0, RoundedCornersTransformation.CornerType.TOP));
        this.type = type;
    }

    /**
     * Appends a further page and redraws everything; null or empty input is ignored and leaves
     * isLoading unchanged.
     */
    public void addData(List<GoodsItemsBean.Item> itemList) {
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        // Only a short page turns loading off; nothing here turns it back on, so once the end is
        // reached it stays reached for this adapter.
        if (itemList.size() < 20) {
            isLoading = false;
        }
        list.addAll(itemList);
        // A full refresh also rebinds the footer, which is how its end state appears after a short
        // page.
        notifyDataSetChanged();

    }

    /**
     * Same behaviour as addData: it appends to the existing list and does not replace it.
     */
    public void setList(List<GoodsItemsBean.Item> itemList) {
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        if (itemList.size() < 20) {
            isLoading = false;
        }
        list.addAll(itemList);
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The variable called position actually holds the view type code, not the adapter
        // position.
        int position = holder.getItemViewType();

        // Only takes effect under a StaggeredGridLayoutManager; with any other layout manager the
        // margins here are left alone.
        if (position == BOTTOM_TYPE) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                // Full span makes the footer stretch across both columns instead of sitting in one
                // of them.
                lp.setFullSpan(true);
                // Bottom margin is 40 raw pixels, not scaled by dp1, unlike the 4dp side margins
                // given to goods cards.
                lp.bottomMargin = 40;
                lp.leftMargin = 0;
                lp.rightMargin = 0;
                holder.itemView.setLayoutParams(lp);
            }
        } else if (position == LEFT_TYPE) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
                // Left and right cards get the same 4dp side margins, so the two columns are
                // spaced the same way.
                layoutParams.leftMargin = dp1 * 4;
                layoutParams.rightMargin = dp1 * 4;
                holder.itemView.setLayoutParams(layoutParams);
            }
        } else if (position == RIGHT_TYPE) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
                layoutParams.leftMargin = dp1 * 4;
                layoutParams.rightMargin = dp1 * 4;
                holder.itemView.setLayoutParams(layoutParams);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View headerView = null;
        if (viewType == BOTTOM_TYPE) {
            headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_bottom, parent, false);
            return new BottomViewHolder(headerView);
        } else {
            headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_list_collect_new, parent, false);
            // Appends the height the inflated card reports at creation time to the fragment's
            // heightList, once for each new card holder.
            homeFragment.heightList.add(headerView.getHeight());
            return new ItemViewHolder(headerView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Works out the type from the position again rather than reading it from the holder; the
        // two agree because both come from getItemViewType.
        int viewType = getItemViewType(position);
        if (viewType == BOTTOM_TYPE) {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            // The loading row is hidden in both branches; the only difference is whether the end
            // text shows.
            if (isLoading) {
                bottomViewHolder.llLoading.setVisibility(View.GONE);
                bottomViewHolder.tvLoadingEnd.setVisibility(View.GONE);
            } else {
                bottomViewHolder.llLoading.setVisibility(View.GONE);
                bottomViewHolder.tvLoadingEnd.setVisibility(View.VISIBLE);
                // Tells the fragment that paging has ended, each time the footer is bound while
                // isLoading is false.
                homeFragment.noMore();
            }
        } else {
            // Guard for a card position that is no longer inside the list.
            if (position >= list.size()) {
                return;
            }
            GoodsItemsBean.Item data = list.get(position);
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            //商品图片
            String imgUrl = data.getDefaultImage();
            // Loads the image with 6dp rounding on the top corners only, through transformTop.
            GlideRequestOptionHelper.bindUrl(viewHolder.goodsPic, imgUrl, context, 2, null, transformTop);
            // Brings together the promotion title, name, brand and spec so
            // GalnoZaHelper.setGoodsName can build the shown name.
            CalGoodsNameBean calGoodsNameBean = new CalGoodsNameBean();
            calGoodsNameBean.setSalesPromotionTitle(data.getSalesPromotionTitle());
            calGoodsNameBean.setName(data.getName());
            calGoodsNameBean.setBrandName(data.getBrandName());
            calGoodsNameBean.setSpecDesc(data.getSpecDesc());
            TextView goodsName = viewHolder.goodsName;
            TextView goodsDesc = viewHolder.goodsDesc;
            TextView nowPrice = viewHolder.nowPrice;
            TextView price = viewHolder.price;
            TextView unit = viewHolder.unit;
            TextView saleTag = viewHolder.saleTag;
            TextView preSaleTag = viewHolder.preSaleTag;
            ImageView saleOver = viewHolder.saleOver;
            ImageView noSale = viewHolder.noSale;
            View itemB = viewHolder.itemB;
            RelativeLayout rlSaleStatus = viewHolder.rlSaleStatus;
            LinearLayout llBtmCar = viewHolder.llBtmCar;
            TextView tvSaleNum = viewHolder.tvSaleNum;

            GalnoZaHelper.setGoodsName(goodsName, calGoodsNameBean);

            // Both prices go through StringUtil.wipeDouble before being shown and compared.
            String partPr = StringUtil.wipeDouble(data.getPreferentialPrice());
            String fullPr = StringUtil.wipeDouble(data.getPrice());
            nowPrice.setText(partPr);
            // Replaces the paint flags with anti-aliasing, hinting and strike-through, so the full
            // price always shows crossed out.
            price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.HINTING_ON | Paint.STRIKE_THRU_TEXT_FLAG);
            price.setText("￥" + fullPr);
            unit.setText("/" + data.getDeputyUnit());

            // A null preferential price hides the struck-through full price, and the stock, tag,
            // pre-sale and click setup below still runs for this item.
            // 优惠价低于原价时显示划线价
            if (partPr == null) {
                price.setVisibility(View.GONE);
            } else if (new BigDecimal(partPr).compareTo(new BigDecimal(fullPr)) < 0) {
                // For example, a preferential price of 8.5 against a full price of 10 compares
                // below zero, so the crossed-out 10 is shown; equal prices hide it. A non-null
                // partPr and fullPr must both parse as BigDecimal, or the constructor throws
                // NumberFormatException.
                price.setVisibility(View.VISIBLE);
            } else {
                price.setVisibility(View.GONE);
            }


            // Reset both overlays first, because a recycled holder may still show the previous
            // item's state.
            saleOver.setVisibility(View.GONE);
            noSale.setVisibility(View.GONE);
            //商品库存数量为0
            if ("0".equals(StringUtil.wipeDouble(data.getAvailableStock()))) {
                // A stock of 0 is checked before availability, so an item that is both out of
                // stock and off sale shows the sold-out image.
                saleOver.setVisibility(View.VISIBLE);
                noSale.setVisibility(View.GONE);
                rlSaleStatus.setVisibility(View.VISIBLE);
            }//下架
            else if ("0".equals(StringUtil.wipeDouble(data.getAvailable()))) {
                saleOver.setVisibility(View.GONE);
                noSale.setVisibility(View.VISIBLE);
                rlSaleStatus.setVisibility(View.VISIBLE);
            } else {
                rlSaleStatus.setVisibility(View.GONE);
            }
            // The switch needs a non-null recommendTypeId, because a switch on a null String
            // throws NullPointerException.
            switch (data.getRecommendTypeId()) {
                case forSale://特卖
                    saleTag.setVisibility(View.VISIBLE);
                    saleTag.setBackgroundResource(R.drawable.icon_sale_tag1);
                    saleTag.setText("");
                    break;
                case hot://热销
                    saleTag.setVisibility(View.VISIBLE);
                    saleTag.setBackgroundResource(R.drawable.icon_sale_tag2);
                    saleTag.setText("");
                    break;
                case newest://新品
                    saleTag.setVisibility(View.VISIBLE);
                    saleTag.setBackgroundResource(R.drawable.icon_sale_tag3);
                    saleTag.setText("");
                    break;
                default://无标签
                    saleTag.setVisibility(View.GONE);
                    break;
            }

            // A non-null presell rule shows the pre-sale tag at a fixed 30dp height.
            if (data.getGoodsRulePresellDTO() == null) {
                preSaleTag.setVisibility(View.GONE);
            } else {
                preSaleTag.setVisibility(View.VISIBLE);
                // The cast needs preSaleTag's parent in the layout to be a FrameLayout.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) preSaleTag.getLayoutParams();
                lp.height = AppUtil.dp2px(context, 30);
                preSaleTag.setLayoutParams(lp);
                preSaleTag.setBackgroundResource(R.drawable.icon_sale_tag4);
                preSaleTag.setText("");
            }

            View car = viewHolder.car;
            // Each click listener captures this bind's data and rlSaleStatus, so a tap acts on the
            // item last bound to this holder.
            car.setTag(data);
            car.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // When the sold-out or off-sale overlay is visible, taps on the cart icon do
                    // nothing.
                    if (rlSaleStatus.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    homeFragment.showAddCarDialog(data);
                }
            });


            itemB.setTag(data);
            itemB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rlSaleStatus.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // After wipeDouble the id must be a plain integer string, or Long.valueOf
                    // throws NumberFormatException.
                    String spuId = StringUtil.wipeDouble(data.getId());
                    long longSpuId = Long.valueOf(spuId);
                    homeFragment.goGoodsDetail(longSpuId);
                }
            });


            View viewCar = viewHolder.viewCar;
            viewCar.setTag(data);
            // The bottom cart bar opens the same add-to-cart dialog as the small cart icon and is
            // blocked by the same overlay.
            viewCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rlSaleStatus.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    homeFragment.showAddCarDialog(data);
                }
            });

            //起售数量大于1
            if (!TextUtils.isEmpty(data.getMinSaleNum()) && Integer.valueOf(StringUtil.wipeDouble(data.getMinSaleNum())) > 1) {
                // A minimum order above 1 switches to the bottom cart bar, whose caption reads,
                // for example, "6箱起售" for a minimum of 6 and a deputy unit of 箱; the small cart
                // icon is hidden.
                llBtmCar.setVisibility(View.VISIBLE);
                viewCar.setVisibility(View.VISIBLE);
                tvSaleNum.setText(Integer.valueOf(StringUtil.wipeDouble(data.getMinSaleNum())) + data.getDeputyUnit() + "起售");
                car.setVisibility(View.GONE);

                //获取购物车数量
                //如果是智慧供应链的商家
                if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                    // Only merchants whose smartSupplyChain flag equals 1 get a count badge;
                    // otherwise both badges are hidden.
                    if (data.getmTotalSpuNum() > 0) {
                        viewHolder.carNum.setVisibility(View.GONE);
                        viewHolder.carNum2.setVisibility(View.VISIBLE);
                        //设置显示的数字
                        if (data.getmTotalSpuNum() > 999) {
                            // Counts above 999 are capped in the text, so 1000 shows "999+" while
                            // 42 shows "42".
                            viewHolder.carNum2.setText("999+");
                        } else {
                            viewHolder.carNum2.setText("" + data.getmTotalSpuNum());
                        }
                    } else {
                        viewHolder.carNum.setVisibility(View.GONE);
                        viewHolder.carNum2.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.carNum.setVisibility(View.GONE);
                    viewHolder.carNum2.setVisibility(View.GONE);
                }

            } else {
                // Minimum order of 1 or less, or none given: the small cart icon shows and its
                // badge is carNum, not carNum2.
                llBtmCar.setVisibility(View.GONE);
                viewCar.setVisibility(View.GONE);
                car.setVisibility(View.VISIBLE);

                //获取购物车数量
                //如果是智慧供应链的商家
                if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
                    // Same rule as the other branch, but the count goes to carNum; a count of 0
                    // hides both badges.
                    if (data.getmTotalSpuNum() > 0) {
                        viewHolder.carNum.setVisibility(View.VISIBLE);
                        viewHolder.carNum2.setVisibility(View.GONE);
                        //设置显示的数字
                        if (data.getmTotalSpuNum() > 999) {
                            viewHolder.carNum.setText("999+");
                        } else {
                            viewHolder.carNum.setText("" + data.getmTotalSpuNum());
                        }
                    } else {
                        viewHolder.carNum.setVisibility(View.GONE);
                        viewHolder.carNum2.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.carNum.setVisibility(View.GONE);
                    viewHolder.carNum2.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items, position 5 is the footer; positions 1 and 3 are LEFT and positions 0, 2
        // and 4 are RIGHT.
        if (position == list.size()) {
            return BOTTOM_TYPE;
        }
        if (position % 2 == 1) {
            return LEFT_TYPE;
        }
        return RIGHT_TYPE;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still shows one row.
        return list.size() + 1;
    }

    /**
     * Looks up every card view once at creation so that binding only sets values and listeners.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsPic;
        TextView goodsName;
        TextView goodsDesc;
        TextView nowPrice;
        TextView price;
        TextView unit;
        TextView saleTag;
        TextView preSaleTag;
        ImageView saleOver;
        ImageView noSale;
        View itemB;
        View car;
        RelativeLayout rlSaleStatus;
        LinearLayout llBtmCar;
        View viewCar;
        TextView carNum;
        TextView carNum2;
        TextView tvSaleNum;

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
            // The clickable card body field itemB is bound to the view id itemP.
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
     * Footer row with a loading indicator and an end-of-list text, and onBindViewHolder toggles
     * the two.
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
     * Holds banner, category, custom area, recommendation and collection views found by id in
     * whatever layout it is built from.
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

}
