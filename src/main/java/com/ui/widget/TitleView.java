/*
 * Title bar with a back button, title text, and a right-hand menu icon and menu text, all
 * configured from XML attributes. The constructor reads the attributes into fields and recycles
 * the TypedArray. Then initView inflates layout_title and applies each field through the public
 * setters, so later setter calls act on the same views. Clicks on the back view, menu icon, menu
 * text and title are registered through ClickGuard. Each click reads the current Runnable at that
 * moment, so listeners can be set or replaced at any time after construction.
 */
package com.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.ClickGuard;
import com.common.util.ColorUtil;
import com.hbzs.takeout.xswmzzz.base.R;

/**
 * 自定义的 title 标题栏
 */

public class TitleView extends RelativeLayout {

    private TextView mTitleView, mMenuTextView;
    private ImageView mBackView, mMenuView;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private String title;
    private int titleColor;
    private int titleStyle;
    private int backRes;
    private boolean backHide;
    private int menuRes;
    private String menuTxt;
    private int backgroundCol;

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults when an attribute is absent: title color #333333, normal style, the black back
        // icon, no menu icon or text, and a transparent background.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        title = array.getString(R.styleable.TitleView_title_txt);
        titleStyle = array.getInt(R.styleable.TitleView_title_txt_style, Typeface.NORMAL);
        titleColor = array.getColor(R.styleable.TitleView_title_txt_color, ColorUtil.getColor("#333333"));
        backRes = array.getResourceId(R.styleable.TitleView_title_back, R.mipmap.icon_back_black);
        backHide = array.getBoolean(R.styleable.TitleView_title_back_hide, false);
        menuRes = array.getResourceId(R.styleable.TitleView_title_menu, 0);
        menuTxt = array.getString(R.styleable.TitleView_title_menu_txt);
        backgroundCol = array.getColor(R.styleable.TitleView_title_background, Color.TRANSPARENT);
        // Recycled before initView; every value needed afterwards has already been copied into a
        // field.
        array.recycle();
        initView();
    }

    /**
     * 初始化
     *
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_title, this);
        mTitleView = findViewById(R.id.tv_title);
        mBackView = findViewById(R.id.iv_back);
        mMenuView = findViewById(R.id.iv_menu);
        mMenuTextView = findViewById(R.id.tv_title_right);
        setTitle(title);
        setTitleStyle(titleStyle);
        setTitleColor(titleColor);
        setBackRes(backRes);
        setMenuRes(menuRes);
        setMenuText(menuTxt);
        setBackgroundCol(backgroundCol);
        ClickGuard.INSTANCE.doubleClick(mBackView, new ClickGuard.OnEvent() {
            @Override
            public void onEventClick() {
                if (mBackRunnable != null) {
                    mBackRunnable.run();
                }
            }
        });
        ClickGuard.INSTANCE.doubleClick(mMenuView, new ClickGuard.OnEvent() {
            @Override
            public void onEventClick() {
                if (mMenuRunnable != null) {
                    mMenuRunnable.run();
                }
            }
        });
        // Menu icon and menu text share mMenuRunnable, so both trigger the same action.
        ClickGuard.INSTANCE.doubleClick(mMenuTextView, new ClickGuard.OnEvent() {
            @Override
            public void onEventClick() {
                if (mMenuRunnable != null) {
                    mMenuRunnable.run();
                }
            }
        });
        ClickGuard.INSTANCE.doubleClick(mTitleView, new ClickGuard.OnEvent() {
            @Override
            public void onEventClick() {
                if (mTitleRunnable != null) {
                    mTitleRunnable.run();
                }
            }
        });
    }

    /**
     * 设置标题
     *
     */
    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    /**
     * 设置标题字体样式
     *
     * @param style 字体样式 详见 Typeface 类中常量
     */
    public void setTitleStyle(int style) {
        mTitleView.getPaint().setTypeface(Typeface.defaultFromStyle(style));
    }

    /**
     * 设置标题字体颜色
     *
     */
    public void setTitleColor(int color) {
        mTitleView.setTextColor(color);
    }

    public void setBackgroundCol(int color) {
        setBackgroundColor(color);
    }

    /**
     * 设置返回按钮图标，为 0 或隐藏时不显示返回按钮
     *
     */
    public void setBackRes(int res) {
        // backHide comes from the attributes and overrides any resource. The method never sets
        // VISIBLE, so once the button is hidden it stays gone even if a non-zero resource is
        // passed later.
        if (res == 0 || backHide) mBackView.setVisibility(GONE);
        else mBackView.setImageResource(res);
    }

    /**
     * 设置返回监听
     */
    public void setBackListener(Runnable backRunnable) {
        // Replaces the default finish-the-activity action; passing null makes back clicks do
        // nothing.
        this.mBackRunnable = backRunnable;
    }

    /**
     * 设置menu监听
     *
     */
    public void setMenuListener(Runnable menuRunnable) {
        this.mMenuRunnable = menuRunnable;
    }

    /**
     * 设置标题点击监听
     *
     */
    public void setTitleListener(Runnable titleRunnable) {
        this.mTitleRunnable = titleRunnable;
    }
    
    /**
     * 设置header菜单图标
     *
     */
    public void setMenuRes(int res) {
        // Zero leaves the icon's visibility as the layout set it; setMenuVisible can hide it again
        // afterwards.
        if (res != 0) {
            mMenuView.setVisibility(VISIBLE);
            mMenuView.setImageResource(res);
        }
    }


    /**
     * 设置header菜单文字
     *
     */
    public void setMenuText(String txt) {
        mMenuTextView.setText(txt);
        // Null or empty text hides the text menu; any other text shows it.
        if (TextUtils.isEmpty(txt)) mMenuTextView.setVisibility(GONE);
        else mMenuTextView.setVisibility(VISIBLE);
    }
    
    public void setMenuVisible(int visible) {
        mMenuView.setVisibility(visible);
    }

    private Runnable mMenuRunnable;

    private Runnable mTitleRunnable;

    /**
     * Default back action: finishes the hosting Activity when the view's context is one. It does
     * nothing for any other context, such as the application or a context wrapper.
     */
    private Runnable mBackRunnable = new Runnable() {
        @Override
        public void run() {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        }
    };


}
