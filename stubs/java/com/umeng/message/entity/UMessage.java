// Stand-in for the unserved Umeng push SDK: a push message carrying its custom payload (no push ever arrives without the SDK).
package com.umeng.message.entity;

public class UMessage {

    public String custom;
}
