/*
 * Shows two hard-coded lists of TakeoutItem entries and turns a tap into a signed request that
 * opens in WebActivity. initView attaches the lazily created adapters to their RecyclerViews,
 * loads the lists and registers click listeners. Each listener puts the tapped id under type_id or
 * brand_id and passes a route number to setMap. setMap adds device, distribution and time fields,
 * signs the map with an uppercase MD5 hex digest, and starts WebActivity with the chosen base
 * address plus the parameter string. The filing-number footer opens a web page through loadInter.
 */
package com.velrono.clkexssvoltr

import android.content.Intent
import android.graphics.Paint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.hbzs.takeout.xswmzzz.takeout.R
import com.shop.web.WebOpener
import com.shop.ads.loadInter
import com.common.util.ClickGuard
import com.base.fragment.BaseFragment
import java.security.MessageDigest

class TakeoutFragment : BaseFragment() {

    private val topAdapter by lazy { TopAdapter() }
    private val horizontalAdapter by lazy { HorizontalAdapter() }
    /**
     * Each id here is sent as type_id on route 2 when its row in the top list is tapped.
     */
    private val topItems = mutableListOf(
        TakeoutItem(
            34,
            "美团联盟",
            R.mipmap.icon_takeout_mtlm,
            R.drawable.shape_takeout_label_bg
        ),
        TakeoutItem(
            131,
            "饿了么",
            R.mipmap.icon_takeout_elm,
            R.drawable.shape_takeout_label_bg
        ),
        TakeoutItem(
            64,
            "麦当劳",
            R.mipmap.icon_takeout_mdl,
            R.drawable.shape_takeout_label_bg
        ),
        TakeoutItem(
            362,
            "华莱士",
            R.mipmap.icon_takeout_hls,
            R.drawable.shape_takeout_label_bg
        ),
        TakeoutItem(
            184,
            "德克士",
            R.mipmap.icon_takeout_dks,
            R.drawable.shape_takeout_label_bg
        ),
        TakeoutItem(
            24,
            "汉堡王",
            R.mipmap.icon_takeout_hbw,
            R.drawable.shape_takeout_label_bg
        )
    )

    private val horizontalItems = mutableListOf(
        TakeoutItem(
            70,
            "折扣电影票",
            R.mipmap.icon_takeout_zkdyp,
            R.drawable.shape_takeout_label_bg
        ),
        TakeoutItem(
            3,
            "爱奇艺",
            R.mipmap.icon_takeout_aqy,
            R.drawable.shape_takeout_label_bg
        ),
        TakeoutItem(
            7,
            "腾讯视频",
            R.mipmap.icon_takeout_txsp,
            R.drawable.shape_takeout_label_bg
        ),
        TakeoutItem(
            2,
            "优酷视频",
            R.mipmap.icon_takeout_yksp,
            R.drawable.shape_takeout_label_bg
        ),
        TakeoutItem(
            4,
            "QQ音乐",
            R.mipmap.icon_takeout_qqyy,
            R.drawable.shape_takeout_label_bg
        ),
        TakeoutItem(
            20,
            "网易云",
            R.mipmap.icon_takeout_wyy,
            R.drawable.shape_takeout_label_bg
        )
    )

    override fun setLayoutResId() = R.layout.takeout_fragment_main

    /**
     * Supplies no ad container view from this fragment.
     */
    override fun getAdGroupView(): ViewGroup? {
        return null
    }

