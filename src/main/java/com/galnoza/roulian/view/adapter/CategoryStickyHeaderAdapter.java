/*
 * Lists goods under sticky section headers, each Data entry pairing a section label with one goods
 * item. Rows sharing a label get the same header id, the index of that label's first entry, and
 * the header view shows the label of the bound position. bindData fills price, stock, presale and
 * minimum-sale views and tags the root and cart views with the item, so one shared listener can
 * open the goods detail page or hand the item to ThreeCategoryFragment for the cart.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.CalGoodsNameBean;
import com.galnoza.roulian.bean.GoodsItemsBean;
import com.galnoza.roulian.helper.GlideRequestOptionHelper;
import com.galnoza.roulian.helper.GalnoZaHelper;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.view.GoodsDetailActivity;
import com.galnoza.roulian.view.fragment.ThreeCategoryFragment;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.math.BigDecimal;
import java.util.List;

public class CategoryStickyHeaderAdapter extends BaseRecyclerAdapter<CategoryStickyHeaderAdapter.Data> implements StickyRecyclerHeadersAdapter<BaseViewHolder> {
    private android.view.View.OnClickListener mListener;
    private ThreeCategoryFragment mFragment;

    public CategoryStickyHeaderAdapter(Context context, List<CategoryStickyHeaderAdapter.Data> datas, int layoutId, ThreeCategoryFragment fragment) {
        super(context, datas, layoutId);
        this.mFragment = fragment;
        // Dispatches on the clicked view's id and relies on bindData having set that view's tag to
        // the GoodsItemsBean.Item.
        mListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsItemsBean.Item item = (GoodsItemsBean.Item) v.getTag();

                switch (v.getId()) {
                    case R.id.rootP:

                        String id = item.getId();
                        // Long.valueOf throws NumberFormatException when the item id is null or
                        // not a whole number.
                        GoodsDetailActivity.startSelf(context, Long.valueOf(id));
                        break;

                    case R.id.car:

                        // With no fragment the cart tap does nothing.
                        if (mFragment != null) {
                            mFragment.clickToAddCar(item);
                        }
                        break;
                }
            }
        };
    }


    @Override
    public long getHeaderId(int position) {
        String labelName = datas.get(position).getLabelName();
        if (!TextUtils.isEmpty(labelName)) {
            for (int i = 0; i < datas.size(); i++) {
                if (labelName.equals(datas.get(i).getLabelName())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_three_category_header, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
        TextView categoryName = holder.getView(R.id.categoryName);
        categoryName.setText(datas.get(position).getLabelName());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ImageView goodsPic = holder.getView(R.id.goodsPic);
        TextView goodsName = holder.getView(R.id.goodsName);
        TextView goodsDesc = holder.getView(R.id.goodsDesc);
        TextView price = holder.getView(R.id.price);
        TextView unit = holder.getView(R.id.unit);
        TextView oldPrice = holder.getView(R.id.oldPrice);
        TextView limitTV = holder.getView(R.id.limitText);
        TextView stockTV = holder.getView(R.id.stockTV);
        View car = holder.getView(R.id.car);
        View root = holder.getView(R.id.rootP);
        LinearLayoutCompat ll_yu_layout = holder.getView(R.id.ll_yu_layout);
        TextView tv_yu_info = holder.getView(R.id.tv_yu_info);
        TextView tv_sale_num = holder.getView(R.id.tv_sale_num);
        ImageView defaultImg = holder.getView(R.id.default_img);
        GoodsItemsBean.Item item = datas.get(position).getItem();
        // The minimum-sale line appears only for a minimum above one; a minimum of 3 with deputy
        // unit "box" reads "3box" plus the fixed suffix. Integer.valueOf throws if the value
        // returned by wipeDouble is not a whole number.
        if (!TextUtils.isEmpty(item.getMinSaleNum()) && Integer.valueOf(StringUtil.wipeDouble(item.getMinSaleNum())) > 1) {
            tv_sale_num.setVisibility(View.VISIBLE);
            tv_sale_num.setText(Integer.valueOf(StringUtil.wipeDouble(item.getMinSaleNum())) + item.getDeputyUnit() + "起售");
        } else {
            tv_sale_num.setVisibility(View.GONE);
        }
        // The presale block is shown only when a presale DTO exists, and then carries its shipping
        // description.
        ll_yu_layout.setVisibility(item.getGoodsRulePresellDTO() == null ? View.GONE : View.VISIBLE);
        if (item.getGoodsRulePresellDTO() != null) {
            tv_yu_info.setText(item.getGoodsRulePresellDTO().getSendOutGoodsDesc());
        }
        GlideRequestOptionHelper.bindUrl(goodsPic, item.getDefaultImage(), context, 2, null, transformAll);
        CalGoodsNameBean bean = new CalGoodsNameBean();
        bean.setName(item.getName());
        bean.setSalesPromotionTitle(item.getSalesPromotionTitle());
        bean.setBrandName(item.getBrandName());
        bean.setSpecDesc(item.getSpecDesc());
        GalnoZaHelper.setGoodsName(goodsName, bean);
        //商品广告词
        goodsDesc.setText(item.getSalesPromotionTitle());
        // The promotion title already feeds the computed goods name above, and this separate line
        // is kept hidden.
        goodsDesc.setVisibility(View.GONE);

        String priceStr = StringUtil.wipeDouble(item.getPreferentialPrice());
        price.setText(priceStr);
        unit.setText(item.getDeputyUnit());
        String oldPriceStr = StringUtil.wipeDouble(item.getPrice());
        // Both prices are parsed as BigDecimal, which throws on null or non-numeric strings; the
        // struck-through old price shows only when the offer is strictly lower, so 8 against 10
        // shows "￥10" while 10 against 10 hides it.
        BigDecimal bigPrice = new BigDecimal(priceStr);
        BigDecimal bigOldPrice = new BigDecimal(oldPriceStr);
        if (bigPrice.compareTo(bigOldPrice) < 0) {
            oldPrice.setVisibility(View.VISIBLE);
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            oldPrice.setText("￥" + oldPriceStr);
        } else {
            oldPrice.setVisibility(View.GONE);
        }


        String availableStock = StringUtil.wipeDouble(item.getAvailableStock());
        String notificationNum = StringUtil.wipeDouble(item.getNotificationNum());
        // The stock line shows when stock is non-empty and GalnoZaHelper.isFirstThan returns false
        // for stock against the notification number; its text is set either way.
        if (!TextUtils.isEmpty(availableStock) && !GalnoZaHelper.isFirstThan(availableStock, notificationNum)) {
            stockTV.setVisibility(View.VISIBLE);
        } else {
            stockTV.setVisibility(View.GONE);
        }
        stockTV.setText("库存：" + availableStock);
        //库存为0
        if (TextUtils.equals(availableStock, "0")) {
            defaultImg.setVisibility(View.VISIBLE);
        } else {
            defaultImg.setVisibility(View.GONE);
        }

        String isBuyLimit = StringUtil.wipeDouble(item.getIsBuyLimit());
        String buyLimitNum = StringUtil.wipeDouble(item.getBuyLimitNum());
        if (TextUtils.equals(availableStock, "0")) {
            defaultImg.setVisibility(View.VISIBLE);
        } else {
            defaultImg.setVisibility(View.GONE);
        }

        // Both views carry the item itself rather than a position, and the listener casts it back.
        car.setTag(item);
        car.setOnClickListener(mListener);
        root.setTag(item);
        root.setOnClickListener(mListener);
    }


    /**
     * One list row: the section label that drives headers plus the goods item; id is not read
     * anywhere in this adapter.
     */
    public static class Data {
        private String id;
        private String labelName;
        private GoodsItemsBean.Item item;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public GoodsItemsBean.Item getItem() {
            return item;
        }

        public void setItem(GoodsItemsBean.Item item) {
            this.item = item;
        }
    }
}
