/*
 * Checks the takeout page as MainActivity shows it: the two six-entry grids, the underlined record
 * text, the web pages each tap opens and the signature on their query strings. It also checks
 * UrlParamUtils and MscyAdapter. Each tap is read back as the intent started for WebActivity, and
 * that intent's url extra is parsed and checked. assertSigned rebuilds the sign independently. It
 * takes every parameter except sign, sorts them by name, joins them as name=value with & and
 * appends the secretKey parameter. The result is hashed with MD5 into 32 uppercase hex digits.
 */
package com.velrono.clkexssvoltr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hbzs.takeout.xswmzzz.takeout.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class TakeoutFragmentTest {

    private MainActivity activity;

    @Before
    public void startApp() {
        // Each test starts a fresh MainActivity; setup brings it to resumed, so the grids have
        // laid out their first items.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void gridsShowTheirEntriesAndTheIcpTextIsUnderlined() {
        RecyclerView top = activity.findViewById(R.id.rv_takeout_top);
        RecyclerView other = activity.findViewById(R.id.rv_takeout_h_item);
        // Both grids hold six entries; the first and last entries of the top grid and the last of
        // the other grid are spot-checked.
        assertEquals(6, top.getAdapter().getItemCount());
        assertEquals(6, other.getAdapter().getItemCount());
        assertEntry(top, 0, R.id.iv_takeout_top, R.id.tv_takeout_top, R.mipmap.icon_takeout_mtlm, "美团联盟");
        assertEntry(top, 5, R.id.iv_takeout_top, R.id.tv_takeout_top, R.mipmap.icon_takeout_hbw, "汉堡王");
        assertEntry(other, 5, R.id.iv_takeout_yyyl, R.id.tv_takeout_desc, R.mipmap.icon_takeout_wyy, "网易云");
        TextView icp = activity.findViewById(R.id.ll_takeout_beian);
        assertEquals("鄂ICP备0000000000号-1A", icp.getText().toString());
        // The record text is underlined through its paint flags.
        assertTrue((icp.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
    }

    @Test
    public void topEntryOpensTheSignedType2Page() {
        // The top grid's entry at position 1 opens the single-detail path with type_id 131.
        Uri page = tap(R.id.rv_takeout_top, 1);
        assertEquals("/mall/commodity/toAppSingleDetail", page.getPath());
        assertEquals("131", page.getQueryParameter("type_id"));
        assertSigned(page);
    }

    @Test
    public void horizontalEntriesOpenType2ForId70AndType1WithBrandOtherwise() {
        // In the horizontal grid, entry 0 carries id 70 and opens the same detail path as the top
        // grid. Entry 2 opens the recharge path with brand_id 7 and no type_id.
        Uri category = tap(R.id.rv_takeout_h_item, 0);
        assertEquals("/mall/commodity/toAppSingleDetail", category.getPath());
        assertEquals("70", category.getQueryParameter("type_id"));
        assertSigned(category);

        Uri brand = tap(R.id.rv_takeout_h_item, 2);
        assertEquals("/mall/recharge/singleIndex", brand.getPath());
        assertEquals("7", brand.getQueryParameter("brand_id"));
        assertNull(brand.getQueryParameter("type_id"));
        assertSigned(brand);
    }

    @Test
    public void icpTextOpensTheRecordQueryPageOncePerQuickTaps() {
        TextView icp = activity.findViewById(R.id.ll_takeout_beian);
        // The first tap opens WebActivity on the record query page.
        icp.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://beian.miit.gov.cn/#/Integrated/recordQuery", intent.getStringExtra("url"));

        // A second tap that comes straight after starts nothing.
        icp.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once a second has passed on the looper clock, a tap opens the page again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        icp.performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void urlParamUtilsSortsAndEncodes() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("b", "x y");
        map.put("a", 1);
        // With true, mapToSortedUrlString sorts by key; with false, it keeps insertion order.
        // Values are not encoded, so the space stays as it is.
        assertEquals("a=1&b=x y", UrlParamUtils.INSTANCE.mapToSortedUrlString(map, "&", "=", true));
        assertEquals("b=x y&a=1", UrlParamUtils.INSTANCE.mapToSortedUrlString(map, "&", "=", false));
        // The encoding variant turns the space into a plus sign, as form encoding does.
        assertEquals("a=1&b=x+y", UrlParamUtils.INSTANCE.mapToSortedUrlStringWithEncoding(map, "&", "=", true));
        // An empty map gives an empty string with no separator.
        assertEquals("", UrlParamUtils.INSTANCE.mapToSortedUrlString(Collections.<String, Object>emptyMap(), "&", "=", true));
    }

    @Test
    public void mscyAdapterBindsItemIcons() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MscyAdapter adapter = new MscyAdapter();
        list.setAdapter(adapter);
        // Each item carries a drawable id as its icon, as MscyAdapter's cast needs; the second
        // item's image is read back.
        adapter.setNewInstance(Arrays.asList(new MscyItem(R.mipmap.icon_takeout_aqy), new MscyItem(R.mipmap.icon_takeout_elm)));
        // Making the list the content view attaches it, so it is laid out when the looper runs.
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView icon = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_takeout_mscy);
        assertEquals(R.mipmap.icon_takeout_elm, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    private static void assertEntry(RecyclerView grid, int position, int iconId, int nameId, int iconRes, String name) {
        // This works only for positions already laid out; a position not on screen would return
        // null.
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        ImageView icon = holder.itemView.findViewById(iconId);
        assertEquals(iconRes, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(name, ((TextView) holder.itemView.findViewById(nameId)).getText().toString());
    }

    private Uri tap(int gridId, int position) {
        RecyclerView grid = activity.findViewById(gridId);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The tap's intent is taken from the shadow activity, and its url extra holds the whole
        // page address.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return Uri.parse(intent.getStringExtra("url"));
    }

    private static void assertSigned(Uri page) {
        assertEquals("https", page.getScheme());
        assertEquals("qf.jfshou.cn", page.getHost());
        assertEquals("", page.getQueryParameter("machine_code"));
        assertEquals("YOUR_DISTRIBUTION_CODE", page.getQueryParameter("distribution_code"));
        // timestamp must parse as a positive long.
        assertTrue(Long.parseLong(page.getQueryParameter("timestamp")) > 0);
        // TreeMap orders names by string comparison, which gives the sorted order the sign is
        // built from.
        Map<String, String> unsigned = new TreeMap<>();
        for (String name : page.getQueryParameterNames()) {
            if (!name.equals("sign")) unsigned.put(name, page.getQueryParameter(name));
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : unsigned.entrySet()) {
            query.append(query.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        // Example: parameters b=2 and a=1 are hashed as a=1&b=2 followed by &secretKey= and the
        // key.
        assertEquals(md5(query + "&secretKey=YOUR_SECRET_KEY"), page.getQueryParameter("sign"));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            // %032X pads with zeros to 32 uppercase hex digits, so a digest whose leading bytes
            // are zero still has the full length.
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
