// Stand-in for the unserved ADSuyi ad SDK: a delivered splash or banner ad (never delivered here).
package cn.admobiletop.adsuyi.ad.data;

public interface ADSuyiAdInfo {
}
