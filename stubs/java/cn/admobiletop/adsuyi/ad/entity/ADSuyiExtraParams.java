// Stand-in for the unserved ADSuyi ad SDK: native ad request settings, built by its Builder; no ad is delivered, so none applies.
package cn.admobiletop.adsuyi.ad.entity;

public class ADSuyiExtraParams {

    private ADSuyiExtraParams() {
    }

    public static class Builder {

        public Builder adSize(ADSuyiAdSize adSize) {
            return this;
        }

        public Builder nativeAdMediaViewSize(ADSuyiAdSize size) {
            return this;
        }

        public Builder nativeAdPlayWithMute(boolean mute) {
            return this;
        }

        public ADSuyiExtraParams build() {
            return new ADSuyiExtraParams();
        }
    }
}
