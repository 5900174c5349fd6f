package com.pages.empty

import android.view.ViewGroup
import com.base.fragment.BaseFragment
import com.hbzs.takeout.xswmzzz.base.R

/**
 * Blank page shown when a tab's page cannot be made.
 */
class EmptyFragment : BaseFragment() {

    override fun setLayoutResId() = R.layout.fragment_empty

    /**
     * Returns null because this page offers no container for ads.
     */
    override fun getAdGroupView(): ViewGroup? = null

    /**
     * Nothing to set up: the layout alone makes the page.
     */
    override fun initView() {
    }

    override fun initData() {
    }
}
