/*
 * Shows a bottom dialog that loads a product's variants by spuId and lists them with a quantity
 * for each row, then either adds those quantities to the cart or passes the chosen rows to a
 * purchase screen. initView attaches a NewCarPresenter and requests the detail. The presenter
 * answers through showNewCartList, which filters the rows, fills the header and chooses between
 * the off-shelf, sold-out and purchasable layouts. The addCar button totals cartNum over the
 * adapter rows and calls newAddCart; showAddCart then stores that total in the cart map and posts
 * an EventBus event. The buy button checks the minimum and limit rules row by row before
 * serializing the chosen rows, and keyboard listeners redraw rows that have no quantity.
 */
package com.galnoza.roulian.view.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.MultiTransformation
import com.galnoza.roulian.R
import com.galnoza.roulian.base.BaseDialogFragment
import com.galnoza.roulian.bean.NewGetAddCarDetailBean
import com.galnoza.roulian.bean.event.EventModel
import com.galnoza.roulian.bean.page.PurchaseBean
import com.galnoza.roulian.bean.request.NewAddCarBean
import com.galnoza.roulian.contract.NewCarContract
import com.galnoza.roulian.helper.CartHelper
import com.galnoza.roulian.helper.GlideRequestOptionHelper
import com.galnoza.roulian.helper.UserInfoHelper
import com.galnoza.roulian.presenter.NewCarPresenter
import com.galnoza.roulian.utils.CommonUtils
import com.galnoza.roulian.utils.DensityUtil
import com.galnoza.roulian.utils.JsonUtil
import com.galnoza.roulian.utils.StringUtil
import com.galnoza.roulian.utils.ToastUtil
import com.galnoza.roulian.view.GoodsDetailActivity
import com.galnoza.roulian.view.SalesDetailActivity
import com.galnoza.roulian.view.newadapter.CarAndBuyAdapter
import com.galnoza.roulian.widget.DialogItemListener
import com.galnoza.roulian.widget.SoftKeyBoardListener
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.greenrobot.eventbus.EventBus

class CarAndBuyDialog : BaseDialogFragment<NewCarPresenter>(), NewCarContract.View {
    /**
     * Both ids are read back from the arguments in initView: spuId keys the detail request, and
     * goodsId keys the cart map entry, the detail screen and the PurchaseBean.
     */
    private var spuId: String =""
    private var goodsId: String =""
    /**
     * initView replaces this with a fresh adapter, and every total and check in this class reads
     * cartNum from its data list.
     */
    private var mAdapter: CarAndBuyAdapter = CarAndBuyAdapter()
    /**
     * Held so onDestroyView can detach it from the activity's decor view observer, which lives
     * longer than this dialog.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Total set by the addCar handler before newAddCart is called; showAddCart reads it only after
     * the presenter reports success.
     */
    private var num = 0L
    private var dialogItemListener: DialogItemListener? = null

    /**
     * Puts both ids into a bundle under the same keys initView reads, and returns a new dialog
     * rather than configuring the receiver.
     */
    fun newInstance(spuId: String, goodsId: String): CarAndBuyDialog {
        val args = Bundle()
        args.putString("spuId", spuId)
        args.putString("goodsId", goodsId)
        val fragment = CarAndBuyDialog()
        fragment.arguments = args
        return fragment
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setDialogItemListener(value: DialogItemListener?): CarAndBuyDialog {
        this.dialogItemListener = value
        return this
    }

    /**
     * Sizes the window before the base onStart: full screen width and three quarters of screen
     * height, anchored to the bottom. For example, a 2400 px screen height gives a 1800 px dialog.
     */
    override fun onStart() {
        setGravity(Gravity.BOTTOM)
        setStyleAnim(R.style.Bottom_Anim)
        setWidth(CommonUtils.getScreenWidth(mContext))
        setHeight((CommonUtils.getScreenHeight(mContext) * 0.75).toInt())
        super.onStart()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_car_and_buy
    }

    override fun initView() {
        if (arguments == null) {
            ToastUtil.showToastCenter2(activity, "出现未知错误")
            dismiss()
        }
        // Bundle.get returns an untyped value, which is converted to a string here; only spuId is
        // checked before the request is made.
        spuId = arguments?.get("spuId").toString()
        goodsId = arguments?.get("goodsId").toString()
        if (StringUtil.isEmpty(spuId)) {
            ToastUtil.showToastCenter2(activity, "暂未获取到商品id，请重试")
            return
        }
        // The loading overlay shown here is hidden at the start of showNewCartList.
        mPresenter = NewCarPresenter()
        mPresenter.attachView(this)
        showLoading()
        mPresenter.getNewCarDetail(spuId)

        val manager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        mAdapter = CarAndBuyAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        // Estimates keyboard height as the root height minus the visible frame height, and treats
        // the keyboard as closed when that is at most a third of the root height. Example: a 2400
        // root with a 2300 visible frame gives 100, which is at most 800, so the edit texts lose
        // focus; a 1400 frame gives 1000 and focus is kept.
        val rootView: View = requireActivity().window.decorView.rootView
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val height: Int = rootView.rootView.height
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val keyboardHeight = height - (r.bottom - r.top)
            if (keyboardHeight <= height / 3) {
                mAdapter.clearFocusFromEditTexts()
            }
        }
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        val softKeyBoardListener = SoftKeyBoardListener()
        val activity = requireActivity()
        // The second callback redraws every row whose cartNum is zero or less, the same refresh
        // that hideSoftInput performs.
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(activity, {

        }, {
            for (i in 0 until mAdapter.data.size) {
                if (mAdapter.data[i].cartNum <= 0) {
                    mAdapter.notifyItemChanged(i)
                }
            }
        })
    }

