package com.lorlarex.amqxzlsz

import com.core.app.BaseApp
import com.hbzs.takeout.xswmzzz.base.R
import com.hvnwuynnvadx.revbuueuwx.PermissionExplanation

/**
 * Holds the permission-explanation entries, keyed by the [PermissionCodes] codes. The entries are
 * built once, the first time this object is accessed. Codes with no entry give null on lookup, so
 * callers must handle a missing explanation.
 */
object PermissionDescriptions {
    /**
     * This is a var, so the whole table can be swapped at runtime. Readers holding an earlier
     * reference keep the old map. If two PermissionCodes constants share the same Int value, the later put
     * silently replaces the earlier entry, so code values must stay distinct.
     */
    var map: Map<Int, PermissionExplanation> = buildMap {
        // Each PermissionExplanation takes a title, a short text, a mipmap icon id, a longer text and a short
        // label, always in that order. Several entries reuse the same icon, for example
        // icon_permission_ls for SMS, contacts and music.
        put(
            PermissionCodes.CODE_CAMERA, PermissionExplanation(
                "相机权限使用说明",
                "用于拍摄图片和视频，请开启权限，方便您继续使用功能",
                R.mipmap.icon_permission_camera,
                "需要访问您的“相机权限”，才能拍摄图片和视频，请开启权限，方便您继续使用功能",
                "相机"
            )
        )
        put(
            PermissionCodes.CODE_STORAGE, PermissionExplanation(
                "存储权限使用说明",
                "用于读取和写入相册内容，请开启权限",
                R.mipmap.icon_permission_storage,
                "需要访问您的“存储权限”，用于读取和写入相册内容，请开启权限",
                "存储"
            )
        )
        put(
            PermissionCodes.CODE_PHONE, PermissionExplanation(
                "电话权限使用说明",
                "来电秀功能需要开启电话权限，以拨打和管理通话，请开启权限",
                R.mipmap.icon_permission_phone,
                "来电秀功能需要开启电话权限，以拨打和管理通话，请开启权限",
                "电话"
            )
        )
        put(
            PermissionCodes.CODE_ALBUM, PermissionExplanation(
                "相册权限使用说明",
                "用于读取相册内容，请开启权限",
                R.mipmap.icon_permission_wallpaper,
                "用于读取相册内容，请开启权限",
                "相册"
            )
        )
        // The app name is read through BaseApp.CONTEXT while the map is being initialised. CONTEXT
        // must therefore be set before anything first touches PermissionDescriptions, or this
        // fails. The name is captured once and is not refreshed if the locale changes later.
        put(
            PermissionCodes.CODE_SMS, PermissionExplanation(
                "短信权限使用说明",
                "用于用户快捷发送短信",
                R.mipmap.icon_permission_ls,
                "“${BaseApp.CONTEXT.getString(R.string.app_name)}”请求访问您的短信权限，用于用户快捷发送短信",
                "信息"
            )
        )
        put(
            PermissionCodes.CODE_WALLPAPER, PermissionExplanation(
                "修改桌面壁纸权限使用说明",
                "用于更换桌面壁纸，需要您授权相应的权限",
                R.mipmap.icon_permission_wallpaper,
                "用于更换桌面壁纸，需要您授权相应的权限",
                "壁纸"

            )
        )
        put(
            PermissionCodes.CODE_ADDRESS_BOOK, PermissionExplanation(
                "开启通讯录权限使用说明",
                "通讯录传输功能需要开启通讯录权限，以获取和写入通讯录，请开启权限",
                R.mipmap.icon_permission_ls,
                "通讯录传输功能需要开启通讯录权限，以获取和写入通讯录，请开启权限",
                "通讯录"
            )
        )
        put(
            PermissionCodes.CODE_MUSIC, PermissionExplanation(
                "音乐权限使用说明",
                "用于读取和写入本地音频文件，请开启权限",
                R.mipmap.icon_permission_ls,
                "用于读取和写入本地音频文件，请开启权限",
                "音乐"

            )
        )
        put(
            PermissionCodes.CODE_MICROPHONE, PermissionExplanation(
                "麦克风权限说明",
                "用于录制人声，宠物声音，请开启权限",
                R.mipmap.icon_permission_microphone,
                "用于录制人声，宠物声音，请开启权限",
                "麦克风"

            )
        )
        // CODE_AUDIO and CODE_MICROPHONE share the same icon and label but keep separate texts.
        // Editing one does not affect the other.
        put(
            PermissionCodes.CODE_AUDIO, PermissionExplanation(
                "麦克风权限使用说明",
                "需要访问您的“麦克风权限”，用于监控录制声音，请开启权限",
                R.mipmap.icon_permission_microphone,
                "用于监控录制声音，请开启权限",
                "麦克风"

            )
        )
        put(
            PermissionCodes.CODE_CLIPBOARD, PermissionExplanation(
                "剪贴板权限使用说明",
                "是否允许读取剪切板功能，便于您更快发送相关反馈邮件！",
                R.mipmap.icon_permission_clipboard,
                "是否允许读取剪切板功能，便于您更快发送相关反馈邮件！",
                "剪贴板"

            )
        )
        put(
            PermissionCodes.CODE_ALARM, PermissionExplanation(
                "闹钟存储权限使用说明",
                "为确保闹钟正常响铃，需要您授权相应的存储权限",
                R.mipmap.icon_permission_alarm,
                "为确保闹钟正常响铃，需要您授权相应的存储权限",
                "闹钟"
            )
        )
        // This entry also interpolates app_name at initialisation, with the same requirement that
        // BaseApp.CONTEXT is ready first.
        put(
            PermissionCodes.CODE_SYSTEM, PermissionExplanation(
                "修改系统权限弹窗使用说明",
                "用于读取设备号码，保证您的图片、音视频在手机上正常使用，请开启权限",
                R.mipmap.icon_permission_system,
                "“${BaseApp.CONTEXT.getString(R.string.app_name)}”需要获取您的设备信息权限,用于读取设备号码，保证您的图片、音视频在手机上正常使用",
                "设备信息"
            )
        )
        put(
            PermissionCodes.CODE_APP_LIST, PermissionExplanation(
                "应用列表权限使用说明",
                "用于识别不同软件以进行针对化病毒查杀，请开启权限",
                R.mipmap.icon_permission_app,
                "需要访问您的“应用列表权限”，用于识别不同软件以进行针对化病毒查杀，请开启权限",
                "应用列表"
            )
        )
        // This entry also reads app_name from BaseApp.CONTEXT when the map is built.
        put(
            PermissionCodes.CODE_CALL_SHOW, PermissionExplanation(
                "来电秀存储权限使用说明",
                "用于用户来电视频、铃声的播放和显示，请开启权限",
                R.mipmap.icon_permission_call,
                "“${BaseApp.CONTEXT.getString(R.string.app_name)}”请求访问您的照片与音视频，用于用户来电视频、铃声的播放和显示",
                "存储"
            )
        )
        // This entry shares its title with CODE_RING, but the two are separate keys with different
        // bodies.
        put(
            PermissionCodes.CODE_CALL_SHOW_RING, PermissionExplanation(
                "铃声权限使用说明",
                "若设置有声音的来电秀，需打开声音开关",
                R.mipmap.icon_permission_call,
                "若设置有声音的来电秀，需打开声音开关（需注意下设置里面的声音与振动及铃声也需要打开哦）",
                "铃声"
            )
        )
        put(
            PermissionCodes.CODE_CLEAN, PermissionExplanation(
                "清理存储权限使用说明",
                "提供全面的管理文件服务，请开启权限",
                R.mipmap.icon_permission_phone,
                "需要访问您的“存储权限”，提供全面的管理文件服务，请开启权限",
                "存储"
            )
        )
        // The title matches CODE_CALL_SHOW_RING. Any dialog that tells entries apart by title
        // alone would not distinguish these two.
        put(
            PermissionCodes.CODE_RING, PermissionExplanation(
                "铃声权限使用说明",
                "用于访问读取通话状态和移动网络信息，请开启权限",
                R.mipmap.icon_permission_ring,
                "需要访问您的“铃声权限”，访问读取通话状态和移动网络信息，请开启权限",
                "铃声"
            )
        )
        // The location entries that follow differ only in their texts. The title, icon and label
        // are identical across all of them.
        put(
            PermissionCodes.CODE_LOCATION_WIFI, PermissionExplanation(
                "位置权限使用说明",
                "基于您的位置信息提供附近WiFi信息，请开启权限",
                R.mipmap.icon_permission_location,
                "需要访问您的“定位权限”，基于您的位置信息提供附近WiFi信息，请开启权限",
                "位置"
            )
        )
        put(
            PermissionCodes.CODE_LOCATION_WEATHER, PermissionExplanation(
                "位置权限使用说明",
                "基于您的位置信息提供当地天气信息，请开启权限",
                R.mipmap.icon_permission_location,
                "需要访问您的“定位权限”，基于您的位置信息提供当地天气信息，请开启权限",
                "位置"
            )
        )
        put(
            PermissionCodes.CODE_LOCATION_NAVIGATION, PermissionExplanation(
                "位置权限使用说明",
                "用于提供精确的定位导航类服务，请开启权限",
                R.mipmap.icon_permission_location,
                "需要访问您的“定位权限”，用于提供精确的定位导航类服务，请开启权限",
                "位置"
            )
        )
        put(
            PermissionCodes.CODE_LOCATION_WATERMARK, PermissionExplanation(
                "位置权限使用说明",
                "基于您的位置信息提供打卡水印设置，请开启权限",
                R.mipmap.icon_permission_location,
                "需要访问您的“定位权限”，基于您的位置信息提供打卡水印设置，请开启权限",
                "位置"
            )
        )
        put(
            PermissionCodes.CODE_LOCATION_BUS, PermissionExplanation(
                "位置权限使用说明",
                "用于提供精确的定位公交类服务，请开启权限",
                R.mipmap.icon_permission_location,
                "需要访问您的“定位权限”，用于提供精确的定位公交类服务，请开启权限",
                "位置"
            )
        )
    }
}
