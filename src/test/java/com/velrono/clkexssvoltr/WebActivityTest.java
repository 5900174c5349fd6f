/*
 * These tests check WebActivity's page setup, title, loading indicator, top-bar sizing and back
 * navigation through Robolectric's WebView shadow. Each test starts the activity with the url
 * extra; the tests then drive the chrome and view clients directly and read results from the
 * views.
 */
package com.velrono.clkexssvoltr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.hbzs.takeout.xswmzzz.takeout.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static final String URL = "https://qf.jfshou.cn/mall/recharge/singleIndex?brand_id=7";

    private WebActivity activity;
    private WebView web;
    private ShadowWebView shadowWeb;

    @Before
    public void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", URL);
        activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        web = activity.findViewById(R.id.web);
        shadowWeb = shadowOf(web);
    }

    @Test
    public void loadsTheUrlAndShowsTitleAndLoadingState() {
        // The last loaded URL proves the extra reached loadUrl.
        assertEquals(URL, shadowWeb.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());

        // Calling the chrome client directly stands in for a page reporting its title.
        shadowWeb.getWebChromeClient().onReceivedTitle(web, "充值中心");
        assertEquals("充值中心", ((TextView) activity.findViewById(R.id.web_title)).getText().toString());

        View loading = activity.findViewById(R.id.iv_web_loading);
        // The indicator is visible after setup, before any page finishes.
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowWeb.getWebViewClient().onPageFinished(web, URL);
        assertEquals(View.GONE, loading.getVisibility());

        View top = activity.findViewById(R.id.rl_web_top);
        // The bar's height must be 48 dp, converted by DensityUtil, plus its top padding; for
        // example, if dp2px(48) gives 144 and the padding is 72, the height must be 216.
        assertTrue(top.getPaddingTop() > 0);
        assertEquals(DensityUtil.dp2px(48) + top.getPaddingTop(), top.getLayoutParams().height);
    }

    /**
     * Two history entries leave exactly one step back, so the first back action calls goBack and
     * the next one finishes the activity.
     */
    private void visit(String next) {
        shadowWeb.pushEntryToHistory(URL);
        shadowWeb.pushEntryToHistory(next);
    }

    @Test
    public void backArrowStepsBackThenFinishes() {
        visit("https://qf.jfshou.cn/next");
        activity.findViewById(R.id.iv_left_back).performClick();
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyStepsBackThenFinishes() {
        visit("https://qf.jfshou.cn/next");
        // The system back key must follow the same two-step rule as the arrow.
        activity.onBackPressed();
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
