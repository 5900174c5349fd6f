/*
 * Checks the launcher and the TabBar. The first test starts MainActivity and reads its only tab,
 * that tab's page and PageState. It then recreates the activity to see that the restored page is
 * reused, not doubled. The second test drives a TabBar alone in a bare FragmentActivity with two
 * tabs, one naming no class. It checks the empty fallback, show and hide on switching, no
 * duplicate on a repeated tap and the forwarding of activity results.
 */
package com.velrono.clkexssvoltr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.base.fragment.BaseFragment;
import com.core.app.BaseApp;
import com.hbzs.takeout.xswmzzz.takeout.R;
import com.model.bean.TabBean;
import com.obdelin.view.TabBar;
import com.pages.empty.EmptyFragment;
import com.runtime.state.PageState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsTheTakeoutTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // BaseApp.onCreate runs before the activity, so CONTEXT is the Robolectric application
        // itself.
        assertSame(RuntimeEnvironment.getApplication(), BaseApp.CONTEXT);
        TabBar tabBar = activity.findViewById(R.id.tab_bar);
        assertEquals(1, tabBar.getChildCount());
        TextView label = tabBar.getChildAt(0).findViewById(R.id.tab_msg);
        ImageView icon = tabBar.getChildAt(0).findViewById(R.id.tab_image);
        assertEquals("外卖", label.getText().toString());
        // The only tab is selected, so its label and icon take the selected colour and image.
        assertEquals(Color.parseColor("#FF5722"), label.getCurrentTextColor());
        assertEquals(R.mipmap.icon_tab_takeout_select, shadowOf(icon.getDrawable()).getCreatedFromResId());
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(page instanceof TakeoutFragment);
        assertTrue(page.isVisible());
        assertEquals("takeout", PageState.currentTabKey);

        // Clearing the key first proves that recreation sets it again; the page list must stay at
        // one, so the restored fragment is not added a second time.
        PageState.currentTabKey = null;
        List<Fragment> pages = controller.recreate().get().getSupportFragmentManager().getFragments();
        assertEquals(1, pages.size());
        assertTrue(pages.get(0).isVisible());
        assertEquals("takeout", PageState.currentTabKey);
    }

    @Test
    public void tabBarMakesSwitchesAndForwardsPages() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(R.id.fl_container);
        host.setContentView(container);
        FragmentManager fm = host.getSupportFragmentManager();
        // The TabBar is built in code; the container id is set on a FrameLayout so the tab bar's
        // transactions have somewhere to put pages.
        TabBar tabBar = new TabBar(host);
        tabBar.init(Arrays.asList(tab("no.such.Page", "broken"), tab(RecordingFragment.class.getName(), "second")),
                fm, R.id.fl_container);
        idle();
        Fragment first = fm.getFragments().get(0);
        // A clzName that names no class yields an EmptyFragment instead of a crash.
        assertTrue(first instanceof EmptyFragment);

        tabBar.getChildAt(1).performClick();
        idle();
        RecordingFragment second = (RecordingFragment) fm.getFragments().get(1);
        // Switching hides the old page rather than removing it, and stores the new page key in
        // PageState.
        assertTrue(first.isHidden());
        assertTrue(second.isVisible());
        assertEquals("second", PageState.currentTabKey);

        tabBar.getChildAt(1).performClick();
        idle();
        // Tapping the already selected tab adds no second fragment.
        assertEquals(2, fm.getFragments().size());
        assertTrue(second.isVisible());

        tabBar.onActivityResult(7, Activity.RESULT_OK, null);
        // The result reaches the shown page with its request code unchanged.
        assertEquals(7, second.requestCode);

        tabBar.getChildAt(0).performClick();
        idle();
        assertTrue(first.isVisible());
        assertTrue(second.isHidden());
        // Switching back shows the first page again, while the second is only hidden and not being
        // removed.
        assertFalse(second.isRemoving());
    }

    /**
     * Builds a tab with only the class name and key set; the key also serves as the label, and the
     * icons and colours stay zero.
     */
    private static TabBean tab(String clzName, String pageKey) {
        TabBean bean = new TabBean();
        bean.clzName = clzName;
        bean.pageKey = pageKey;
        bean.txt = pageKey;
        return bean;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A page that records the request code passed to onActivityResult, so forwarding can be
     * checked.
     */
    public static class RecordingFragment extends BaseFragment {
        int requestCode;

        @Override
        public int setLayoutResId() {
            return R.layout.fragment_empty;
        }

        @Override
        public android.view.ViewGroup getAdGroupView() {
            return null;
        }

        @Override
        public void initView() {
        }

        @Override
        public void initData() {
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
        }
    }
}
