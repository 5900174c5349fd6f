/*
 * Binds each TakeoutItem of the top grid: its icon image, its description text and a label
 * background behind that text.
 */
package com.velrono.clkexssvoltr

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hbzs.takeout.xswmzzz.takeout.R

class TopAdapter : BaseQuickAdapter<TakeoutItem, BaseViewHolder>(R.layout.item_takeout_top) {
    override fun convert(holder: BaseViewHolder, item: TakeoutItem) {
        // icon and labelBg are cast to Int, so both must hold drawable resource ids or binding
        // throws ClassCastException.
        holder.setImageResource(R.id.iv_takeout_top, item.icon as Int)
        holder.setText(R.id.tv_takeout_top, item.desc)
        holder.setBackgroundResource(R.id.tv_takeout_top, item.labelBg as Int)
    }
}
