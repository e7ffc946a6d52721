/*
 * Binds one home hot-area section: an optional title plus a nested image grid built from JSON held
 * in the section's content. Gson parses the JSON into ListAreaImageList entries, and the first Img
 * of each entry feeds a HomeAreaImageAdapter. A tap on image i is resolved against entry i by its
 * jumpType. Depending on that type, a tap opens goods detail, a web page or FullReductionActivity,
 * or posts an EventModel with position 8 on the default EventBus. The nested list's layout
 * manager, decorations and adapter are rebuilt on every bind.
 */
package com.galnoza.roulian.view.newadapter

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.galnoza.roulian.R
import com.galnoza.roulian.bean.HotAreaBeanNew
import com.galnoza.roulian.bean.Img
import com.galnoza.roulian.bean.ListAreaImageList
import com.galnoza.roulian.bean.event.EventModel
import com.galnoza.roulian.utils.DensityUtil
import com.galnoza.roulian.utils.StringUtil
import com.galnoza.roulian.view.FullReductionActivity
import com.galnoza.roulian.view.GoodsDetailActivity
import com.galnoza.roulian.view.WebViewActivity
import com.galnoza.roulian.widget.DialogItemListener

import org.greenrobot.eventbus.EventBus

class HomeAreaAdapter : BaseQuickAdapter<HotAreaBeanNew.Data, BaseViewHolder>(R.layout.item_home_area_title) {

    private var dialogItemListener: DialogItemListener? = null

    /**
     * Returns the adapter itself so the setter can be chained after construction.
     */
    fun setDialogItemListener(dialogItemListener: DialogItemListener?): HomeAreaAdapter {
        this.dialogItemListener = dialogItemListener
        return this
    }

    override fun convert(holder: BaseViewHolder, item: HotAreaBeanNew.Data) {
        // showTitle is nullable, and only a value of exactly 1 shows the title.
        if (item.showTitle != null && item.showTitle == 1) {
            holder.getView<TextView>(butterknife.R.id.title).text = item.title
            holder.getView<TextView>(butterknife.R.id.title).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(butterknife.R.id.title).visibility = View.GONE
        }
        if (StringUtil.isNotEmpty(item.content)) {
            val recycelrView: RecyclerView = holder.getView(R.id.recycelrView)
            recycelrView.visibility = View.VISIBLE
            val gsonBuild = Gson()
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ListAreaImageList objects instead of generic maps.
            val type = object : TypeToken<List<ListAreaImageList>>() {
            }.type
            // Malformed JSON makes fromJson throw JsonSyntaxException; a null or empty result
            // leaves the nested list visible without resetting it.
            val mAreaImgList: List<ListAreaImageList>? =
                gsonBuild.fromJson<List<ListAreaImageList>>(item.content, type)
            if (mAreaImgList != null && mAreaImgList.isNotEmpty()) {
                // One entry gets a single full-width column and two or more get two columns; the
                // spacing decoration below uses the same count, with 7 dp gaps that include the
                // edges.
                val spanCount = if (mAreaImgList.size <= 1) 1 else 2
                val staggeredGridLayoutManager =
                    StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
                // The holder's RecyclerView is reused across binds, so old decorations are cleared
                // first; otherwise each bind would add another spacing decoration and the gaps
                // would grow.
                while (recycelrView.itemDecorationCount > 0) recycelrView.removeItemDecorationAt(0)
                if (mAreaImgList.size <= 1) {
                    recycelrView.addItemDecoration(
                        GridSpacingItemDecoration(
                            1, DensityUtil.dip2px(context, 7f), true
                        )
                    )
                } else {
                    recycelrView.addItemDecoration(
                        GridSpacingItemDecoration(
                            2, DensityUtil.dip2px(context, 7f), true
                        )
                    )
                }
                var adapter = HomeAreaImageAdapter()

                recycelrView.layoutManager = staggeredGridLayoutManager
                recycelrView.adapter = adapter
                val tempList = ArrayList<Img>()
                // tempList index i comes from mAreaImgList entry i, which lets the click handler
                // index mAreaImgList by position; an entry with an empty imgList makes get(0)
                // throw IndexOutOfBoundsException.
                for (i in mAreaImgList.indices) {
                    tempList.add(mAreaImgList[i].imgList.get(0))
                }
                adapter.setNewInstance(tempList)
                adapter.setOnItemClickListener { adapter, view, position ->
                    when (mAreaImgList[position].jumpType) {
                        // Type 1 needs a non-empty jumpGoodId that parses as a Long, otherwise
                        // toLong throws.
                        1 -> {
                            if (StringUtil.isNotEmpty(mAreaImgList[position].jumpGoodId)) {
                                GoodsDetailActivity.startSelf(
                                    context, mAreaImgList[position].jumpGoodId!!.toLong()
                                )
                            }
                        }
                        2 -> {
                            // Type 2 wraps the single jumpClassifyId in a list and posts it under
                            // position 8.
                            val mHomeListItem = ArrayList<String>()
                            mHomeListItem.add(mAreaImgList[position].jumpClassifyId)
                            var emm = EventModel()
                            emm.position = 8
                            emm.obj = mHomeListItem
                            EventBus.getDefault().post(emm)
                        }
                        3 -> {
                            if (StringUtil.isNotEmpty(mAreaImgList[position].jumpUrl)) {
                                WebViewActivity.startSelf(
                                    context, mAreaImgList[position].jumpUrl
                                )
                            }
                        }
                        5 -> {
                            // Type 5 posts the jumpClassifyIdTwo list itself under the same
                            // position 8, but only when it has at least two entries; other
                            // jumpType values fall through with no action.
                            if (mAreaImgList[position].jumpClassifyIdTwo != null && mAreaImgList[position].jumpClassifyIdTwo!!.size >= 2) {
                                EventBus.getDefault().post(EventModel().apply {
                                    this.position = 8
                                    this.obj =
                                            mAreaImgList[position].jumpClassifyIdTwo
                                })
                            }
                        }
                        6 -> {
                            // Type 6 passes activityId as the activityId extra; the !! throws if
                            // it is null.
                            context.startActivity(
                                Intent(
                                    context, FullReductionActivity::class.java
                                ).putExtra(
                                    "activityId", mAreaImgList[position].activityId!!
                                )
                            )
                        }
                    }
                }
            }
        } else {
            // Empty content hides the nested list, so a recycled holder does not show another
            // section's images.
            holder.getView<RecyclerView>(R.id.recycelrView).visibility = View.GONE
        }
    }

}
