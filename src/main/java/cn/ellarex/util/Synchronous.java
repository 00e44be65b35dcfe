/*
 * Sends a recipe collect or uncollect request to the server and stores a pending operation in the
 * local operations database when it cannot confirm success. Starting this thread runs
 * addCollection on a further background thread. deleteCollection is called directly and runs on
 * the caller's thread. The activity is held weakly, so once it has been collected nothing is sent
 * or stored. A local record is written when there is no stored user, no network, no parseable
 * reply, or a reply whose state is not 1.
 */
package cn.ellarex.util;

import android.app.Activity;

import cn.ellarex.bean.Result;
import cn.ellarex.bean.UsersPo;
import cn.ellarex.data.OperatingDbAdapter;
import cn.ellarex.http.Api;
import cn.ellarex.thread.DeleteRecipeNotify;
import cn.ellarex.ui.EcookActivity;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * 同步收藏的添加与删除；失败或离线时写入本地待同步记录。
 */
public class Synchronous extends Thread {

    /**
     * Held weakly so a pending request does not keep a closed screen in memory. Every use must
     * handle get() returning null.
     */
    private WeakReference<Activity> activity;
    private String contentid;
    private String sortid;

    public Synchronous(String contentid, String sortid,Activity context) {
        this.contentid = contentid;
        this.sortid=sortid;
        this.activity = new WeakReference<Activity>(context);
    }

    @Override
    public void run() {

        // The request runs on a second thread started from this one, so run returns at once.
        new Thread(){
            @Override
            public void run() {
                try {
                    addCollection(contentid, sortid, activity.get());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void addCollection(String contentid, String sortid, Activity context) {
        try {
            if (context != null) {
                GetUser getUser = new GetUser(context);
                UsersPo users = getUser.selectUserFromPhone();
                if (users != null) {
                    NetTool netTool = new NetTool();
                    if (netTool.networkAvaliable(context)) {
                        String object = new Api().addCollection(contentid, sortid,context);
                        Result result = JsonToObject.jsonToNewResult(object);
                        if (result != null) {
                            // State 1 is the only reply taken as success. Anything else queues an
                            // 'add' record.
                            if (result.getState() != 1) {
                                insert(contentid, context, "add");
                            }
                        } else {
                            insert(contentid, context, "add");
                        }
                    } else {
                        insert(contentid, context, "add");
                    }
                } else {
                    insert(contentid, context, "add");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void insert(String contentid, Activity context, String method) {
        try {
            if (context != null) {
                Calendar calendar = Calendar.getInstance();
                // Each pending record stores the content id, the operation name ('add' or
                // 'delete') and the current time in milliseconds.
                long timeInMillis = calendar.getTimeInMillis();
                OperatingDbAdapter operatingDbAdapter = new OperatingDbAdapter(context);
                // The adapter is opened and closed for each record, so every insert stands on its
                // own.
                operatingDbAdapter.open();
                operatingDbAdapter.insertContent(contentid, method, timeInMillis);
                operatingDbAdapter.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String deleteCollection() {
        Activity context = activity.get();
        // The activity must be an EcookActivity. It is notified of the deletion before the server
        // call, so it gets the notice even when the request later fails.
        if (context != null) {
            DeleteRecipeNotify notify = new DeleteRecipeNotify(context);
            ((EcookActivity) context).onReceived(notify);

            GetUser getUser = new GetUser(context);
            String objest = "";
            UsersPo users = getUser.selectUserFromPhone();
            if (users != null) {
                NetTool netTool = new NetTool();
                if (netTool.networkAvaliable(context)) {
                    Api api = new Api();
                    objest = api.deleteCollection(contentid,context);
                    // A null or empty reply counts as failure and queues a 'delete' record.
                    if (objest != null && objest.length() > 0) {
                        Result result = JsonToObject.jsonToNewResult(objest);

                        if (result != null) {
                            if (result.getState() != 1) {
                                insert(contentid, context, "delete");
                            }
                        } else {
                            insert(contentid, context, "delete");
                        }
                    } else {
                        insert(contentid, context, "delete");
                    }
                } else {
                    insert(contentid, context, "delete");
                }
            } else {
                insert(contentid, context, "delete");
            }
            // Returns the raw server reply, or '' when nothing was sent. It also returns '' when
            // the activity is gone.
            return objest;
        }

        return "";
    }
}
