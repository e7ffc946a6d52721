/*
 * Lays out one advertising image of a home area grid, sizing it from the screen width and the size
 * of the whole list. With more than one image, it loads through GlideRequestOptionHelper into
 * image at half width. With exactly one image, it loads through ImageLoaderManager into image2 at
 * full width. An empty url hides the whole cell.
 */
package com.galnoza.roulian.view.newadapter

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.load.MultiTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnoza.roulian.R
import com.galnoza.roulian.bean.Img
import com.galnoza.roulian.helper.GlideRequestOptionHelper
import com.galnoza.roulian.utils.CommonUtils
import com.galnoza.roulian.utils.DensityUtil
import com.galnoza.roulian.utils.StringUtil
import com.galnoza.roulian.widget.ImageLoaderManager

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 描述:广告图片
 */
class HomeAreaImageAdapter : BaseQuickAdapter<Img, BaseViewHolder>(R.layout.item_home_area_img) {
    override fun convert(holder: BaseViewHolder, item: Img) {
        var mFirstCategoryP = holder.getView<ConstraintLayout>(R.id.firstCategoryP)
        if (StringUtil.isNotEmpty(item.url)) {
            val transform = MultiTransformation<Bitmap>(
                RoundedCornersTransformation(
                    DensityUtil.dip2px(context, 1f) * 6,
                    0,
                    RoundedCornersTransformation.CornerType.ALL
                )
            )
            val screenWidth = CommonUtils.getScreenWidth(context)
            val image = holder.getView<ImageView>(R.id.image)
            val image2 = holder.getView<ImageView>(R.id.image2)
            // data.size is the size of the whole list. On a 1080 px screen where 38 dp is 114 px,
            // the width is (1080-114)/2 = 483 and the height is 483/167*84 = 242 after truncation;
            // dividing as a Double keeps 483/167 from being cut to 2 before the multiply.
            if (data.size > 1) {
                GlideRequestOptionHelper.bindUrl(
                    holder.getView(R.id.image),
                    item.url, context, 0, null, transform
                )
                val bannerWidth = (screenWidth - CommonUtils.dp2px(context, 38)) / 2
                image.visibility = View.VISIBLE
                val layoutParams = image.layoutParams
                layoutParams.width = bannerWidth
                layoutParams.height = (bannerWidth / 167.toDouble() * 84).toInt()
                image.setLayoutParams(layoutParams)
                image2.visibility = View.GONE
            } else {
                ImageLoaderManager.loadSquareRoundImage(
                    item.url,
                    holder.getView(R.id.image2),
                    DensityUtil.dip2px(context, 1f) * 6,
                    context
                )
                image.visibility = View.GONE
                image2.visibility = View.VISIBLE
                // For a single image, the width is 1080 - 90 = 990 px and the height is
                // 990/345*173 = 496 after truncation.
                val bannerWidth = screenWidth - CommonUtils.dp2px(context, 30)
                val layoutParams = image2.layoutParams
                layoutParams.width = bannerWidth
                layoutParams.height = (bannerWidth / 345.toDouble() * 173).toInt()
                image2.setLayoutParams(layoutParams)
            }
            mFirstCategoryP.visibility = View.VISIBLE
        } else {
            mFirstCategoryP.visibility = View.GONE
        }
    }
}
