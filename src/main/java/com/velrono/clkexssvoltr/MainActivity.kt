/*
 * Builds the single takeout tab and hands it to the tab bar, which shows that tab's page inside
 * fl_container. Activity results are passed on to the tab bar so the pages it holds receive them.
 */
package com.velrono.clkexssvoltr

import android.content.Intent
import android.os.Bundle
import com.common.util.ColorUtil
import com.frame.base.BaseActivity
import com.hbzs.takeout.xswmzzz.takeout.R
import com.model.bean.TabBean
import kotlinx.android.synthetic.main.activity_main.*

/**
 * The launcher: the bottom tab bar over the page of the selected tab.
 */
class MainActivity : BaseActivity() {

    override fun setLayoutId() = R.layout.activity_main

    override fun initView(savedInstanceState: Bundle?) {
        // Colours are parsed from "#RRGGBB" strings. The selected colour and icon are what the
        // only tab shows right after start, as MainActivityTest checks.
        val takeout = TabBean().apply {
            clzName = TakeoutFragment::class.java.name
            pageKey = "takeout"
            txt = getString(R.string.tab_takeout)
            selectImgRes = R.mipmap.icon_tab_takeout_select
            normalImgRes = R.mipmap.icon_tab_takeout_normal
            selectColor = ColorUtil.getColor("#FF5722")
            normalColor = ColorUtil.getColor("#999999")
        }
        // BaseActivity calls setContentView before initView, so tab_bar already exists here. The
        // list order sets the tab order.
        tab_bar.init(listOf(takeout), supportFragmentManager, R.id.fl_container)
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The tab bar hands the result on with its request code unchanged. MainActivityTest sees
        // code 7 reach the shown page.
        tab_bar.onActivityResult(requestCode, resultCode, data)
    }
}
