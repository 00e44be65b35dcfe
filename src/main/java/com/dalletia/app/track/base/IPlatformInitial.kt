package com.dalletia.app.track.base

/**
 * One analytics platform: pre-init before privacy consent, init after it, then page and event
 * tracking.
 */
interface IPlatformInitial {

    fun preInit()

    fun init()

    fun checkInit(): Boolean

    fun pageStart(pageName: String)

    fun pageEnd(pageName: String)

    fun track(eventId: String)

    fun track(eventId: String, label: String?)

    fun track(eventId: String, key: String, value: Any)

    fun track(eventId: String, label: String?, key: String, value: Any)

    fun track(eventId: String, attributes: Map<String, Any>)

    fun track(eventId: String, label: String?, attributes: Map<String, Any>)

    fun enable(): Boolean

    fun enableTrack(): Boolean

    fun getPlatformType(): String
}
