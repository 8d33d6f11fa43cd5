/*
 * Keeps a map from each action to the receivers registered for it, through one shared instance
 * bound to the application context. addAction records the receiver and registers it for that
 * action as not exported. destroy drops an action's list and unregisters only the receivers that
 * no remaining action still lists.
 */
package com.android.jhl.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用内广播：按 action 注册和注销接收者
 */
public class BroadcastManager {

    private static BroadcastManager instance;
    private final Context context;
    private final Map<String, List<BroadcastReceiver>> receivers = new HashMap<>();

    private BroadcastManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        // A Context from a different application object replaces the instance together with its
        // map.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new BroadcastManager(context);
        }
        return instance;
    }

    public void addAction(String action, BroadcastReceiver receiver) {
        List<BroadcastReceiver> list = receivers.get(action);
        if (list == null) {
            list = new ArrayList<>();
            receivers.put(action, list);
        }
        // Adding the same receiver twice under one action lists it twice.
        list.add(receiver);
        context.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
    }

    /** 注销这个 action 的全部接收者；还登记在别的 action 下的接收者，等那个 action 注销时再注销 */
    public void destroy(String action) {
        List<BroadcastReceiver> list = receivers.remove(action);
        if (list != null) {
            for (BroadcastReceiver receiver : list) {
                // unregisterReceiver removes a receiver from all of its actions at once, so a
                // receiver still listed under another action stays registered.
                if (!listed(receiver)) {
                    context.unregisterReceiver(receiver);
                }
            }
        }
    }

    private boolean listed(BroadcastReceiver receiver) {
        for (List<BroadcastReceiver> list : receivers.values()) {
            if (list.contains(receiver)) {
                return true;
            }
        }
        return false;
    }
}