    override fun initView() {
        DeviceIdentifier.getOAID(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.rv_takeout_top).apply {
            adapter = topAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.rv_takeout_h_item).apply {
            adapter = horizontalAdapter
        }
        topAdapter.setNewInstance(topItems)
        horizontalAdapter.setNewInstance(horizontalItems)
        topAdapter.setOnItemClickListener { adapter, view, position ->
            val map = mutableMapOf<String, Any>()
            // Route 2 pairs with type_id, so tapping the first top row sends type_id=34.
            map["type_id"] = topAdapter.data[position].id
            setMap(2, map)
        }
        horizontalAdapter.setOnItemClickListener { _, _, position ->
            val map = mutableMapOf<String, Any>()
            // Item 70 is a category (type), the others are brands
            map[if (horizontalAdapter.data[position].id == 70) "type_id" else "brand_id"] =
                horizontalAdapter.data[position].id
            // Uses the same test as the key choice: id 70 goes to route 2, while id 3, for
            // example, sends brand_id=3 on route 1.
            setMap(if (horizontalAdapter.data[position].id == 70) 2 else 1, map)
        }
        requireView().findViewById<TextView>(R.id.ll_takeout_beian).let {
            // Assigns the whole flag set, so underline replaces any flags the paint had instead of
            // being added to them.
            it.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        }
        requireView().findViewById<TextView>(R.id.ll_takeout_beian).text =
            "鄂ICP备0000000000号-1A"
        requireView().findViewById<TextView>(R.id.ll_takeout_beian).let {
            ClickGuard.doubleClick(it, object : ClickGuard.OnEvent {
                override fun onEventClick() {
                    // WebOpener.showWeb runs only inside the callback handed to loadInter, so the
                    // page opens only when loadInter calls it back.
                    loadInter(requireActivity()) {
                        WebOpener.showWeb(
                            requireActivity(),
                            "https://beian.miit.gov.cn/#/Integrated/recordQuery",
                            "ICP/IP地址/域名信息备案管理系统"
                        )
                    }
                }
            })
        }

    }

    /**
     * map must already hold the click's own key, and this method changes it in place, so the
     * caller's map ends up with every signed field.
     */
    fun setMap(type: Int, map: MutableMap<String, Any>) {
        map["machine_code"] = DeviceIdentifier.getOAID(requireActivity())
        map["distribution_code"] = "YOUR_DISTRIBUTION_CODE"
        // The millisecond time makes the signed string differ from one click to the next. The sign
        // below is computed before it is put in the map, so it is left out of its own input, and
        // any field added after that step would reach the URL unsigned.
        map["timestamp"] = System.currentTimeMillis()
        // MD5 signature over the sorted parameters plus the secret key
        map["sign"] = encryptToUpperCase(
            "${
                UrlParamUtils.mapToSortedUrlString(map)
            }&secretKey=YOUR_SECRET_KEY"
        )
        // The second mapToSortedUrlString call now includes sign. Routes 1 and 2 each pick a base
        // address, and any other route leaves only the parameter string.
        startActivity(
            Intent(requireActivity(), WebActivity::class.java).putExtra(
                "url",
                "${
                    when (type) {
                        1 -> {
                            "https://qf.jfshou.cn/mall/recharge/singleIndex?"
                        }

                        2 -> {
                            "https://qf.jfshou.cn/mall/commodity/toAppSingleDetail?"
                        }

                        else -> {
                            ""
                        }
                    }
                }${
                    UrlParamUtils.mapToSortedUrlString(
                        map,
                    )
                }"
            )
        )
    }

    override fun initData() {

    }

    /**
     * Returns the MD5 of the string's UTF-8 bytes as 32 uppercase hex characters. On any exception
     * it prints the trace and returns an empty string.
     */
    private fun encryptToUpperCase(input: String): String {
        return try {
            val messageDigest = MessageDigest.getInstance("MD5")
            val hashBytes = messageDigest.digest(input.toByteArray())
            bytesToHex(hashBytes).uppercase()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // Masking with 0xFF makes negative bytes print as two digits: byte -1 becomes 255,
            // which gives ff, while byte 10 gives a, which is padded to 0a.
            val hex = Integer.toHexString(0xFF and b.toInt())
            if (hex.length == 1) sb.append('0')
            sb.append(hex)
        }
        return sb.toString()
    }
}
