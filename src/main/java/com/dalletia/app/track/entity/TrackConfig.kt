package com.dalletia.app.track.entity

/**
 * Settings handed to a platform before init; oaid is the device's advertising id, if known.
 */
class TrackConfig(var oaid: String? = null)
