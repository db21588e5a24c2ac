/*
 * Forwards each engine callback to NativeEngine.receive. The callback's own name goes first, then
 * its values in the same order, with primitives boxed. The class has no state and no instances.
 * Nothing here catches an error from receive, so any such error reaches the caller.
 */
package common;

import java.util.Map;

import org.cocos2dx.lib.NativeEngine;

/**
 * The engine's native callbacks: each method hands its name and arguments to the engine's receiving end.
 */
public final class CallNative {
    private CallNative() {
    }

    public static void nativeSendMessage2Cpp(String name, String message) {
        NativeEngine.receive("nativeSendMessage2Cpp", name, message);
    }

    public static void nativeOnNotificationClicked(String notificationId, Map<String, String> userData) {
        NativeEngine.receive("nativeOnNotificationClicked", notificationId, userData);
    }

    /**
     * NetworkTask calls this with the advertising id once the lookup has succeeded.
     */
    public static void nativeBulldogRequestInterstitialAdMapCallback(String googleId) {
        NativeEngine.receive("nativeBulldogRequestInterstitialAdMapCallback", googleId);
    }

    /**
     * Sends the name alone, so receive gets an empty argument array.
     */
    public static void nativeRemoteConfigFetchComplete() {
        NativeEngine.receive("nativeRemoteConfigFetchComplete");
    }

    /**
     * The four ConvertOldKVData methods differ only in value type. The engine receives an Integer,
     * String, Float or Boolean to match.
     */
    public static void nativeConvertOldKVDataInt(String key, int value) {
        NativeEngine.receive("nativeConvertOldKVDataInt", key, value);
    }

    public static void nativeConvertOldKVDataString(String key, String value) {
        NativeEngine.receive("nativeConvertOldKVDataString", key, value);
    }

    public static void nativeConvertOldKVDataFloat(String key, float value) {
        NativeEngine.receive("nativeConvertOldKVDataFloat", key, value);
    }

    public static void nativeConvertOldKVDataBool(String key, boolean value) {
        NativeEngine.receive("nativeConvertOldKVDataBool", key, value);
    }

    public static void nativeQueryAllNotificationsResult(CallNative$NotificationData[] notifications) {
        // The cast keeps the array as one argument. As an Object[] subtype it would otherwise fill
        // the varargs itself, and each notification would arrive as a separate argument.
        NativeEngine.receive("nativeQueryAllNotificationsResult", (Object) notifications);
    }

    /**
     * Sends the notification as flat values rather than as a CallNative$NotificationData object.
     */
    public static void nativeQueryNotificationResult(boolean found, String id, String title, String body, long startTime, long interval, int status) {
        NativeEngine.receive("nativeQueryNotificationResult", found, id, title, body, startTime, interval, status);
    }

    public static void nativeNotificationPermissionResult(boolean granted) {
        NativeEngine.receive("nativeNotificationPermissionResult", granted);
    }

    public static void nativeGameServiceLoginResult(boolean signedIn) {
        NativeEngine.receive("nativeGameServiceLoginResult", signedIn);
    }

    public static void nativeShowSavedGameUIResult(boolean shown) {
        NativeEngine.receive("nativeShowSavedGameUIResult", shown);
    }

    public static void nativeDialogButtonClicked(int index) {
        NativeEngine.receive("nativeDialogButtonClicked", index);
    }

    public static void nativeSaveSnapshotResult(boolean success, String snapshotName, String description, long playedTime, long progressValue, long lastModifiedTime, byte[] data, int errorCode, String errorMessage) {
        // A byte[] is not an Object[], so data goes through as a single argument without a cast.
        NativeEngine.receive("nativeSaveSnapshotResult", success, snapshotName, description, playedTime, progressValue, lastModifiedTime, data, errorCode, errorMessage);
    }

    public static void nativeLoadSnapshotResult(boolean success, String snapshotName, String description, long playedTime, long progressValue, byte[] data, String errorMessage) {
        NativeEngine.receive("nativeLoadSnapshotResult", success, snapshotName, description, playedTime, progressValue, data, errorMessage);
    }
}