    override fun onClick() {
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        // Tapping the background or touching the list hides the keyboard; the touch listener
        // returns false, so the RecyclerView still receives and handles the touch.
        requireView().findViewById<ConstraintLayout>(R.id.constraintLayout).setOnClickListener {
            hideSoftInput(requireContext(), requireView().findViewById(R.id.constraintLayout))
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setOnTouchListener(object :
            View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                hideSoftInput(requireContext(), requireView().findViewById(R.id.constraintLayout))
                return false
            }
        })
        // The header image, the state badge and the title each close the dialog and open the goods
        // detail screen; goodsId must parse as a Long here.
        requireView().findViewById<ConstraintLayout>(R.id.linImage).setOnClickListener {
            dismiss()
            GoodsDetailActivity.startSelf(context, goodsId.toLong())
        }
        requireView().findViewById<ImageView>(R.id.imageView2).setOnClickListener {
            dismiss()
            GoodsDetailActivity.startSelf(context, goodsId.toLong())
        }
        requireView().findViewById<TextView>(R.id.title).setOnClickListener {
            dismiss()
            GoodsDetailActivity.startSelf(context, goodsId.toLong())
        }
        requireView().findViewById<TextView>(R.id.addCar).setOnClickListener {
            // num is reset on every tap so that repeated taps do not accumulate. Every row is
            // sent, including zero rows. Example: quantities 2, 0 and 3 give num 5 and three
            // NewAddCarBean entries.
            num = 0
            val bean = mutableListOf<NewAddCarBean>()
            for (i in 0 until mAdapter.data.size) {
                num += mAdapter.data[i].cartNum
                bean.add(NewAddCarBean(mAdapter.data[i].id, mAdapter.data[i].cartNum))
            }
            // When all quantities are zero, a toast is shown and no request is made.
            if (num <= 0) {
                ToastUtil.showToastCenter2(activity, "请增加商品数量")
                return@setOnClickListener
            }
            mPresenter.newAddCart(bean)
        }

