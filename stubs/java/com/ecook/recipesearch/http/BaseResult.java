// Stand-in for the unserved search SDK's HTTP helper: the code/msg/data envelope of the /pub/ endpoints (code 0 is success).
package com.ecook.recipesearch.http;

public class BaseResult<T> {

    int code;
    String msg;
    T data;

    public T getData() {
        return data;
    }
}
