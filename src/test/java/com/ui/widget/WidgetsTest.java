/*
 * Exercises the custom widgets: TitleView's attributes and listeners, NumberAnimTextView's
 * formatting with and without animation, SquareImageView's measuring and
 * RoundCornerTransformation's output. Robolectric runs them with native graphics, so typefaces and
 * bitmap pixels are real. Views are built directly from an attribute set instead of a layout, so
 * each test states every attribute it relies on.
 */
package com.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hbzs.takeout.xswmzzz.base.R;
import com.squareup.picasso.Transformation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    private Activity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void titleViewReadsItsAttributesAndRunsListeners() {
        // Attribute values are given as strings, the way a layout writes them; the colours parse
        // to red and green, and the menu attribute points at a mipmap.
        TitleView title = new TitleView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title_txt, "设置")
                .addAttribute(R.attr.title_txt_style, "bold")
                .addAttribute(R.attr.title_txt_color, "#FF0000")
                .addAttribute(R.attr.title_menu, "@mipmap/icon_permission_app")
                .addAttribute(R.attr.title_menu_txt, "保存")
                .addAttribute(R.attr.title_background, "#00FF00")
                .build());
        TextView text = title.findViewById(R.id.tv_title);
        assertEquals("设置", text.getText().toString());
        assertTrue(text.getPaint().getTypeface().isBold());
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) title.getBackground()).getColor());
        ImageView back = title.findViewById(R.id.iv_back);
        // With no attribute for it, the back button shows icon_back_black.
        assertEquals(R.mipmap.icon_back_black, shadowOf(back.getDrawable()).getCreatedFromResId());
        ImageView menu = title.findViewById(R.id.iv_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(R.mipmap.icon_permission_app, shadowOf(menu.getDrawable()).getCreatedFromResId());
        TextView menuText = title.findViewById(R.id.tv_title_right);
        assertEquals(View.VISIBLE, menuText.getVisibility());

        AtomicInteger menuTaps = new AtomicInteger();
        AtomicInteger titleTaps = new AtomicInteger();
        // The menu icon and the right-hand text both call the menu listener, so the three taps
        // below give two menu counts and one title count.
        title.setMenuListener(menuTaps::incrementAndGet);
        title.setTitleListener(titleTaps::incrementAndGet);
        menu.performClick();
        menuText.performClick();
        text.performClick();
        assertEquals(2, menuTaps.get());
        assertEquals(1, titleTaps.get());
        back.performClick();
        // Tapping back finishes the host activity.
        assertTrue(activity.isFinishing());

        // With title_back_hide and no menu attributes, the back button, right-hand text and menu
        // icon are all GONE.
        TitleView plain = new TitleView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title_back_hide, "true").build());
        assertEquals(View.GONE, plain.findViewById(R.id.iv_back).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.tv_title_right).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.iv_menu).getVisibility());
    }

    @Test
    public void numberAnimTextViewFormatsWithoutAnimation() {
        NumberAnimTextView number = new NumberAnimTextView(activity);
        number.setEnableAnim(false);
        // The prefix and postfix wrap the formatted number; an integer string gets thousands
        // separators, so 1234567 becomes 1,234,567.
        number.setPrefixString("¥");
        number.setPostfixString("元");
        number.setNumberString("1234567");
        assertEquals("¥1,234,567元", number.getText().toString());
        // With a start and an end value and animation off, only the end is shown, here rounded to
        // two decimals: 3.14159 gives 3.14.
        number.setNumberString("0", "3.14159");
        assertEquals("¥3.14元", number.getText().toString());
        // With a decimal start of 1.5, the integer end 2 shows as 2.0.
        number.setNumberString("1.5", "2");
        assertEquals("¥2.0元", number.getText().toString());
    }

    @Test
    public void numberAnimTextViewCountsToTheEndAndCallsTheListener() {
        NumberAnimTextView number = new NumberAnimTextView(activity);
        AtomicInteger ends = new AtomicInteger();
        number.setOnEndLisenter(ends::incrementAndGet);
        // With animation on, the text first shows the start value and the end listener has not
        // fired yet.
        number.setDuration(1000);
        number.setNumberString("0", "5000");
        assertEquals(0, ends.get());
        assertEquals("0", number.getText().toString());
        // Advancing the main looper past the 1000 ms duration finishes the animation: the text
        // reaches 5,000 and the listener fires exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("5,000", number.getText().toString());
        assertEquals(1, ends.get());
    }

    @Test
    public void squareImageViewIsAsHighAsItIsWide() {
        SquareImageView image = new SquareImageView(activity);
        // Given exactly 120 wide and 40 high, the view measures 120 high, so its width overrides
        // the height spec.
        image.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        assertEquals(120, image.getMeasuredHeight());
    }

    @Test
    public void roundCornerTransformationClearsTheCorners() {
        // An opaque blue 40×40 source lets the test tell cleared corners apart from kept pixels.
        Bitmap source = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        Transformation transformation = new RoundCornerTransformation(8);
        new RoundCornerTransformation(1); // another radius leaves this one's corners alone
        Bitmap rounded = transformation.transform(source);
        assertEquals(40, rounded.getWidth());
        assertEquals(40, rounded.getHeight());
        // With radius 8 the corner pixel becomes fully transparent, while the centre keeps the
        // source colour and the size stays 40×40.
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
        assertEquals(Color.BLUE, rounded.getPixel(20, 20));
        // transform recycles its input, as Picasso expects of a Transformation that returns a new
        // bitmap.
        assertTrue(source.isRecycled());
    }
}
