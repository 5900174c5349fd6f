package com.velrono.clkexssvoltr

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hbzs.takeout.xswmzzz.takeout.R

class MscyAdapter: BaseQuickAdapter<MscyItem, BaseViewHolder>(R.layout.item_mscy) {
    override fun convert(
        holder: BaseViewHolder,
        item: MscyItem
    ) {
        // The cast throws ClassCastException if icon does not hold an Int resource id.
        holder.setImageResource(R.id.iv_takeout_mscy, item.icon as Int)
    }
}
