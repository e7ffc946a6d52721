/*
 * Shows a message taken from its arguments, with a cancel button that dismisses the dialog and a
 * confirm button that reports to an optional listener. Create it through newInstance and chain
 * setDialogItemListener; the base class calls getLayoutId, initView and onClick.
 */
package com.galnoza.roulian.view.dialog

import android.os.Bundle
import android.widget.TextView

import com.galnoza.roulian.R
import com.galnoza.roulian.base.BaseDialogFragment
import com.galnoza.roulian.presenter.NewCarPresenter
import com.galnoza.roulian.utils.ToastUtil
import com.galnoza.roulian.widget.DialogItemListener

class OrderBackDialog : BaseDialogFragment<NewCarPresenter>() {

    /**
     * While this is null, confirm clicks do nothing.
     */
    private var dialogItemListener: DialogItemListener? = null

    fun setDialogItemListener(dialogItemListener: DialogItemListener?): OrderBackDialog{
        this.dialogItemListener = dialogItemListener
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_order_back
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    override fun onError(throwable: Throwable) {

    }

    override fun initView() {
        if (arguments == null){
            ToastUtil.showToastCenter2(activity,"出现未知错误")
            dismiss()
        }
        val message = arguments?.get("message").toString()
        requireView().findViewById<TextView>(R.id.tv_msg).text=message
    }

    override fun onClick() {
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener {
            // Sends an empty string and leaves the dialog open.
            dialogItemListener?.itemClick("")
        }
    }

    /**
     * Returns a new dialog rather than configuring this one; its "message" argument is what
     * initView displays.
     */
    fun newInstance(message: String): OrderBackDialog {
        val bundle = Bundle()
        bundle.putString("message", message)
        val oberDetailDialog = OrderBackDialog()
        oberDetailDialog.arguments = bundle
        return oberDetailDialog
    }


}
