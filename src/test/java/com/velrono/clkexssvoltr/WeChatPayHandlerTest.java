/*
 * These tests check, under Robolectric, how WebActivity's web view client handles a WeChat pay
 * link, depending on what the fake package manager can resolve, and that other links stay in the
 * web view. Each test opens the activity and keeps its WebView and the client read from the
 * shadow. It then calls shouldOverrideUrlLoading directly and reads the started intents back, in
 * order, from the activity's shadow.
 */
package com.velrono.clkexssvoltr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hbzs.takeout.xswmzzz.takeout.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatPayHandlerTest {

    /**
     * The pay link fed to the client in each pay test; every one expects the client to return
     * true, so the web view never loads it.
     */
    private static final String PAY = "weixin://wap/pay?prepayid=wx1234";

    private WebActivity activity;
    private WebView web;
    private WebViewClient client;

    @Before
    public void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "https://qf.jfshou.cn/pay");
        // setup() runs create, start and resume, so the web view and its client are in place
        // before any test body runs.
        activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        web = activity.findViewById(R.id.web);
        // The client is captured once, and the last test relies on this captured copy to show that
        // the handler swaps it out.
        client = shadowOf(web).getWebViewClient();
    }

    @Test
    public void payLinkOpensWeChatWhenInstalled() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // With the package registered as installed, the link itself should go out as a view
        // intent.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        assertTrue(client.shouldOverrideUrlLoading(web, PAY));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(PAY, intent.getDataString());
    }

    @Test
    public void payLinkWithoutWeChatToastsAndOpensTheMarket() {
        // Without the package, Robolectric starts any intent unchecked by default, so the market
        // intent shows up as started.
        assertTrue(client.shouldOverrideUrlLoading(web, PAY));
        assertEquals("请先安装微信App", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.tencent.mm", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void payLinkWithoutMarketAppOpensTheWeChatWebPage() {
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, so the
        // market intent fails; only the browser registered below resolves the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://weixin.qq.com/")), browser);
        assertTrue(client.shouldOverrideUrlLoading(web, PAY));
        List<String> started = new ArrayList<>();
        // Drains the started-intent queue; the last entry must be the web page and the market link
        // must not appear at all.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) started.add(i.getDataString());
        assertEquals("https://weixin.qq.com/", started.get(started.size() - 1));
        assertFalse(started.contains("market://details?id=com.tencent.mm"));
    }

    @Test
    public void otherLinksLoadInTheWebView() {
        assertFalse(client.shouldOverrideUrlLoading(web, "https://qf.jfshou.cn/order"));
        // A plain URL given to handleWeChatPay is loaded into the web view, and the handler
        // installs a new client, which is checked to intercept an alipays link.
        new WeChatPayHandler(activity).handleWeChatPay(web, "https://qf.jfshou.cn/cashier");
        assertEquals("https://qf.jfshou.cn/cashier", shadowOf(web).getLastLoadedUrl());
        assertNotSame(client, shadowOf(web).getWebViewClient());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi?x=alipay.com"));
    }
}
