package com.smaato.sdk.core.util;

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
 * the review flow, 10, 11 and 12 take the results of save, load and forced save of a snapshot.
 */
public final class o_2 implements OnAttributionChangedListener, OnCompleteListener {
    private final int kind;

    public o_2(int kind) {
        this.kind = kind;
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
