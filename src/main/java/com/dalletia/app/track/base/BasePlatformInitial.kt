/*
 * Provides the shared lifecycle for each analytics platform. preInit and init are guarded by
 * enable() and their state flags, call the abstract hooks, and log the outcome. init only triggers
 * onInit; a subclass must call checkInitSuccess, which runs its setup and then posts isInit to the
 * UI thread. Track and page calls are dropped silently unless both enableTrack() and isInit hold,
 * and all track overloads end in one of the two onTrack hooks.
 */
package com.dalletia.app.track.base

import android.content.Context
import com.dalletia.app.track.entity.TrackConfig
import com.dalletia.app.track.utils.TrackLogUtils
import com.dalletia.app.track.utils.TrackThreadManager

abstract class BasePlatformInitial(val context: Context) : IPlatformInitial {

    /**
     * Stops preInit from running again after a success; it stays false after a failure, so a later
     * call can retry.
     */
    protected var isPreInit = false
    /**
     * Written only inside the base class: set true by checkInitSuccess, and read through checkInit
     * to gate every track and page call.
     */
    protected var isInit = false
    /**
     * Subclasses may read this, as Baidu does for its oaid; it can be null.
     */
    var config: TrackConfig? = null

    override fun preInit() {
        if (isPreInit) return
        if (!enable()) {
            showInitFailedLog(" 平台统计SDK未开启，预初始化失败")
            return
        }
        try {
            onPreInit()
            isPreInit = true
            if (isPrintInitSuccessMsg()) {
                showInitSuccessLog(" 平台统计SDK预初始化成功")
            }
        } catch (e: Exception) {
            isPreInit = false
            showInitFailedLog(" 平台统计SDK预初始化失败")
        }
    }

    /**
     * init does not check isPreInit. Only exceptions thrown synchronously by onInit are caught
     * here; work posted to another thread is covered by checkInitSuccess instead.
     */
    override fun init() {
        if (checkInit()) return
        if (!enable()) {
            showInitFailedLog(" 平台统计SDK未开启，初始化失败")
            return
        }
        try {
            onInit()
        } catch (e: Exception) {
            isInit = false
            showInitFailedLog(" 平台统计SDK初始化失败")
        }
    }

    /**
     * The block runs on the caller's thread, but the flag is posted to the UI thread in both
     * outcomes. As a result, checkInit can still return false for a short time after the block has
     * finished.
     */
    open fun checkInitSuccess(block: () -> Unit) {
        try {
            block.invoke()
            TrackThreadManager.getInstance().runOnUIThread(Runnable {
                isInit = true
                if (isPrintInitSuccessMsg()) {
                    showInitSuccessLog(" 平台统计SDK初始化成功")
                }
            })
        } catch (e: Exception) {
            TrackThreadManager.getInstance().runOnUIThread(Runnable {
                isInit = false
                showInitFailedLog(" 平台统计SDK初始化失败")
            })
        }
    }

    /**
     * Subclasses can override this to silence success logs; failure logs are always written.
     */
    protected open fun isPrintInitSuccessMsg() : Boolean {
        return true
    }

    protected open fun showInitSuccessLog(msg: String) {
        TrackLogUtils.e(getPlatformType() + msg)
    }

    protected open fun showInitFailedLog(msg: String) {
        TrackLogUtils.e(getPlatformType() + msg)
    }

    protected open fun showTrackLog(msg: String) {
        TrackLogUtils.e(getPlatformType() + " " + msg)
    }

    override fun checkInit(): Boolean {
        return isInit
    }

    override fun pageStart(pageName: String) {
        if (!enableTrack()) return
        if (!checkInit())  return
        showTrackLog(" pageStart pageName=$pageName")
        onPageStart(pageName)
    }

    override fun pageEnd(pageName: String) {
        if (!enableTrack()) return
        if (!checkInit())  return
        showTrackLog(" pageEnd pageName=$pageName")
        onPageEnd(pageName)
    }

    /**
     * The label defaults to an empty string here, while the attribute overloads pass null.
     */
    override fun track(eventId: String) {
        track(eventId, "")
    }

    override fun track(eventId: String, label: String?) {
        if (!enableTrack()) return
        if (!checkInit())  return
        showTrackLog("埋点事件参数: eventId=$eventId & label=$label")
        onTrack(eventId, label)
    }

    /**
     * For example, track("buy", "price", 5) becomes a null label with the attributes {price=5}.
     */
    override fun track(eventId: String, key: String, value: Any) {
        track(eventId, null, key, value)
    }

    override fun track(eventId: String, label: String?, key: String, value: Any) {
        track(eventId, label, hashMapOf(key to value))
    }

    override fun track(eventId: String, attributes: Map<String, Any>) {
        track(eventId, null, attributes)
    }

    /**
     * Both gates are checked on every call, so an event sent before init completes is lost, not
     * queued.
     */
    override fun track(eventId: String, label: String?, attributes: Map<String, Any>) {
        if (!enableTrack()) return
        if (!checkInit())  return
        showTrackLog("埋点事件参数 eventId=$eventId & label=$label & attributes=$attributes")
        onTrack(eventId, label, attributes)
    }

    /**
     * 平台SDK预初始化
     */
    abstract fun onPreInit()

    /**
     * 平台SDK初始化
     */
    abstract fun onInit()

    abstract fun onPageStart(pageName: String)

    abstract fun onPageEnd(pageName: String)

    abstract fun onTrack(eventId: String, label: String?)

    abstract fun onTrack(eventId: String, label: String?, attributes: Map<String, Any>)

}
