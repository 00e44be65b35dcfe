// Stand-in for the unserved ADMob event window SDK: describes an event-name constant (activity and meaning).
package com.admob.admobevwindow;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface AgentEv {

    String act();

    String desc();
}
