package com.velrono.clkexssvoltr

/**
 * MscyAdapter casts icon to Int, so it must hold an image resource id.
 */
class MscyItem(var icon: Any? = null)
