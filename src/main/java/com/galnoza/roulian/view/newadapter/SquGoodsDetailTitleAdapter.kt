/*
 * Binds one section of a goods detail page: an optional title and HTML content rendered in a
 * WebView. When displayHeight is positive, the WebView starts at that height and a toggle row
 * expands or collapses it. loadH5 configures the WebView and loads the result of getHtmlData,
 * which wraps the body in a full page with a viewport tag and an image-scaling script and
 * Base64-encodes it for loadData. The expanded state is kept in img.isSelected, which the toggle's
 * click listener reads and flips.
 */
package com.galnoza.roulian.view.newadapter

import android.content.Context
import android.os.Build
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnoza.roulian.R
import com.galnoza.roulian.bean.SquGoodDetailsBean
import com.galnoza.roulian.utils.CommonUtils

class SquGoodsDetailTitleAdapter : BaseQuickAdapter<SquGoodDetailsBean.Data, BaseViewHolder>(R.layout.item_squ_good_detail_title) {
    override fun convert(helper: BaseViewHolder, item: SquGoodDetailsBean.Data) {
        val title: TextView = helper.getView(R.id.title)
        val goodsight: WebView = helper.getView(R.id.goodHtml)
        val lin: LinearLayout = helper.getView(R.id.lin)
        val chaKanQuanBu: TextView = helper.getView(R.id.chaKanQuanBu)
        val img: ImageView = helper.getView(R.id.img)
        // The title appears only when showTitle is exactly "1"; a null value or any other value
        // hides it.
        if (item.showTitle != null && item.showTitle == "1") {
            title.visibility = View.VISIBLE
            title.text = item.title
        } else {
            title.visibility = View.GONE
        }
        // Null or empty content hides the WebView and skips loading entirely.
        if (item.content != null && item.content.isNotEmpty()) {
            goodsight.visibility = View.VISIBLE
            // A positive displayHeight in dp is converted to pixels and used as the collapsed
            // height, and the toggle row is shown. Zero or null lets the WebView wrap its content
            // with no toggle.
            if (item.displayHeight != null && item.displayHeight > 0) {
                lin.visibility = View.VISIBLE
                val layoutParams: ViewGroup.LayoutParams = goodsight.layoutParams
                layoutParams.height = CommonUtils.dp2px(context, item.displayHeight)
                goodsight.layoutParams = layoutParams
            } else {
                lin.visibility = View.GONE
                val layoutParams: ViewGroup.LayoutParams = goodsight.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                goodsight.layoutParams = layoutParams
            }
            // img.isSelected true means expanded. Tapping while expanded restores the
            // displayHeight limit and shows "展开" (expand). Tapping while collapsed switches to
            // WRAP_CONTENT and shows "收起" (collapse).
            lin.setOnClickListener {
                if (img.isSelected) {
                    img.isSelected = false
                    chaKanQuanBu.text = "展开"
                    val layoutParams: ViewGroup.LayoutParams = goodsight.layoutParams
                    layoutParams.height = CommonUtils.dp2px(context, item.displayHeight)
                    goodsight.layoutParams = layoutParams
                } else {
                    img.isSelected = true
                    chaKanQuanBu.text = "收起"
                    val layoutParams: ViewGroup.LayoutParams = goodsight.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    goodsight.layoutParams = layoutParams
                }
            }
            // Content is reloaded on every bind, including when a recycled holder is rebound.
            loadH5(item.content, goodsight)
        } else {
            goodsight.visibility = View.GONE
        }
    }

    /**
     * Sets up the WebView for script-driven, non-zoomable HTML that fits the screen width, then
     * loads the given body text as a Base64 data page.
     */
    private fun loadH5(htmlStr: String, webView: WebView) {
        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false
        val webSettings = webView.settings
        // 启用支持javascript
        webSettings.javaScriptEnabled = true
        webSettings.setAppCacheEnabled(true)
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = false
        webSettings.displayZoomControls = false
        // If any setting in this block throws, the later settings are skipped but the content is
        // still loaded below.
        try {
            webSettings.blockNetworkImage = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // MIXED_CONTENT_ALWAYS_ALLOW lets the page load HTTP resources alongside HTTPS
                // ones. The setting exists only from Lollipop on, hence the version check.
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }

            webSettings.domStorageEnabled = true
            webSettings.databaseEnabled = true
            // 设置定位的数据库路径
            webSettings.setGeolocationEnabled(true)
            // getDir returns the app-private "database" directory, creating it if needed, and its
            // path serves as the geolocation database location.
            val dir = context.applicationContext.getDir("database", Context.MODE_PRIVATE).path
            webSettings.setGeolocationDatabasePath(dir)
            webSettings.setLoadsImagesAutomatically(true)
            webSettings.domStorageEnabled = true
            //Focuses on loading and rendering currently visible images
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            // A wide viewport together with overview mode scales the page to fit the WebView's
            // width.
            webSettings.useWideViewPort = true //将图片调整到适合webview的大小
            webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The WebView drops focus as soon as it gains it, so it never holds focus.
        webView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                webView.clearFocus()
            }
        }
        // The "base64" encoding argument must match getHtmlData's output. The charset in the MIME
        // type matches the UTF-8 bytes that toByteArray produces.
        webView.loadData(getHtmlData(htmlStr), "text/html;charset=utf-8", "base64")
    }


    /**
     * 获取Html的数据
     *
     * @param bodyHTML html
     * @return str
     */
    private fun getHtmlData(bodyHTML: String): String {
        // Removes body padding and margin, and sets a device-width viewport with user scaling
        // turned off.
        val head = "<html><head><style>body { padding: 0; margin: 0; }</style></head><meta name=\"viewport\" content=\"width=device-width, user-scalable=no\">"
        // Placed after the body, this script runs once the images exist and stretches each one to
        // 100% width with proportional height.
        val script = "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');" +
                "for(var i = 0; i<imgs.length; i++){" +
                "imgs[i].style.width = '100%';" +
                "imgs[i].style.height = 'auto';" +
                "}" +
                "</script>"
        val html = "$head<body>$bodyHTML</body></html>$script"
        // The complete page is encoded from its UTF-8 bytes.
        return Base64.encodeToString(html.toByteArray(), Base64.DEFAULT)
    }
}
