// Stand-in for the unserved operating-material SDK: the kinds of material that can be requested.
package com.dalletia.operating.material;

public enum MaterialType {
    INTERSTITIAL
}
