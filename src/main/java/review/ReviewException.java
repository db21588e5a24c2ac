package review;

import com.google.android.gms.common.api.Status;

/**
 * A failed in-app review request; the error code is the Status code.
 */
public class ReviewException extends Exception {
    private final Status status;

    public ReviewException(Status status) {
        // The exception message is the status message, which a Status may lack.
        super(status.getStatusMessage());
        this.status = status;
    }

    public int getErrorCode() {
        return status.getStatusCode();
    }
}
