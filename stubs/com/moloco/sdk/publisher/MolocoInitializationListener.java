// Stand-in for the Moloco SDK's initialization listener.
package com.moloco.sdk.publisher;

public interface MolocoInitializationListener {
    void onMolocoInitializationStatus(MolocoInitStatus status);
}
