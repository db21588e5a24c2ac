package io.bidmachine;

/** BidMachine TrackEventType stand-in: tracked actions and their action values. */
public enum TrackEventType {
    WaterfallLoadStart(1),
    WaterfallLoadFinish(2);

    private final int actionValue;

    TrackEventType(int actionValue) {
        this.actionValue = actionValue;
    }

    public int getActionValue() {
        return actionValue;
    }
}
