package mediasource;

/** Told of media source events. */
public interface SourceEventListener {
    /**
     * Told that the downstream format changed for a load in this window and period.
     */
    void onDownstreamFormatChanged(int windowIndex, PeriodId periodId, LoadData loadData);
}
