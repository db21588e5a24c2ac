/*
 * Builds and shows an AlertDialog on the platform activity. The first, second and third labels
 * fill the positive, negative and neutral slots, and pressing a button reports its slot index 0, 1
 * or 2 to native code.
 */
package dialog;

import android.app.AlertDialog;

import common.CallNative;
import common.platform;

/**
 * Shows the engine's dialog with up to three buttons; the index of the button pressed goes back to the engine.
 */
public class DialogRunnable implements Runnable {
    private final String title;
    private final String message;
    private final String[] buttons;

    public DialogRunnable(String title, String message, String[] buttons) {
        this.title = title;
        this.message = message;
        this.buttons = buttons;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(platform.mActivity).setTitle(title).setMessage(message);
        // A null array counts as no buttons, which gives a dialog with only a title and a message;
        // labels past the third are ignored.
        int count = buttons == null ? 0 : buttons.length;
        if (count > 0) {
            builder.setPositiveButton(buttons[0], (dialog, which) -> CallNative.nativeDialogButtonClicked(0));
        }
        if (count > 1) {
            builder.setNegativeButton(buttons[1], (dialog, which) -> CallNative.nativeDialogButtonClicked(1));
        }
        if (count > 2) {
            builder.setNeutralButton(buttons[2], (dialog, which) -> CallNative.nativeDialogButtonClicked(2));
        }
        builder.show();
    }
}
