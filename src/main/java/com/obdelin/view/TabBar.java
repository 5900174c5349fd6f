/*
 * Builds a bottom bar of equal-width tabs from a list of TabBean entries and switches fragments
 * inside one container as tabs are clicked. init creates a TabItemView per entry, reattaches any
 * fragment the FragmentManager already holds under that tab's tag, and then clicks the first tab.
 * Each click hides the shown fragment, then either shows the cached one or creates and adds it. It
 * records the fragment's page key in PageState and repaints every tab's selected state. All click
 * listeners share mCurrentFragment and mCurrentItem, and onActivityResult forwards only to the
 * fragment currently shown.
 */
package com.obdelin.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.fragment.BaseFragment;
import com.common.util.DensityUtil;
import com.model.bean.TabBean;
import com.pages.empty.EmptyFragment;
import com.runtime.state.PageState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabBar extends LinearLayout {

    /**
     * Keyed by tab position; filled by init from the fragments that fm already holds under the
     * tab's tag (restored after the activity is recreated), else lazily on first click.
     */
    private Map<Integer, BaseFragment> fragmentMap = new HashMap<>();
    private BaseFragment mCurrentFragment;
    /**
     * -1 means no tab is selected, so the first click on any tab, including the one init triggers,
     * is never ignored.
     */
    private int mCurrentItem = -1;

    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        //确保子View超出区域能显示出来，内嵌定位view
        setClipChildren(false);
        setBackgroundColor(Color.WHITE);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(55));
        params.gravity = Gravity.BOTTOM;
        setLayoutParams(params);
    }

    /**
     * @param tabs Tab数据
     * @param fm fm 容器
     * @param containerRes 容器id Res
     */
    public void init(List<TabBean> tabs, FragmentManager fm, @IdRes int containerRes) {
        if (getContext() == null) return;
        // Old tab views, the selection and fragmentMap are dropped; mCurrentFragment is kept so
        // the first click hides it.
        removeAllViews();
        fragmentMap.clear();
        mCurrentItem = -1;
        if (tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                TabItemView tabItemView = new TabItemView(getContext());
                final TabBean tabBean = tabs.get(i);
                tabItemView.init(tabBean);
                final int position = i;
                // The tag joins class name and position, e.g. "Foo#2", so two tabs using the same
                // class still get distinct fragments.
                final String tag = tabBean.clzName + "#" + i;
                Fragment restored = fm.findFragmentByTag(tag);
                if (restored instanceof BaseFragment) {
                    ((BaseFragment) restored).setPageKey(tabBean.pageKey);
                    fragmentMap.put(i, (BaseFragment) restored);
                    // A restored fragment that is not hidden becomes the current one, so the
                    // automatic first click hides it before showing tab 0.
                    if (!restored.isHidden()) mCurrentFragment = (BaseFragment) restored;
                }
                tabItemView.setOnClickListener(v -> {
                    if (mCurrentItem == position) return;
                    mCurrentItem = position;
                    FragmentTransaction transaction = fm.beginTransaction();
                    if (mCurrentFragment != null) {
                        transaction.hide(mCurrentFragment);
                    }
                    BaseFragment fragment = fragmentMap.get(position);
                    if (fragment == null) {
                        // A tab's fragment is created only on its first selection and then cached
                        // by position. Later selections only show it, so its state persists while
                        // it is hidden.
                        fragment = getFragmentByName(tabBean.clzName, tabBean.pageKey);
                        fragmentMap.put(position, fragment);
                        transaction.add(containerRes, fragment, tag);
                    } else {
                        transaction.show(fragment);
                    }
                    mCurrentFragment = fragment;
                    PageState.currentTabKey = mCurrentFragment.getPageKey();
                    updateSelected();
                    // commitAllowingStateLoss lets the switch go ahead even after the activity has
                    // saved its state; if that state is later restored, this change can be lost.
                    transaction.commitAllowingStateLoss();
                });
                LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
                params.weight = 1;
                addView(tabItemView, params);
            }
            if (getChildCount() > 0) {
                getChildAt(0).callOnClick();
            }
        }
    }

    private BaseFragment getFragmentByName(String clzName, String pageKey) {
        try {
            BaseFragment fragment;
            // A name starting with "/" is treated as an ARouter path, and any other name as a
            // fully qualified class built through its no-arg constructor. Any exception, including
            // a failed cast, returns an EmptyFragment that is not given the page key.
            if (clzName.startsWith("/")) {
                fragment = (BaseFragment) ARouter.getInstance().build(clzName).navigation();
                fragment.setPageKey(pageKey);
            } else {
                Class<?> aClass = Class.forName(clzName);
                fragment = (BaseFragment) aClass.newInstance();
                fragment.setPageKey(pageKey);
            }
            return fragment;
        } catch (Exception e) {
            // 创建失败时使用空页面
        }
        return new EmptyFragment();
    }

    private void updateSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because init adds only TabItemView children.
            TabItemView tabItemView = (TabItemView) getChildAt(i);
            tabItemView.onSelectChange(mCurrentItem == i);
        }
    }

    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        if (mCurrentFragment != null) mCurrentFragment.onActivityResult(requestCode, resultCode, data);
    }
}
