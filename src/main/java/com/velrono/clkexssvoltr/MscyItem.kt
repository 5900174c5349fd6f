package com.velrono.clkexssvoltr

/**
 * MscyAdapter casts iconAqy to Int, so it must hold an image resource id.
 */
class MscyItem(var iconAqy: Any? = null)
