/*
 * Shows a number that counts from a start value to an end value over a set duration, with optional
 * prefix and suffix text. setNumberString stores both values as strings and starts immediately, so
 * prefix, suffix, duration and the animation switch must be set before calling it. Each frame
 * interpolates BigDecimal values through BigDecimalEvaluator and formats them with the pattern
 * built by format. The end listener writes the final value and notifies the registered
 * OnEndLisenter.
 */
package com.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberAnimTextView extends TextView {

    private String mNumStart = "0", mNumEnd;
    /**
     * Duration in milliseconds, 3000 by default.
     */
    private long mDuration = 3000;
    private String mPrefixString = "", mPostfixString = "";
    private boolean isInt, mIsEnableAnim = true;
    private ValueAnimator animator;
    private OnEndLisenter onEndLisenter;
    private Context context;

    public NumberAnimTextView(Context context) {
        super(context);
        this.context = context;
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public NumberAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public interface OnEndLisenter {
        void onEndListener();
    }

    public void setOnEndLisenter(OnEndLisenter onEndLisenter) {
        this.onEndLisenter = onEndLisenter;
    }

    /**
     * 设置运行的数字
     */
    public void setNumberString(String numberEnd) {
        setNumberString("0", numberEnd);
    }

    /**
     * @param numStart 开始值
     * @param numEnd   结束值
     */
    public void setNumberString(String numStart, String numEnd) {
        this.mNumStart = numStart;
        this.mNumEnd = numEnd;
        start();
    }

    /**
     * 设置不启用动画
     *
     * @param isEnableAnim false:不启用
     */
    public void setEnableAnim(boolean isEnableAnim) {
        this.mIsEnableAnim = isEnableAnim;
    }

    /**
     * 动画播放时长
     */
    public void setDuration(long mDuration) {
        this.mDuration = mDuration;
    }

    /**
     * 所要显示字符串的前缀
     */
    public void setPrefixString(String prefixString) {
        this.mPrefixString = prefixString;
    }

    /**
     * 所要显示字符串的后缀
     */
    public void setPostfixString(String postfixString) {
        this.mPostfixString = postfixString;
    }

    /**
     * 检查是否为正确的数字
     *
     * @return 即是否可以使用
     */
    private boolean checkNumString(String mNumStart, String mNumEnd) {
        isInt = mNumEnd.matches("-?\\d*") && mNumStart.matches("-?\\d*");
        if (isInt)
            return true;
        if ("0".equals(mNumStart) && mNumEnd.matches("-?[1-9]\\d*.\\d*|-?0.\\d*[1-9]\\d*")) {
            return true;
        }
        if (mNumEnd.matches("-?[1-9]\\d*.\\d*|-?0.\\d*[1-9]\\d*") &&
                mNumStart.matches("-?[1-9]\\d*.\\d*|-?0.\\d*[1-9]\\d*")) {
            return true;
        }
        return false;
    }

    private void start() {
        // A count still running from an earlier call stops, so it cannot overwrite this one.
        cancelAnim();
        if (!mIsEnableAnim) {
            // With animation off, the end value appears at once and the end listener is not
            // called.
            setText(mPrefixString + format(new BigDecimal(mNumEnd)) + mPostfixString);
            return;
        }

        //数字过渡动画
        animator = ValueAnimator.ofObject(new BigDecimalEvaluator(), new BigDecimal(mNumStart), new BigDecimal(mNumEnd));
        animator.setDuration(mDuration);
        //使用加速减速类型动画
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                BigDecimal value = (BigDecimal) animation.getAnimatedValue();
                setText(mPrefixString + format(value) + mPostfixString);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The final text is formatted like every frame; "1234" ends as "1,234".
                setText(mPrefixString + format(new BigDecimal(mNumEnd)) + mPostfixString);
                if (onEndLisenter != null) onEndLisenter.onEndListener();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * 取消动画.
     */
    public void cancelAnim() {
        if (animator != null) {
            // ValueAnimator.cancel also delivers onAnimationEnd, so a cancelled count still jumps
            // to its end text and calls the end listener.
            animator.cancel();
        }
    }

    /**
     * 格式化数字字符串，整数部分按千分位分隔，小数部分最多保留两位
     */
    private String format(BigDecimal value) {
        StringBuilder sb = new StringBuilder();
        // In the shown code, isInt is written only by checkNumString. When it is false, the
        // decimal count comes from whichever of start and end has more dot-separated parts, and
        // the end string wins a tie.
        if (isInt) {
            sb.append("#,###");
        } else {
            String[] s = mNumStart.split("\\.");
            String[] e = mNumEnd.split("\\.");
            s = s.length > e.length ? s : e;
            int len = 0;
            if (s.length > 1) {
                String t = s[1];
                if (t != null) {
                    len = t.length();
                }
            }
            sb.append("#,##0");
            if (len > 0) {
                // Decimals are capped at two and padded with zeros. For example, start "0" and end
                // "12.345" give the pattern "#,##0.00", so 1234.5 prints as "1,234.50"; end "7"
                // with start "0" gives "#,##0".
                len = len > 2 ? 2 : len;
                sb.append(".");
                for (int i = 0; i < len; i++) {
                    sb.append("0");
                }
            }
        }

        DecimalFormat df = new DecimalFormat(sb.toString());
        return df.format(value);
    }

    //类型估值代码
    private static class BigDecimalEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            BigDecimal start = (BigDecimal) startValue;
            // Linear blend start + (end - start) × fraction; for example, 0 to 200 at fraction
            // 0.25 gives 50. The float becomes a BigDecimal through its double value, so results
            // keep its binary expansion until format rounds them.
            return start.add(((BigDecimal) endValue).subtract(start).multiply(new BigDecimal(fraction)));
        }
    }
}
