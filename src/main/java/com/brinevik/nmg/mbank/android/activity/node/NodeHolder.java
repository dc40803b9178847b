/*
 * Plain holder that pairs a Handler and an Activity with a public AreaList slot, which callers set
 * after construction.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.app.Activity;
import android.os.Handler;

import com.brinevik.nmg.mbank.android.model.AreaList;

public final class NodeHolder {
 
    Handler handler;
    Activity activity;
    
    public AreaList data;

    public NodeHolder(Handler mH, Activity activity) {
        handler = mH;
        this.activity = activity;
    }
}
