package com.velrono.clkexssvoltr

/**
 * HorizontalAdapter casts iconAqy to Int, so items shown there need a resource id, not null.
 */
class TakeoutItem(var id: Int, var desc: String? = null, var iconAqy: Any? = null, var url: Any? = null)
