package com.dalletia.app.track

 /**
  * Fixed tracking SDK switches: every ENABLE flag is false, and only UMENG_DEBUG is true.
  */
 object TrackConstantsConfig {
    val APPSFLYER_DEV_KEY=""

    val ENABLE_UMENG = false
    val ENABLE_BAIDU = false
    val ENABLE_APPSFLYER = false

    val ENABLE_UMENG_TRACK = false
    val UMENG_DEBUG = true
    val BAIDU_DEBUG = false
    val APPSFLYER_DEBUG = false
}
