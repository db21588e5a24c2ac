// Stand-in for Play Games sign-in: no player is signed in unless a test sets signedIn.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesSignInClient {
    public static volatile boolean signedIn;

    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(signedIn));
    }

    /**
     * signIn never changes signedIn here; it only reports it.
     */
    public Task<AuthenticationResult> signIn() {
        return Tasks.forResult(new AuthenticationResult(signedIn));
    }
}
