/*
 * Connects the AppsFlyer SDK to the shared tracking lifecycle of BasePlatformInitial. onPreInit
 * turns on SDK debug logging from the config flag and registers the dev key together with a
 * conversion listener. onInit then posts to the UI thread, where checkInitSuccess calls start()
 * and afterwards marks the platform initialised. Events go to logEvent with the eventId and
 * attributes only, so the label never reaches AppsFlyer. Every SDK callback here only logs, and
 * only when the debug flag is on; page start and end do nothing for this platform.
 */
package com.dalletia.app.track.appsflyer

import android.content.Context
import com.dalletia.app.track.TrackConstantsConfig
import com.dalletia.app.track.base.BasePlatformInitial
import com.dalletia.app.track.base.Platform
import com.dalletia.app.track.utils.TrackLogUtils
import com.dalletia.app.track.utils.TrackThreadManager
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import java.util.Objects

class AppsflyerPlatformCoreInitial(context: Context) : BasePlatformInitial(context) {

    /**
     * The base preInit runs this and sets isPreInit only if no exception escapes; the init call
     * with the dev key is done here so that start() in initAppsflyerConfigure comes after it.
     */
    override fun onPreInit() {
        //开启调试模式
        AppsFlyerLib.getInstance().setDebugLog(TrackConstantsConfig.APPSFLYER_DEBUG)

        AppsFlyerLib.getInstance()
            .init(
                TrackConstantsConfig.APPSFLYER_DEV_KEY,
                object : AppsFlyerConversionListener {
                    // The non-organic branch is taken only when af_status is exactly the String
                    // "Non-organic"; for example, "Organic", a missing key or a non-String value
                    // all log the organic message.
                    override fun onConversionDataSuccess(conversionDataMap: MutableMap<String?, Any?>?) {
                        if (!enablePrintLog()) return
                        if (conversionDataMap != null) {
                            TrackLogUtils.i("Calling onConversionDataSuccess with:: $conversionDataMap")
                            val afStatus = conversionDataMap["af_status"]
                            if ((afStatus as? String) == "Non-organic") {
                                // requireNonNull throws if is_first_launch is absent from a
                                // non-organic result. The value is compared through toString, so
                                // both Boolean true and the string "true" count as a first launch.
                                val is_first_launch = Objects.requireNonNull(conversionDataMap["is_first_launch"]).toString()
                                if (is_first_launch == "true") {
                                    TrackLogUtils.i("Conversion: First Launch")
                                } else {
                                    TrackLogUtils.i("Conversion: Not First Launch")
                                }
                            } else {
                                TrackLogUtils.i("Conversion: This is an organic install.")
                            }
                        }
                    }

                    override fun onConversionDataFail(errorMessage: String?) {
                        if (!enablePrintLog()) return
                        TrackLogUtils.i("error getting conversion data: $errorMessage")
                    }

                    // The attribution data is ignored; only a fixed message is logged.
                    override fun onAppOpenAttribution(attributionData: MutableMap<String?, String?>?) {
                        if (!enablePrintLog()) return
                        TrackLogUtils.i("onAppOpenAttribution: This is fake call.")
                    }

                    override fun onAttributionFailure(errorMessage: String?) {
                        if (!enablePrintLog()) return
                        TrackLogUtils.i("error onAttributionFailure : $errorMessage")
                    }
                },
                context
            )
    }

    /**
     * onInit returns before start() runs, and isInit becomes true only later, through the
     * UI-thread post inside checkInitSuccess. Any track calls made before then are dropped by the
     * base class.
     */
    override fun onInit() {
        TrackThreadManager.getInstance().runOnUIThread(Runnable {
            checkInitSuccess {
                initAppsflyerConfigure()
            }
        })
    }

    /**
     * The listener's result does not change isInit. checkInitSuccess only sees exceptions that
     * start() throws synchronously, so an onError here still leaves the platform marked as
     * initialised.
     */
    fun initAppsflyerConfigure() {
        AppsFlyerLib.getInstance()
            .start(context, TrackConstantsConfig.APPSFLYER_DEV_KEY, object : AppsFlyerRequestListener {
                override fun onSuccess() {
                    if (!enablePrintLog()) return
                    TrackLogUtils.i("AppsFlyer start() 成功")
                }
                override fun onError(errorCode: Int, errorMessage: String) {
                    if (!enablePrintLog()) return
                    TrackLogUtils.i("AppsFlyer start() 失败: \nerrorCode: $errorCode \nerrorMessage: $errorMessage")
                }
            })
    }

    /**
     * Label-only events are sent with an empty attribute map.
     */
    override fun onTrack(eventId: String, label: String?) {
        onTrack(eventId, label, emptyMap())
    }

    /**
     * Only eventId and attributes are passed to logEvent; the label is used only in the base
     * class's log line.
     */
    override fun onTrack(eventId: String, label: String?, attributes: Map<String, Any>) {
        AppsFlyerLib.getInstance().logEvent(context, eventId, attributes, object : AppsFlyerRequestListener {
            override fun onSuccess() {
                if (!enablePrintLog()) return
                TrackLogUtils.i("AppsFlyer 埋点发送成功")
            }
            override fun onError(errorCode: Int, errorMessage: String) {
                if (!enablePrintLog()) return
                TrackLogUtils.i("AppsFlyer 埋点发送失败: \nerrorCode: $errorCode \nerrorMessage: $errorMessage")
            }
        })
    }

    override fun enable(): Boolean {
        return TrackConstantsConfig.ENABLE_APPSFLYER
    }

    override fun enableTrack(): Boolean {
        return enable()
    }

    /**
     * The same debug flag controls both the SDK's own debug log and the logging in every callback
     * here.
     */
    private fun enablePrintLog(): Boolean {
        return TrackConstantsConfig.APPSFLYER_DEBUG
    }

    override fun getPlatformType(): String {
        return Platform.PLATFORM_APPSFLYER
    }

    /**
     * The base pageStart and pageEnd still log before calling these no-op hooks.
     */
    override fun onPageStart(pageName: String) {

    }

    override fun onPageEnd(pageName: String) {

    }

}
