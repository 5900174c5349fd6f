/*
 * Binds each TakeoutItem to an item_yyyl row by setting the item's icon as an image resource and
 * its desc as text.
 */
package com.velrono.clkexssvoltr

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hbzs.takeout.xswmzzz.takeout.R

class HorizontalAdapter : BaseQuickAdapter<TakeoutItem, BaseViewHolder>(R.layout.item_yyyl) {
    override fun convert(holder: BaseViewHolder, item: TakeoutItem) {
        // A null or non-Int icon throws ClassCastException while binding.
        holder.setImageResource(R.id.iv_takeout_yyyl, item.icon as Int)
        holder.setText(R.id.tv_takeout_desc, item.desc)
    }
}
