package com.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base page: inflates the layout from [setLayoutResId], then runs [initView] and [initData] once the
 * view exists. [pageKey] names the page within the tab bar.
 */
abstract class BaseFragment : Fragment() {

    var pageKey: String? = null

    abstract fun setLayoutResId(): Int

    abstract fun getAdGroupView(): ViewGroup?

    abstract fun initView()

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(setLayoutResId(), container, false)
    }

    /**
     * initView runs before initData, so data loading can rely on views the subclass has already
     * looked up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }
}
