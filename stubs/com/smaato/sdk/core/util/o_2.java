package com.smaato.sdk.core.util;

import java.lang.reflect.Constructor;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import common.platform;

import snapshots.LoadSnapshotResult;
import snapshots.SaveSnapshotResult;

import utils.Logger2;

/**
 * Stand-in for the SDK's many-purpose callback, chosen by kind: 20 is the Adjust attribution listener, 9 the end of
 * the review flow, 10, 11 and 12 take the results of save, load and forced save of a snapshot; built from a class
 * name and parameter types, b() looks up that extension class's constructor.
 */
public final class o_2 implements OnAttributionChangedListener, OnCompleteListener {
    private final int kind;
    private final String className;
    private final Class<?>[] params;

    public o_2(int kind) {
        this.kind = kind;
        this.className = null;
        this.params = null;
    }

    public o_2(String className, Class<?>... params) {
        this.kind = 0;
        this.className = className;
        this.params = params;
    }

    public Constructor<?> b() throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName(className).getConstructor(params);
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        Logger2.log("attribution changed:" + attribution);
    }

    @Override
    public void onComplete(Task task) {
        platform.onReviewFlowFinished(task);
    }

    public void a(Object result) {
        if (kind == 11) {
            platform.onLoadDefaultSnapshotResult((LoadSnapshotResult) result);
        } else if (kind == 12) {
            platform.onForceSaveSnapshotResult((SaveSnapshotResult) result);
        } else {
            platform.onSaveSnapshotResult((SaveSnapshotResult) result);
        }
    }
}
