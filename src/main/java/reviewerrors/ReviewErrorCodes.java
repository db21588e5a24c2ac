/*
 * Maps each review error code to its message and to its reference anchor in two static maps that
 * are filled once when the class loads. The private constructor leaves only these static members.
 */
package reviewerrors;

import java.util.HashMap;

/**
 * The review error codes, their messages and their anchors in the error code reference.
 */
public final class ReviewErrorCodes {
    public static final int PLAY_STORE_NOT_FOUND = -1;
    public static final int INTERNAL_ERROR = -100;
    public static final HashMap<Integer, String> messages = new HashMap<>();
    /**
     * Looking up a code other than the two filled here returns null from either map.
     */
    public static final HashMap<Integer, String> anchors = new HashMap<>();

    static {
        messages.put(PLAY_STORE_NOT_FOUND, "The Play Store app is either not installed or not the official version.");
        anchors.put(PLAY_STORE_NOT_FOUND, "ERROR_PLAY_STORE_NOT_FOUND");
        messages.put(INTERNAL_ERROR, "Unknown error processing request.");
        anchors.put(INTERNAL_ERROR, "INTERNAL_ERROR");
    }

    private ReviewErrorCodes() {
    }
}
