/*
 * Gson helpers that parse a JSON array of strings into a List<String> and a JSON object into
 * MinePageBean; a parse failure prints the stack trace and returns null.
 */
package cn.ellarex.util;

import cn.ellarex.bean.MinePageBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonTool {

    //json格式：[xxx,xxx ,,,,,]
    public static List<String> jsonArrayToList(String json){
        try {
            // The TypeToken keeps the String element type, which a raw List class literal would
            // lose.
            return new Gson().fromJson(json, new TypeToken<List<String>>(){}.getType());
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static MinePageBean jsonToMinePageBean(String json){
        try {
            return new Gson().fromJson(json, new TypeToken<MinePageBean>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
