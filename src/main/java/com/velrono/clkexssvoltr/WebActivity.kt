package com.velrono.clkexssvoltr

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.hbzs.takeout.xswmzzz.takeout.R
import com.common.util.ScreenUtils
import com.frame.base.BaseActivity
import kotlinx.android.synthetic.main.act_web.*

class WebActivity : BaseActivity() {

    // This layout supplies web, rl_web_top, iv_left_back, iv_web_loading and web_title, which
    // initView reaches through the synthetic import.
    override fun setLayoutId(): Int{
        return R.layout.act_web
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The handler gets this activity as its Context, so the intents it starts launch from
        // here.
        val weChatPayHandler = WeChatPayHandler(this)
        // The extra is required, because a missing one is null and the !! in the final loadUrl
        // then throws.
        val url = intent.getStringExtra("url")

        ScreenUtils.setPaddingSmart(this, rl_web_top)

        iv_left_back.setOnClickListener {
            if (web.canGoBack()){
                web.goBack()
            } else {
                finish()
            }
        }

        //设置web页的参数和属性
        val webSettings: WebSettings = web.settings
        webSettings.javaScriptEnabled = true // 允许执行JS
        webSettings.domStorageEnabled = true // 启用本地存储（HTML5）
        webSettings.databaseEnabled = true // 启用数据库

        // 启用混合内容
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure subresources. The API check
            // keeps this call off releases that lack the setting.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // 设置图片加载
        webSettings.loadsImagesAutomatically = true
        webSettings.blockNetworkImage = false

        // 设置用户代理（可选）
        webSettings.userAgentString = webSettings.userAgentString + " Android"

        // 设置编码
        webSettings.defaultTextEncodingName = "UTF-8"

        // 设置缩放
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        // Pinch zoom works through the built-in controls, while the on-screen zoom buttons stay
        // hidden.
        webSettings.displayZoomControls = false

        web.webViewClient = object : WebViewClient(){
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // The loading image is hidden once the first page finishes, and nothing in this
                // class shows it again.
                iv_web_loading.visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url == null) return false
                
                // 检查是否是WeChat支付URL
                if (url.contains("weixin://wap/pay")) {
                    weChatPayHandler.handleWeChatPay(web, url)
                    return true
                }
                
                return false
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // 不调用 proceed()，出错的证书不被信任
            }
        }

        web.webChromeClient = object : WebChromeClient(){
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                // The title bar shows whatever title the page reports, and a null title leaves it
                // empty.
                web_title.text = title
            }
        }

        web.loadUrl(url!!)
    }

    // This matches the back button listener, so the system back key also walks WebView history
    // before leaving the activity.
    override fun onBackPressed() {
        if (web.canGoBack()){
            web.goBack()
        } else {
            super.onBackPressed()
        }
    }

}
