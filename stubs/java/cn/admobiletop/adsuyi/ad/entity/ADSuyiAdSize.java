// Stand-in for the unserved ADSuyi ad SDK: a requested ad size in px; no ad is delivered, so none is sized.
package cn.admobiletop.adsuyi.ad.entity;

public class ADSuyiAdSize {

    public ADSuyiAdSize(int width, int height) {
    }

    public ADSuyiAdSize(int width) {
    }
}
