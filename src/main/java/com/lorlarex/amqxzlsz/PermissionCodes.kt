/*
 * Gives each permission request a distinct int code, 1 to 23. PermissionDescriptionsTest finds
 * every static int here by reflection and expects the map to hold exactly one entry per code.
 * Adding a constant therefore also needs a matching entry in PermissionDescriptions.
 */
package com.lorlarex.amqxzlsz

/**
 * Codes of the permission requests; each keys one entry of [PermissionDescriptions].
 */
object PermissionCodes {
    const val CODE_CAMERA = 1
    const val CODE_STORAGE = 2
    const val CODE_PHONE = 3
    const val CODE_ALBUM = 4
    const val CODE_SMS = 5
    const val CODE_WALLPAPER = 6
    const val CODE_ADDRESS_BOOK = 7
    const val CODE_MUSIC = 8
    const val CODE_MICROPHONE = 9
    const val CODE_AUDIO = 10
    const val CODE_CLIPBOARD = 11
    const val CODE_ALARM = 12
    const val CODE_SYSTEM = 13
    const val CODE_APP_LIST = 14
    const val CODE_CALL_SHOW = 15
    const val CODE_CALL_SHOW_RING = 16
    const val CODE_CLEAN = 17
    const val CODE_RING = 18
    const val CODE_LOCATION_WIFI = 19
    const val CODE_LOCATION_WEATHER = 20
    const val CODE_LOCATION_NAVIGATION = 21
    const val CODE_LOCATION_WATERMARK = 22
    const val CODE_LOCATION_BUS = 23
}
