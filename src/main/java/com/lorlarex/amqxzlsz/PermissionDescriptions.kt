package com.lorlarex.amqxzlsz

import com.core.app.BaseApp as DAPHU
import com.hbzs.takeout.xswmzzz.base.R
import com.hvnwuynnvadx.revbuueuwx.DAPLG

/**
 * Holds the permission-explanation entries, keyed by the DAPLU permission codes. The entries are
 * built once, the first time this object is accessed. Codes with no entry give null on lookup, so
 * callers must handle a missing explanation.
 */
object PermissionDescriptions {
    /**
     * This is a var, so the whole table can be swapped at runtime. Readers holding an earlier
     * reference keep the old map. If two DAPLU constants share the same Int value, the later put
     * silently replaces the earlier entry, so code values must stay distinct.
     */
    var map: Map<Int, DAPLG> = buildMap {
        // Each DAPLG takes a title, a short text, a mipmap icon id, a longer text and a short
        // label, always in that order. Several entries reuse the same icon, for example
        // icon_permission_ls for SMS, contacts and music.
        put(
            DAPLU.CODE_CAMERA, DAPLG(
                "相机权限使用说明",
                "用于拍摄图片和视频，请开启权限，方便您继续使用功能",
                R.mipmap.icon_permission_camera,
                "需要访问您的“相机权限”，才能拍摄图片和视频，请开启权限，方便您继续使用功能",
                "相机"
            )
        )
        put(
            DAPLU.CODE_STORAGE, DAPLG(
                "存储权限使用说明",
                "用于读取和写入相册内容，请开启权限",
                R.mipmap.icon_permission_storage,
                "需要访问您的“存储权限”，用于读取和写入相册内容，请开启权限",
                "存储"
            )
        )
        put(
            DAPLU.CODE_PHONE, DAPLG(
                "电话权限使用说明",
                "来电秀功能需要开启电话权限，以拨打和管理通话，请开启权限",
                R.mipmap.icon_permission_phone,
                "来电秀功能需要开启电话权限，以拨打和管理通话，请开启权限",
                "电话"
            )
        )
        put(
            DAPLU.CODE_ALBUM, DAPLG(
                "相册权限使用说明",
                "用于读取相册内容，请开启权限",
                R.mipmap.icon_permission_wallpaper,
                "用于读取相册内容，请开启权限",
                "相册"
            )
        )
        // The app name is read through DAPHU.CONTEXT while the map is being initialised. CONTEXT
        // must therefore be set before anything first touches PermissionDescriptions, or this
        // fails. The name is captured once and is not refreshed if the locale changes later.
        put(
            DAPLU.CODE_SMS, DAPLG(
                "短信权限使用说明",
                "用于用户快捷发送短信",
                R.mipmap.icon_permission_ls,
                "“${DAPHU.CONTEXT.getString(R.string.app_name)}”请求访问您的短信权限，用于用户快捷发送短信",
                "信息"
            )
        )
        put(
            DAPLU.CODE_WALLPAPER, DAPLG(
                "修改桌面壁纸权限使用说明",
                "用于更换桌面壁纸，需要您授权相应的权限",
                R.mipmap.icon_permission_wallpaper,
                "用于更换桌面壁纸，需要您授权相应的权限",
                "壁纸"

            )
        )
        put(
            DAPLU.CODE_ADDRESS_BOOK, DAPLG(
                "开启通讯录权限使用说明",
                "通讯录传输功能需要开启通讯录权限，以获取和写入通讯录，请开启权限",
                R.mipmap.icon_permission_ls,
                "通讯录传输功能需要开启通讯录权限，以获取和写入通讯录，请开启权限",
                "通讯录"
            )
        )
        put(
            DAPLU.CODE_MUSIC, DAPLG(
                "音乐权限使用说明",
                "用于读取和写入本地音频文件，请开启权限",
                R.mipmap.icon_permission_ls,
                "用于读取和写入本地音频文件，请开启权限",
                "音乐"

            )
        )
        put(
            DAPLU.CODE_MICROPHONE, DAPLG(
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
            DAPLU.CODE_AUDIO, DAPLG(
                "麦克风权限使用说明",
                "需要访问您的“麦克风权限”，用于监控录制声音，请开启权限",
                R.mipmap.icon_permission_microphone,
                "用于监控录制声音，请开启权限",
                "麦克风"

            )
        )
        put(
            DAPLU.CODE_CLIPBOARD, DAPLG(
                "剪贴板权限使用说明",
                "是否允许读取剪切板功能，便于您更快发送相关反馈邮件！",
                R.mipmap.icon_permission_clipboard,
                "是否允许读取剪切板功能，便于您更快发送相关反馈邮件！",
                "剪贴板"

            )
        )
        put(
            DAPLU.CODE_ALARM, DAPLG(
                "闹钟存储权限使用说明",
                "为确保闹钟正常响铃，需要您授权相应的存储权限",
                R.mipmap.icon_permission_alarm,
                "为确保闹钟正常响铃，需要您授权相应的存储权限",
                "闹钟"
            )
        )
        // This entry also interpolates app_name at initialisation, with the same requirement that
        // DAPHU.CONTEXT is ready first.
        put(
            DAPLU.CODE_SYSTEM, DAPLG(
                "修改系统权限弹窗使用说明",
                "用于读取设备号码，保证您的图片、音视频在手机上正常使用，请开启权限",
                R.mipmap.icon_permission_system,
                "“${DAPHU.CONTEXT.getString(R.string.app_name)}”需要获取您的设备信息权限,用于读取设备号码，保证您的图片、音视频在手机上正常使用",
                "设备信息"
            )
        )
        put(
            DAPLU.CODE_APP_LIST, DAPLG(
                "应用列表权限使用说明",
                "用于识别不同软件以进行针对化病毒查杀，请开启权限",
                R.mipmap.icon_permission_app,
                "需要访问您的“应用列表权限”，用于识别不同软件以进行针对化病毒查杀，请开启权限",
                "应用列表"
            )
        )
        // This entry also reads app_name from DAPHU.CONTEXT when the map is built.
        put(
            DAPLU.CODE_CALL_SHOW, DAPLG(
                "来电秀存储权限使用说明",
                "用于用户来电视频、铃声的播放和显示，请开启权限",
                R.mipmap.icon_permission_call,
                "“${DAPHU.CONTEXT.getString(R.string.app_name)}”请求访问您的照片与音视频，用于用户来电视频、铃声的播放和显示",
                "存储"
            )
        )
        // This entry shares its title with CODE_RING, but the two are separate keys with different
        // bodies.
        put(
            DAPLU.CODE_CALL_SHOW_RING, DAPLG(
                "铃声权限使用说明",
                "若设置有声音的来电秀，需打开声音开关",
                R.mipmap.icon_permission_call,
                "若设置有声音的来电秀，需打开声音开关（需注意下设置里面的声音与振动及铃声也需要打开哦）",
                "铃声"
            )
        )
        put(
            DAPLU.CODE_CLEAN, DAPLG(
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
            DAPLU.CODE_RING, DAPLG(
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
            DAPLU.CODE_LOCATION_WIFI, DAPLG(
                "位置权限使用说明",
                "基于您的位置信息提供附近WiFi信息，请开启权限",
                R.mipmap.icon_permission_location,
                "需要访问您的“定位权限”，基于您的位置信息提供附近WiFi信息，请开启权限",
                "位置"
            )
        )
        put(
            DAPLU.CODE_LOCATION_WEATHER, DAPLG(
                "位置权限使用说明",
                "基于您的位置信息提供当地天气信息，请开启权限",
                R.mipmap.icon_permission_location,
                "需要访问您的“定位权限”，基于您的位置信息提供当地天气信息，请开启权限",
                "位置"
            )
        )
        put(
            DAPLU.CODE_LOCATION_NAVIGATION, DAPLG(
                "位置权限使用说明",
                "用于提供精确的定位导航类服务，请开启权限",
                R.mipmap.icon_permission_location,
                "需要访问您的“定位权限”，用于提供精确的定位导航类服务，请开启权限",
                "位置"
            )
        )
        put(
            DAPLU.CODE_LOCATION_WATERMARK, DAPLG(
                "位置权限使用说明",
                "基于您的位置信息提供打卡水印设置，请开启权限",
                R.mipmap.icon_permission_location,
                "需要访问您的“定位权限”，基于您的位置信息提供打卡水印设置，请开启权限",
                "位置"
            )
        )
        put(
            DAPLU.CODE_LOCATION_BUS, DAPLG(
                "位置权限使用说明",
                "用于提供精确的定位公交类服务，请开启权限",
                R.mipmap.icon_permission_location,
                "需要访问您的“定位权限”，用于提供精确的定位公交类服务，请开启权限",
                "位置"
            )
        )
    }
}
