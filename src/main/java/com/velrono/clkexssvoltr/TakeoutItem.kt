package com.velrono.clkexssvoltr

/**
 * HorizontalAdapter casts icon to Int, so items shown there need a resource id, not null.
 */
class TakeoutItem(var id: Int, var desc: String? = null, var icon: Any? = null, var labelBg: Any? = null)
