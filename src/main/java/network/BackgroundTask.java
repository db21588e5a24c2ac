/*
 * Runs one piece of start-up work chosen by the kind given at construction, and any other kind
 * does nothing.
 */
package network;

import android.content.Context;

import bootstrap.LaunchState;
import channel.NetworkMonitor;

import store.ActivityStore;

import utils.Logger2;

/** The start-up's background work: 0 checks the connection, 8 records that the first launch happened. */
public final class BackgroundTask implements Runnable {
    private final int kind;

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            NetworkMonitor.check(NetworkMonitor.activity);
        } else if (kind == 8 && LaunchState.isFirstLaunch) {
            // Stores the first-launch flag in the launch preferences with apply, which writes in
            // the background. When isFirstLaunch is false, kind 8 skips this.
            ActivityStore.activity.getSharedPreferences(LaunchState.prefsName, Context.MODE_PRIVATE).edit()
                    .putInt("isNewUser_1", 1).apply();
            Logger2.log("saveData: first launch recorded");
        }
    }
}
