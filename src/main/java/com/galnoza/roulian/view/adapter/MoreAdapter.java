/*
 * Binds goods cards for MoreActivity in one of two modes: s_collect adds a cancel-collect button
 * and stock overlays, while s_recom leaves both untouched. The square picture size is computed
 * once in the constructor and applied to the picture and content areas on each bind. A single
 * click listener reads the row's item from the view tag and, by view id, asks the activity to add
 * to cart, opens GoodsDetailActivity, or asks the activity to cancel the collect.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.CalGoodsNameBean;
import com.galnoza.roulian.bean.GoodsItemsBean;
import com.galnoza.roulian.helper.GlideRequestOptionHelper;
import com.galnoza.roulian.helper.GalnoZaHelper;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.WindowUtil;
import com.galnoza.roulian.view.GoodsDetailActivity;
import com.galnoza.roulian.view.MoreActivity;

import java.math.BigDecimal;
import java.util.List;

/**
 * description: 更多
 */
public class MoreAdapter extends BaseRecyclerAdapter<GoodsItemsBean.Item> {

    /**
     * Square picture side in pixels, shared by every card and also used as the content width.
     */
    private int picW;
    private int picH;
    private View.OnClickListener mListener;

    public static final int s_collect = 1;
    public static final int s_recom = 2;
    /**
     * Set by the constructor; only s_collect changes the binding, and any other value gets the
     * plain card.
     */
    private int type = s_collect;

    public MoreAdapter(Context context, List<GoodsItemsBean.Item> datas, int layoutId, int type) {
        super(context, datas, layoutId);

        this.type=type;
        // Width left after 72 units of dp1, split into three; for a width of 1080 with dp1 of 3
        // this gives (1080 - 36 - 180) / 3 = 288.
        picH = (WindowUtil.getWindowWidth() -(dp1 * 12)-(dp1*60)) / 3;
        picW = picH;
        mListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                GoodsItemsBean.Item tag = (GoodsItemsBean.Item)view.getTag();
                String addNumID = tag.getId();
                // The constructor's context must be a MoreActivity, otherwise this cast throws
                // ClassCastException on the first click.
                MoreActivity activity = (MoreActivity)context;
                switch (view.getId()){

                    case R.id.car:
                        activity.showAddCar(tag);
                        break;
                    case R.id.rootP:
                        // An empty id skips navigation; a non-empty id must be an integer string
                        // for Long.valueOf.
                        if (!TextUtils.isEmpty(addNumID)) {
                            GoodsDetailActivity.startSelf(context, Long.valueOf(addNumID));
                        }
                        break;
                    case R.id.cancelCollectP://取消收藏
                        activity.cancelCollect(addNumID);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        ImageView goodsPic = holder.getView(R.id.goodsPic);
        ImageView saleOver = holder.getView(R.id.saleOver);
        ImageView noSale = holder.getView(R.id.noSale);

        TextView goodsName = holder.getView(R.id.goodsName);
        TextView goodsDesc = holder.getView(R.id.goodsDesc);
        TextView nowPrice = holder.getView(R.id.nowPrice);
        TextView unit = holder.getView(R.id.unit);
        TextView price = holder.getView(R.id.price);
        View car = holder.getView(R.id.car);
        View rootP = holder.getView(R.id.rootP);
        View goodsPicP = holder.getView(R.id.goodsPicP);
        View contentP = holder.getView(R.id.contentP);
        // Every card gets the same square picture box, and its content area is held to the
        // picture's width.
        ViewGroup.LayoutParams layoutParams = goodsPicP.getLayoutParams();
        layoutParams.width = picW;
        layoutParams.height = picH;
        ViewGroup.LayoutParams lp1 = contentP.getLayoutParams();
        lp1.width = picW;
        GoodsItemsBean.Item item = datas.get(position);
        String availableStock = StringUtil.wipeDouble(item.getAvailableStock());
        String available = StringUtil.wipeDouble(item.getAvailable());
        // The cancel-collect button and the stock overlays are touched only in s_collect mode.
        if (type==s_collect){
            View cancelCollectP = holder.getView(R.id.cancelCollectP);
            // Cancel-collect is wired for every row, so a recycled row cancels the item it shows.
            cancelCollectP.setTag(item);
            cancelCollectP.setOnClickListener(mListener);
            // Here an available value of 0 takes priority, so an off-shelf item that is also out
            // of stock shows the no-sale overlay rather than the sold-out one.
            if ("0".equals(available)){//已下架
                noSale.setVisibility(View.VISIBLE);
                saleOver.setVisibility(View.GONE);
            }else if ("0".equals(availableStock)){ //售完
                noSale.setVisibility(View.GONE);
                saleOver.setVisibility(View.VISIBLE);
            }
            else {
                noSale.setVisibility(View.GONE);
                saleOver.setVisibility(View.GONE);
            }
        }
        GlideRequestOptionHelper.bindUrl(goodsPic
                , "" + item.getDefaultImage()
                , context, 2, null,transformAll);

        CalGoodsNameBean nameBean =new CalGoodsNameBean();
        nameBean.setSpecDesc(item.getSpecDesc());
        nameBean.setBrandName(item.getBrandName());
        nameBean.setSalesPromotionTitle(item.getSalesPromotionTitle());
        nameBean.setName(item.getName());
        GalnoZaHelper.setGoodsName(goodsName, nameBean);
        goodsDesc.setVisibility(View.INVISIBLE);
        String nowPriceS = StringUtil.wipeDouble(item.getPreferentialPrice());
        String priceS = StringUtil.wipeDouble(item.getPrice());
        nowPrice.setText(nowPriceS);
        unit.setText("/ " + item.getDeputyUnit());
        BigDecimal nowPriceB = new BigDecimal(nowPriceS);
        BigDecimal priceB = new BigDecimal(priceS);
        // The struck price shows item.getPrice() unprocessed, while the comparison uses the
        // wipeDouble strings; INVISIBLE rather than GONE keeps the space the price occupies.
        if (nowPriceB.compareTo(priceB) < 0) {//原价>现价
            price.setVisibility(View.VISIBLE);
            price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            price.setText("\uffe5" + item.getPrice());
        }
        else
            price.setVisibility(View.INVISIBLE);

        // Both tags are reset on each bind so that clicks on a reused card act on the item it now
        // shows.
        rootP.setTag(item);
        rootP.setOnClickListener(mListener);

        car.setTag(item);
        car.setOnClickListener(mListener);
    }


}
