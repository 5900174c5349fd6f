package com.frame.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base screen: sets the content view from [setLayoutId], then runs [initView] and [initData].
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before initView so views can be looked up there. initData runs
        // last.
        setContentView(setLayoutId())
        initView(savedInstanceState)
        initData()
    }
}
