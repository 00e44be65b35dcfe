/*
 * Connects Baidu mobile statistics to the shared lifecycle. preInit marks user authorization as
 * false. init then runs on a worker thread: it sets debug mode, passes the oaid from config if one
 * is present, marks authorization as true, and starts automatic page tracing. Event and page calls
 * map directly to StatService.
 */
package com.dalletia.app.track.baidu

import android.content.Context
import com.dalletia.app.track.TrackConstantsConfig
import com.dalletia.app.track.base.BasePlatformInitial
import com.dalletia.app.track.base.Platform
import com.dalletia.app.track.utils.TrackThreadManager
import com.baidu.mobstat.StatService

class BaiduPlatformCoreInitial(context: Context) : BasePlatformInitial(context) {

    /**
     * Authorization stays false from preInit until initBaiduConfigure sets it to true.
     */
    override fun onPreInit() {
        //用户隐私返回是否同意的状态后执行：true-同意，false-不同意
        StatService.setAuthorizedState(context, false)
    }

    /**
     * This work runs on a worker thread, unlike the AppsFlyer wrapper. isInit is still set on the
     * UI thread by checkInitSuccess.
     */
    override fun onInit() {
        TrackThreadManager.getInstance().runOnWorkThread(Runnable {
            checkInitSuccess {
                initBaiduConfigure()
            }
        })
    }

    /**
     * The steps run in order: debug flag, optional oaid, authorization true, then autoTrace. If
     * config is still null or has no oaid, setOaid is skipped.
     */
    fun initBaiduConfigure() {
        //设置debug模式，线上版本请勿开启这个配置
        StatService.setDebugOn(TrackConstantsConfig.BAIDU_DEBUG)
        //如果开发者在您的应用中集成了百度oad广告，您可以选择通过如下方法设置oaid。
        config?.oaid?.let {
            StatService.setOaid(context, it)
        }

        //用户隐私返回是否同意的状态后执行：true-同意，false-不同意
        StatService.setAuthorizedState(context, true)
        //自动页面路径统计
        StatService.autoTrace(context)
    }

    override fun onTrack(eventId: String, label: String?) {
        // A null label is sent as an empty string.
        StatService.onEvent(context, eventId, label ?: "")
    }

    override fun onTrack(eventId: String, label: String?, attributes: Map<String, Any>) {
        // Each attribute value is converted with toString, so for example price=5 is sent as "5".
        StatService.onEvent(context, eventId, label ?: "", 1, attributes.mapValues { it.value.toString() })
    }

    override fun onPageStart(pageName: String) {
        StatService.onPageStart(context, pageName)
    }

    override fun onPageEnd(pageName: String) {
        StatService.onPageEnd(context, pageName)
    }

    override fun enable(): Boolean {
        return TrackConstantsConfig.ENABLE_BAIDU
    }

    override fun enableTrack(): Boolean {
        return enable()
    }

    override fun getPlatformType(): String {
        return Platform.PLATFORM_BAIDU
    }

}
