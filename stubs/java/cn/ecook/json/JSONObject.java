// Stand-in for the unserved JSON SDK: turns a bean's fields into JSON with Gson, so Gson reads it back into the same bean.
package cn.ecook.json;

import com.google.gson.Gson;

public class JSONObject {

    private final Object bean;

    public JSONObject(Object bean) {
        this.bean = bean;
    }

    @Override
    public String toString() {
        return new Gson().toJson(bean);
    }
}
