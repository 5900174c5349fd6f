/*
 * One tab cell: it inflates item_tab and shows the tab text passed to init. When told its
 * selection changed, it swaps its icon and text color between the bean's normal and selected
 * values.
 */
package com.obdelin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hbzs.takeout.xswmzzz.base.R;
import com.model.bean.TabBean;

public class TabItemView extends RelativeLayout {

    private ImageView mImageView;
    private TextView mTextView;

    private TabBean mTabBean;

    public TabItemView(Context context) {
        this(context, null);
    }

    public TabItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_tab, this);
        mTextView = findViewById(R.id.tab_msg);
        mImageView = findViewById(R.id.tab_image);
    }

    public void init(TabBean tabBean) {
        this.mTabBean = tabBean;
        // Null or empty text leaves whatever text the layout already shows.
        if (mTabBean != null && !TextUtils.isEmpty(tabBean.txt) && mTextView != null) {
            mTextView.setText(tabBean.txt);
        }
    }

    public void onSelectChange(boolean isSelected) {
        // init must have been called with a non-null bean first, because both branches read
        // mTabBean's fields; an ImageView or TextView missing from the layout is simply skipped.
        if (isSelected) {
            if (mImageView != null) mImageView.setImageResource(mTabBean.selectImgRes);
            if (mTextView != null) mTextView.setTextColor(mTabBean.selectColor);
        } else {
            if (mImageView != null) mImageView.setImageResource(mTabBean.normalImgRes);
            if (mTextView != null) mTextView.setTextColor(mTabBean.normalColor);
        }
    }
}
