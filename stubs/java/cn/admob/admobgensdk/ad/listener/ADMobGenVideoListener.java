// Stand-in for the unserved ADMobGen ad SDK: video callbacks of a feed ad (named by the app only as a type).
package cn.admob.admobgensdk.ad.listener;

public interface ADMobGenVideoListener {
}
