/*
 * Holds the platform name keys and a map of whether each platform is turned on, filled once from
 * the build config when the object is first used. Umeng counts as on if either of its two flags is
 * set.
 */
package com.dalletia.app.track.base

import com.dalletia.app.track.TrackConstantsConfig

object Platform {

    const val PLATFORM_UMENG = "umeng"

    const val PLATFORM_BAIDU = "baidu"

    const val PLATFORM_APPSFLYER = "appsflyer"

    /**
     * Keys are the PLATFORM_ constants. The map is mutable, so its entries can be changed after
     * the initial fill.
     */
    @JvmStatic
    val platformPathMap: MutableMap<String, Boolean> = HashMap()

    init {
        platformPathMap[PLATFORM_UMENG] = TrackConstantsConfig.ENABLE_UMENG || TrackConstantsConfig.ENABLE_UMENG_TRACK
        platformPathMap[PLATFORM_BAIDU] = TrackConstantsConfig.ENABLE_BAIDU
        platformPathMap[PLATFORM_APPSFLYER] = TrackConstantsConfig.ENABLE_APPSFLYER
    }

}
