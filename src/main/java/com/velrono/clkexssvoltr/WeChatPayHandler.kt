/*
 * Routes a payment URL either to an external app through an ACTION_VIEW intent or into a given
 * WebView. handleWeChatPay is the entry point: isWeChatPayUrl picks the route, and openWeChatApp
 * starts the intent only when isWeChatInstalled finds the package. Otherwise
 * showWeChatDownloadDialog sends the user to an app store or a web page. handleInWebView installs
 * a WebViewClient whose URL checks send matching links back into openWeChatApp. The only state
 * held is the Context, which starts every intent.
 */
package com.velrono.clkexssvoltr

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

import com.common.util.ToastUtils

class WeChatPayHandler(private val context: Context) {
    
    /**
     * 处理WeChat支付
     */
    fun handleWeChatPay(webView: WebView, payUrl: String) {
        // Any exception raised while routing or loading ends in a short toast, and nothing is
        // returned to or rethrown at the caller.
        try {
            // 检查是否是WeChat支付URL
            if (isWeChatPayUrl(payUrl)) {
                // 尝试使用Intent打开WeChat
                openWeChatApp(payUrl)
            } else {
                // 在WebView中处理支付页面
                handleInWebView(webView, payUrl)
            }
        } catch (e: Exception) {
            ToastUtils.showShort("支付失败")
        }
    }
    
    /**
     * 检查是否是WeChat支付URL
     */
    private fun isWeChatPayUrl(url: String): Boolean {
        // These are plain substring tests, so a URL that carries mch_id= or prepay_id= anywhere,
        // even inside a query value, counts as a match.
        return url.contains("wx.tenpay.com") || 
               url.contains("pay.weixin.qq.com") ||
               url.contains("weixin://") ||
               url.contains("mch_id=") ||
               url.contains("prepay_id=")
    }
    
    /**
     * 使用Intent打开WeChat应用
     */
    private fun openWeChatApp(payUrl: String) {
        try {
            // Uri.parse does not check the text, so a scheme that no app handles only fails later,
            // at startActivity.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(payUrl)
            }
            
            // 检查是否安装了WeChat
            if (isWeChatInstalled()) {
                // If no activity handles the URI, startActivity throws ActivityNotFoundException,
                // which the catch below turns into the failure toast.
                context.startActivity(intent)
            } else {
                // 如果没有安装WeChat，提示用户安装
                showWeChatDownloadDialog()
            }
        } catch (e: Exception) {
            ToastUtils.showShort("支付失败")
            // 降级到在WebView中处理
            handleInWebView(null, payUrl)
        }
    }
    
    /**
     * 在WebView中处理支付页面
     */
    private fun handleInWebView(webView: WebView?, payUrl: String) {
        // A null WebView makes this method do nothing.
        webView?.let { web ->
            // 设置WebViewClient处理支付页面
            web.webViewClient = createPayWebViewClient()
            
            // 加载支付页面
            web.loadUrl(payUrl)
        }
    }
    
    /**
     * 创建支付页面的WebViewClient
     */
    private fun createPayWebViewClient(): WebViewClient {
        // A new client is made on each call, and assigning it replaces whatever client the WebView
        // had before.
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }
            
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning false lets the WebView load the URL itself as usual.
                if (url == null) return false
                
                // 如果遇到WeChat的自定义协议，尝试处理
                if (isWeChatPayUrl(url)) {
                    openWeChatApp(url)
                    // Returning true stops the WebView from loading the URL after it has been
                    // handed to openWeChatApp.
                    return true
                }
                
                // 处理其他自定义协议
                if (url.startsWith("weixin://")) {
                    openWeChatApp(url)
                    return true
                }
                
                // 处理支付宝等其他支付协议
                if (url.contains("alipay.com")) {
                    // Returning true cancels the load of any alipay.com link, and this client does
                    // nothing else with it.
                    return true
                }
                
                return false
            }
        }
    }
    
    /**
     * 检查是否安装了WeChat
     */
    private fun isWeChatInstalled(): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and the
            // catch turns that into false.
            context.packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: Exception) {
            false
        }
    }
    
    /**
     * 提示安装WeChat并跳转下载
     */
    private fun showWeChatDownloadDialog() {
        ToastUtils.showLong("请先安装微信App")
        
        // 跳转到应用市场下载WeChat
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://details?id=com.tencent.mm")
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // 如果无法打开应用市场，跳转到网页版
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://weixin.qq.com/")
            }
            context.startActivity(intent)
        }
    }
}
