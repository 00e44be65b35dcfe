// Stand-in for the unserved maker's control SDK: its proxy hook for HTTP clients; no proxy is set, so clients stay as they are.
package com.ecook.control;

import okhttp3.OkHttpClient;

public class ProxyManger {

    private static final ProxyManger INSTANCE = new ProxyManger();

    public static ProxyManger getInstance() {
        return INSTANCE;
    }

    public void add(OkHttpClient client) {
    }
}