        requireView().findViewById<TextView>(R.id.buy).setOnClickListener {
            // Only rows with a positive cartNum are collected for purchase.
            val addCarBean = mutableListOf<NewGetAddCarDetailBean.Data>()
            var num1 = 0L
            for (i in 0 until mAdapter.data.size) {
                if (mAdapter.data[i].cartNum > 0) {
                    // A row below its minSaleNum stops the whole flow with a toast naming the
                    // variant, its price, its unit and the minimum.
                    if (mAdapter.data[i].cartNum < mAdapter.data[i].minSaleNum!!.toLong()) {
                        ToastUtil.showToastCenter2(
                            activity,
                            "${mAdapter.data[i].goodsStandardName}  ￥${StringUtil.wipeDoubleNumTwo(mAdapter.data[i].preferentialPrice)}/${mAdapter.data[i].deputyUnit}最少购买${mAdapter.data[i].minSaleNum}${mAdapter.data[i].deputyUnit}"
                        )
                        return@setOnClickListener
                    }
                    // The limit applies only when isBuyLimit is 0 and buyLimitNum is a non-empty
                    // string other than "0". The test adds earlier rows' quantities to this row,
                    // so the limit covers the combined total across variants. Example: with limit
                    // "5", earlier rows totalling 3 and this row at 3, 6 exceeds 5 and the
                    // purchase is refused.
                    if (mAdapter.data[i].isBuyLimit != null) {
                        if (mAdapter.data[i].isBuyLimit == 0) {
                            if (StringUtil.isNotEmpty(mAdapter.data[i].buyLimitNum)) {
                                if (mAdapter.data[i].buyLimitNum != "0") {
                                    if (num1 + mAdapter.data[i].cartNum > mAdapter.data[i].buyLimitNum.toDouble()) {
                                        ToastUtil.showToastCenter2(
                                            activity,
                                            "超过最大限购数量"
                                        )
                                        return@setOnClickListener
                                    }
                                }
                            }
                        }
                    }
                }
                // num1 grows only after the checks, so each limit test sees the preceding rows
                // plus the current one.
                num1 += mAdapter.data[i].cartNum
                if (mAdapter.data[i].cartNum > 0) {
                    addCarBean.add(mAdapter.data[i])
                }
            }
            if (num1 <= 0) {
                ToastUtil.showToastCenter2(activity, "请增加商品数量")
                return@setOnClickListener
            }
            // A single PurchaseBean wraps both ids and the selected rows; the list is serialized
            // to JSON and handed to SalesDetailActivity with mode 1, and the dialog is dismissed
            // after the start call.
            val data = mutableListOf<PurchaseBean>()
            val bean = PurchaseBean()
            bean.goodsId = goodsId
            bean.spuId = spuId
            bean.data = addCarBean
            data.add(bean)
            SalesDetailActivity.startSelf(
                this.requireActivity(),
                JsonUtil.toJson(data),
                1
            )
            dismiss()
        }
    }

    override fun showLoading() {
        requireView().findViewById<ConstraintLayout>(R.id.conLoading).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        requireView().findViewById<ConstraintLayout>(R.id.conLoading).visibility = View.GONE
    }

    override fun showNewCartList(bean: NewGetAddCarDetailBean?) {
        // The overlay is hidden first, so it is cleared even when the result is empty.
        hideLoading()
        if (bean == null || bean.data == null || bean.data.size <= 0) {
            ToastUtil.showToastCenter2(activity, "暂未获取商品信息！")
            return
        }
        // data1 is taken before filtering, so the header uses the last returned row even if the
        // loop below removes it.
        val data1 = bean.data[bean.data.size - 1]
        requireView().findViewById<LinearLayout>(R.id.linRef).visibility = View.GONE
        var isSale = true
        var stock = 0.0
        // Walks backwards so that removeAt does not shift indices not yet visited. Rows with
        // available == 0 are removed; any other row, including one where available is null, clears
        // isSale and adds to stock. Example: available values 1, 0 and null with stocks 4, 9 and 2
        // remove the middle row, leaving stock 6 and isSale false.
        for (i in bean.data.size - 1 downTo 0) {
            if (bean.data[i].available != null && bean.data[i].available == 0) {
                bean.data.removeAt(i)
            } else {
                isSale = false
                stock += bean.data[i].availableStock
            }
        }
        requireView().findViewById<TextView>(R.id.title).text = data1.goodsStandardName
        // Loads the default image with all corners rounded to 6 dp converted to pixels.
        GlideRequestOptionHelper.bindUrl(
            requireView().findViewById(R.id.imageView),
            data1.defaultImage,
            context,
            2,
            null,
            MultiTransformation<Bitmap>(
                RoundedCornersTransformation(
                    DensityUtil.dip2px(context, 1f) * 6, 0,
                    RoundedCornersTransformation.CornerType.ALL
                )
            )
        )

        requireView().findViewById<TextView>(R.id.tvProperty).visibility = View.VISIBLE
        // storageProperty "0" and "1" map to their own labels; any other value, including null,
        // gets the third label.
        if (TextUtils.equals("0", data1.storageProperty)) {
            requireView().findViewById<TextView>(R.id.tvProperty).text = "常温"
        } else if (TextUtils.equals("1", data1.storageProperty)) {
            requireView().findViewById<TextView>(R.id.tvProperty).text = "冷冻"
        } else {
            requireView().findViewById<TextView>(R.id.tvProperty).text = "冰鲜"
        }
        // The off-shelf layout is used only when the last row was unavailable and isSale is still
        // true, which happens only when every row was removed; in that case the adapter is never
        // filled.
        if ((data1.available != null && data1.available == 0) && isSale) {
            requireView().findViewById<ImageView>(R.id.imageView2).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imageView2)
                .setBackgroundResource(R.drawable.pic_no_sale)
            requireView().findViewById<LinearLayout>(R.id.linGouMai).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.yiXiaJia).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.yiXiaJia).text = "已下架"
            requireView().findViewById<LinearLayoutCompat>(R.id.llYuInLayout).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        } else {
            // Sold out means the summed stock of the remaining rows is zero or less; the list
            // stays visible while any rows remain.
            if (stock <= 0) {
                requireView().findViewById<ImageView>(R.id.imageView2).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imageView2)
                    .setBackgroundResource(R.drawable.pic_sale_over)
                requireView().findViewById<LinearLayout>(R.id.linGouMai).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.yiXiaJia).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.yiXiaJia).text = "已售罄"
                requireView().findViewById<LinearLayoutCompat>(R.id.llYuInLayout).visibility =
                    View.GONE
                if (bean.data.size <= 0) {
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility =
                        View.VISIBLE
                }
            } else {
                requireView().findViewById<ImageView>(R.id.imageView2).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.linGouMai).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.yiXiaJia).visibility = View.GONE
                requireView().findViewById<LinearLayoutCompat>(R.id.llYuInLayout).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility =
                    View.VISIBLE
            }
            // The adapter receives the filtered list in both the sold-out and purchasable cases.
            mAdapter.setNewInstance(bean.data)
            // This overrides the llYuInLayout visibility set above, so a sold-out product with a
            // presale rule still shows the presale info.
            if (data1.goodsRulePresellDTO != null) {
                requireView().findViewById<LinearLayoutCompat>(R.id.llYuInLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvYuInfo).text =
                    data1.goodsRulePresellDTO.sendOutGoodsDesc
            } else {
                requireView().findViewById<LinearLayoutCompat>(R.id.llYuInLayout).visibility =
                    View.GONE
            }
            // The shipping fee text comes from the goods presale rule, or falls back to the
            // merchant's rule from UserInfoHelper; the row is hidden when neither has text.
            if (data1.goodsRulePresellDTO != null && StringUtil.isNotEmpty(data1.goodsRulePresellDTO.postFeeDesc)) {
                requireView().findViewById<LinearLayoutCompat>(R.id.llYuInLayout2).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvYuText).text =
                    data1.goodsRulePresellDTO.postFeeDesc
            } else {
                if (StringUtil.isNotEmpty(UserInfoHelper.getMerchantInfo().goodsRulePresellDTO.postFeeDesc)) {
                    requireView().findViewById<LinearLayoutCompat>(R.id.llYuInLayout2).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvYuText).text =
                        UserInfoHelper.getMerchantInfo().goodsRulePresellDTO.postFeeDesc
                } else {
                    requireView().findViewById<LinearLayoutCompat>(R.id.llYuInLayout2).visibility = View.GONE
                }
            }
        }
    }

    override fun showAddCart() {
        ToastUtil.showToastCenter2(activity, "加入购物车成功")
        // The total from the addCar handler overwrites any earlier count stored for goodsId in the
        // cart map; an empty map is created when none is saved yet.
        val cartMap = CartHelper.getCartMap() ?: HashMap()
        cartMap[goodsId] = num.toString()
        CartHelper.saveCartMap(cartMap)
        var cart = 0L
        for (i in 0 until mAdapter.data.size) {
            cart += mAdapter.data[i].cartNum
        }
        // Posts an EventModel to subscribers and then closes the dialog.
        val event = EventModel()
        event.position = 2
        event.obj = 1
        EventBus.getDefault().post(event)
        dismiss()
    }

    /**
     * 隐藏键盘
     */
    private fun hideSoftInput(context: Context, view: View) {
        // Hides the keyboard using the given view's window token, then redraws the rows with a
        // zero or negative quantity.
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        for (i in 0 until mAdapter.data.size) {
            if (mAdapter.data[i].cartNum <= 0) {
                mAdapter.notifyItemChanged(i)
            }
        }
    }

    override fun onDestroyView() {
        // Removal is attempted only while the observer is alive, because ViewTreeObserver throws
        // on a dead observer.
        layoutListener?.let {
            val observer = activity?.window?.decorView?.rootView?.viewTreeObserver
            if (observer != null && observer.isAlive) {
                observer.removeOnGlobalLayoutListener(it)
            }
        }
        layoutListener = null
        super.onDestroyView()
    }

    /**
     * Errors reported by the presenter cause no change in this dialog.
     */
    override fun onError(throwable: Throwable?) {

    }


}
