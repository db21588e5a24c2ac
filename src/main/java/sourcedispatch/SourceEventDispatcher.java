/*
 * Hands each downstream-format event to every listener added through addListener. The window index
 * and period id are fixed at construction.
 */
package sourcedispatch;

import app.dispatch2.TaskDispatcher;
import mediasource.LoadData;
import mediasource.PeriodId;
import mediasource.SourceEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands a media source's events, with its window and period, to its listeners. */
public final class SourceEventDispatcher {
    public final int windowIndex;
    public final PeriodId periodId;
    /**
     * Copy-on-write, so a listener added during a dispatch does not disturb the running loop,
     * which goes over the earlier snapshot.
     */
    private final List<SourceEventListener> listeners = new CopyOnWriteArrayList<>();

    public SourceEventDispatcher(int windowIndex, PeriodId periodId) {
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }

    public void addListener(SourceEventListener listener) {
        listeners.add(listener);
    }

    public void downstreamFormatChanged(LoadData loadData) {
        TaskDispatcher event = new TaskDispatcher(1, this, loadData);
        for (SourceEventListener listener : listeners) {
            event.accept(listener);
        }
    }
}
