// Stand-in for the unserved operating-material SDK: a popup material that shows itself over an activity.
package com.dalletia.operating.material;

import android.app.Activity;

public abstract class InterstitialMaterial {

    public abstract void show(Activity activity);
}
