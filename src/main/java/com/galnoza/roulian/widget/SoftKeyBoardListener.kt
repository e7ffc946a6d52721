/*
 * Detects the soft keyboard appearing and disappearing by watching the height of the activity
 * window's visible display frame on every global layout pass. Each height is compared with the
 * last one recorded. Each call registers another listener and never removes it.
 */
package com.galnoza.roulian.widget

import android.app.Activity
import android.graphics.Rect

class SoftKeyBoardListener {

    /**
     * 设置键盘可见隐藏监听
     *
     * @param activity
     * @param funShow
     * @param funHide
     */
    fun setOnSoftKeyBoardChangeListener(
        activity: Activity,
        funShow: (Int) -> Unit,
        funHide: (Int) -> Unit
    ) {
        // Captured by the listener lambda, so the baseline persists across layout passes; the
        // first pass only records it.
        var contentHeight = 0
        val decorView = activity.window.decorView
        //全局监听Android View 树的视图状态
        decorView.viewTreeObserver.addOnGlobalLayoutListener() {

            val r = Rect()
            //拿到的是View视图的大小，单位是px,并不包括底部虚拟键盘的高度
            decorView.getWindowVisibleDisplayFrame(r)
            val displayHeight = r.height()

            if (contentHeight == 0) {
                contentHeight = displayHeight
                return@addOnGlobalLayoutListener
            }

            if (contentHeight == displayHeight) {
                return@addOnGlobalLayoutListener
            }

            // Changes of 200px or less are ignored and leave the baseline unchanged. Example: with
            // a baseline of 2000 and a visible height of 1200, funShow gets 800 and the baseline
            // becomes 1200; a return to 2000 then calls funHide with 800.
            if (contentHeight - displayHeight > 200) { //键盘弹出
                funShow.invoke(contentHeight - displayHeight)
                contentHeight = displayHeight
            } else if (displayHeight - contentHeight > 200) { //键盘消失
                funHide.invoke(displayHeight - contentHeight)
                contentHeight = displayHeight
            }
        }
    }

}
