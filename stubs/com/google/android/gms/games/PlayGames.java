// Stand-in for Play Games' entry point: hands out the sign-in and saved-games clients.
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {
    private PlayGames() {
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static SnapshotsClient getSnapshotsClient(Activity activity) {
        return new SnapshotsClient();
    }
}
