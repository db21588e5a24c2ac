/*
 * Packs an integer kind and two captured objects into one object that can serve as any of many
 * single-method callbacks. Each callback method casts first and second to the types its branch
 * needs, and methods with several behaviours switch on kind. The work covers loading batched
 * stored events with their metadata and deleting uploaded ones, building lazy log messages,
 * recording pending track formats for analytics listeners, running one realtime connection
 * attempt, building per-track selection info and running a factory inside a trace section. Methods
 * without a switch ignore kind entirely. Pairing a kind with operands of the wrong types fails
 * only when the callback runs, with a ClassCastException.
 */
package app.dispatch2;

import app.dispatch.TrackFormat;
import configfetch.ConfigFetcher;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Trace;

import immutables.FrozenList;
import immutables.FrozenLists;

import com.chartboost.sdk.events.ShowEvent;
import com.chartboost.sdk.impl.g2_2;
import com.chartboost.sdk.impl.nk_2;
import com.chartboost.sdk.impl.q0_2;
import com.chartboost.sdk.impl.x2_2;
import com.explorestack.protobuf.MessageOrBuilder;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.fi.NonNullConsumerUtils;
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView;

import playback.PlayerHandle;

import trackgroups.TrackGroupInfo;

import eventbuilders.EventRecordBuilder;

import io.bidmachine.AdRequest;
import io.bidmachine.ApiRequest;
import io.bidmachine.BidMachine;
import io.bidmachine.BidMachineAd;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.NetworkConfig;
import io.bidmachine.n2_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.pubnative.lite.sdk.HyBid;
import net.pubnative.lite.sdk.InterstitialActionBehaviour;
import net.pubnative.lite.sdk.api.SDKConfigAPiClient;
import net.pubnative.lite.sdk.vpaid.InvalidCTAUrlListener;
import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast;

import mathutil.MathHelper;

import mediasource.PeriodId;
import mediasource.SourceEventListener;
import mediasource.LoadData;

/**
 * The same instance satisfies whichever of these interfaces its creator hands it out as, and only
 * the matching method is expected to be called.
 */
public final class TaskDispatcher implements Continuation, suppliers.ValueSupplier, nk_2.b_2, components.InstanceFactory, listenerset.IterationFinishedHandler, listenerset.ListenerEvent, SDKConfigAPiClient.AtomConfigListener, InvalidCTAUrlListener, TabTitlesLayoutView.OnScrollChangedListener, trackselection.TrackInfoFactory, guards.GuardedSection, eventstore.StoreFunction, NonNullConsumer, listenerset.ValueConsumer {
    /**
     * Chooses the branch in methods that switch on it; a value not listed in a switch takes that
     * switch's default branch.
     */
    public final int kind;
    /**
     * First captured operand; its type depends on the method and kind in use.
     */
    public final Object first;
    /**
     * Second captured operand, cast the same way as first when a callback runs.
     */
    public final Object second;

    /**
     * Stores the three values as given; no types are checked until a callback runs.
     */
    public TaskDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void a() {
        // Kind 9 forwards both captured values to g2_2.a; any other kind forwards them to q0_2.a.
        switch (this.kind) {
            case 9:
                g2_2.a((g2_2) this.first, (ShowEvent) this.second);
                return;
            default:
                q0_2.a((q0_2) this.first, (x2_2) this.second);
                return;
        }
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public void accept(Object obj) {
        // Kind 24 passes both captured consumers and the value to NonNullConsumerUtils.a; any
        // other kind treats obj as a SourceEventListener and reports a downstream format change.
        switch (this.kind) {
            case 24:
                NonNullConsumerUtils.a((NonNullConsumer) this.first, (NonNullConsumer) this.second, obj);
                return;
            default:
                sourcedispatch.SourceEventDispatcher dispatcher = (sourcedispatch.SourceEventDispatcher) this.first;
                LoadData loadData = (LoadData) this.second;
                ((SourceEventListener) obj).onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.periodId, loadData);
                return;
        }
    }

    @Override // eventstore.StoreFunction
    public Object apply(Object obj) {
        eventstore.EventStore store = (eventstore.EventStore) this.first;
        transport.TransportTarget target = (transport.TransportTarget) this.second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        eventstore.StoreConfig config = store.config;
        List events = store.loadEvents(database, target, config.maxBatchSize);
        // Fill the remaining batch space with events of the other priorities.
        for (priorities.DeliveryPriority priority : priorities.DeliveryPriority.values()) {
            // The target's own priority was loaded above, so it is skipped here.
            if (priority != target.priority) {
                // Recomputed on each pass because every top-up grows the list; with a maximum of
                // 50 and 30 loaded, the next priority is asked for at most 20, and once the batch
                // is full the loop stops.
                int remaining = config.maxBatchSize - events.size();
                if (remaining <= 0) {
                    break;
                }
                // Both null checks run before building a sibling target that keeps the backend
                // name and extras and changes only the priority.
                String backendName = target.backendName;
                if (backendName == null) {
                    throw new NullPointerException("Null backendName");
                }
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }
                events.addAll(store.loadEvents(database, new transport.TransportTarget(backendName, target.extras, priority), remaining));
            }
        }
        // Maps an event id to the metadata entries found for it; events with no metadata rows get
        // no key.
        HashMap metadataById = new HashMap();
        // Ids 4, 7 and 9 produce event_id IN (4,7,9), so a single query covers the whole batch.
        StringBuilder selection = new StringBuilder("event_id IN (");
        for (int index = 0; index < events.size(); index++) {
            selection.append(((eventstore.PersistedEvent) events.get(index)).id);
            if (index < events.size() - 1) {
                selection.append(',');
            }
        }
        selection.append(')');
        // The columns are read by position below: 0 is the event id, 1 the name, 2 the value.
        Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null);
        try {
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                Set set = (Set) metadataById.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    metadataById.put(eventId, set);
                }
                set.add(new eventstore.MetadataEntry(query.getString(1), query.getString(2)));
            }
        } finally {
            // Closed in finally so the cursor is released even if a read throws.
            query.close();
        }
        // Replaces elements in place through the ListIterator, so batch order is kept; events
        // without metadata stay as loaded.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            eventstore.PersistedEvent persisted = (eventstore.PersistedEvent) listIterator.next();
            long eventId = persisted.id;
            if (metadataById.containsKey(eventId)) {
                EventRecordBuilder recordBuilder = persisted.event.toBuilder();
                for (eventstore.MetadataEntry entry : (Set<eventstore.MetadataEntry>) metadataById.get(eventId)) {
                    recordBuilder.addMetadata(entry.name, entry.value);
                }
                // The replacement keeps the id and context and carries the rebuilt event with its
                // metadata added.
                listIterator.set(new eventstore.PersistedEvent(eventId, persisted.context, recordBuilder.build()));
            }
        }
        return events;
    }

    @Override
    public void handleResult(Object obj, playback.EventFlags flags) {
        ((analytics.MetricsListener) obj).onEvents((PlayerHandle) this.second, new analyticsevents.AnalyticsEvents(flags, ((analytics.AnalyticsCollector) this.first).eventTimes));
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            // Kind 20 deletes the rows of the given event ids.
            case 20:
                uploads.Uploader uploader = (uploads.Uploader) this.first;
                Iterable eventIds = (Iterable) this.second;
                eventstore.EventStore store = (eventstore.EventStore) uploader.eventStore;
                Objects.requireNonNull(store);
                // When there are no ids, no statement is compiled or run.
                if (eventIds.iterator().hasNext()) {
                    String statement = "DELETE FROM events WHERE _id in " + eventstore.EventStore.toIdList(eventIds);
                    store.getDatabase().compileStatement(statement).execute();
                }
                return null;
            default:
                // Any other kind records one failure per map entry, keyed by its string, with its
                // Integer count.
                uploads.Uploader failedUploader = (uploads.Uploader) this.first;
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.second).entrySet()) {
                    eventstore.EventStorage storage = failedUploader.storage;
                    // The Integer count is widened to long for recordFailure.
                    long count = ((Integer) entry.getValue()).intValue();
                    String key = (String) entry.getKey();
                    ((eventstore.EventStore) storage).recordFailure(count, lossreasons.LossReason.INVALID_PAYLOD, key);
                }
                return null;
        }
    }

    @Override
    public Object get() {
        // Builds a value on demand, mostly log text; kinds 2 to 8 and 11 each have their own
        // branch, and every other kind produces the reserve message below.
        switch (this.kind) {
            case 2:
                return AdRequest.a((String) this.first, (Double) this.second);
            case 3:
                return AdRequest.d((NetworkConfig) this.first, (String) this.second);
            case 4:
                io.bidmachine.j processor = (io.bidmachine.j) this.first;
                io.bidmachine.l_2 reason = (io.bidmachine.l_2) this.second;
                // The result reads as processClosed, then processor.l in brackets, a dash and the
                // reason.
                return "processClosed (" + processor.l + ") - " + reason;
            case 5:
                return ApiRequest.a((Throwable) this.first, (URLConnection) this.second);
            case 6:
                return BidMachine.c((String) this.first, (List) this.second);
            case 7:
                return BidMachineAd.a((BidMachineAd) this.first, (String) this.second);
            case 8:
                // The first value becomes a bracketed tag in front of the text that n2_2.b returns
                // for the message.
                return String.format("[%s] %s", (String) this.first, n2_2.b((MessageOrBuilder) this.second));
            case 11:
                headerbidding.BidRequestInfo requestInfo = (headerbidding.BidRequestInfo) this.first;
                biddingerrors.CollectFailure failure = (biddingerrors.CollectFailure) this.second;
                return requestInfo.adsType + " (" + requestInfo.contentType + ") - Header bidding collect fail - " + failure;
            default:
                return String.format("reserveGAMAd (networkAdUnitId - %s, %s)", ((NetworkAdUnit) this.first).getId(), (gamads.GamAdUnit) this.second);
        }
    }

    @Override // net.pubnative.lite.sdk.api.SDKConfigAPiClient.AtomConfigListener
    public void onAtomValueFetched(Boolean value) {
        HyBid.a((Application) this.first, (HyBid.InitialisationListener) this.second, value);
    }

    @Override // net.pubnative.lite.sdk.vpaid.InvalidCTAUrlListener
    public void invalidCTAUrl() {
        ViewControllerVast.f((ViewControllerVast) this.first, (InterstitialActionBehaviour) this.second);
    }

    @Override // listenerset.ListenerEvent
    public void invoke(Object obj) {
        analytics.EventTimeInfo eventTime = (analytics.EventTimeInfo) this.first;
        LoadData loadData = (LoadData) this.second;
        analytics.MetricsListener listener = (analytics.MetricsListener) obj;
        Objects.requireNonNull(listener);
        PeriodId periodId = eventTime.periodId;
        // Without a period id no session id can be looked up, so nothing is recorded.
        if (periodId == null) {
            return;
        }
        io.bidmachine.media3.common.b_2 trackFormat = loadData.trackFormat;
        Objects.requireNonNull(trackFormat);
        int selectionReason = loadData.selectionReason;
        analytics.SessionManager sessionManager = listener.sessionManager;
        playback.PlaybackTimeline timeline = eventTime.timeline;
        // The session id is requested from the listener's session manager for this timeline and
        // period.
        formatupdates.PendingFormatUpdate update = new formatupdates.PendingFormatUpdate(trackFormat, selectionReason, sessionManager.sessionIdFor(timeline, periodId));
        int trackType = loadData.trackType;
        // Track types 0 and 2 set the pending video format, 1 the audio format, 3 the text format;
        // any other type records nothing.
        if (trackType != 0) {
            if (trackType == 1) {
                listener.pendingAudioFormat = update;
                return;
            } else if (trackType != 2) {
                if (trackType != 3) {
                    return;
                }
                listener.pendingTextFormat = update;
                return;
            }
        }
        listener.pendingVideoFormat = update;
    }

    @Override
    public Object then(Task task) throws Exception {
        switch (this.kind) {
            case 0:
                // Kind 0 fetches the config with 0L and the captured map.
                return ((ConfigFetcher) this.first).fetch(task, 0L, (HashMap) this.second);
            default:
                // Any other kind runs one realtime connection attempt: on status 200 it streams
                // until the session read returns, then cleans up and either retries or reports a
                // server error.
                RealtimeClient client = (RealtimeClient) this.first;
                Task connectionTask = (Task) this.second;
                Clock clock = client.clock;
                InputStream inputStream = null;
                InputStream errorStream = null;
                Integer responseCode = null;
                try {
                    try {
                        // A failed connection task becomes an IOException caught below, so
                        // responseCode stays null and the retry path is taken.
                        if (!connectionTask.isSuccessful()) {
                            throw new IOException(connectionTask.getException());
                        }
                        HttpURLConnection connection = (HttpURLConnection) connectionTask.getResult();
                        // Stored on the client so that the 403 branch reads its error stream from
                        // this same connection.
                        client.connection = connection;
                        int code = client.connection.getResponseCode();
                        responseCode = code;
                        inputStream = connection.getInputStream();
                        errorStream = client.connection.getErrorStream();
                        if (code == 200) {
                            // Written while holding the client's monitor, so it is ordered with
                            // other code that locks the client.
                            synchronized (client) {
                                client.state = RealtimeClient.MAX_RETRIES;
                            }
                            client.backoff.updateStatus(0, StreamStatus.ESTABLISHED);
                            StreamSession session = client.startStreaming(client.connection);
                            HttpURLConnection sessionConnection = session.connection;
                            // A session without a connection skips reading and goes straight to
                            // cleanup.
                            if (sessionConnection != null) {
                                InputStream sessionStream = null;
                                try {
                                    sessionStream = sessionConnection.getInputStream();
                                    // The code after this call runs only once readStream returns
                                    // or throws.
                                    session.readStream(sessionStream);
                                } catch (IOException ignored) {
                                    // A read failure ends the stream like a normal close.
                                } finally {
                                    if (sessionStream != null) {
                                        try {
                                            sessionStream.close();
                                        } catch (IOException ignored) {
                                        }
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                        // In the background an IO failure resets the retry count, and no failed
                        // attempt is recorded, because connectionFailed is then false.
                        if (client.inBackground) {
                            client.resetRetryCount();
                        }
                    }
                } catch (Throwable th) {
                    // Any other throwable gets the same cleanup and the same choice between retry
                    // and error report as the normal exit, then is rethrown.
                    client.closeStreams(inputStream, errorStream);
                    client.setRunning(false);
                    boolean connectionFailed = !client.inBackground && (responseCode == null || RealtimeClient.isRetryableStatus(responseCode));
                    if (connectionFailed) {
                        client.recordFailedAttempt(new Date(clock.currentTimeMillis()));
                    }
                    // A missing response code takes the retry exit, in the background as well.
                    if (!connectionFailed && responseCode != null && responseCode.intValue() != 200) {
                        String format = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
                        if (responseCode.intValue() == 403) {
                            format = RealtimeClient.readErrorMessage(client.connection.getErrorStream());
                        }
                        client.reportError(new configerrors.ServerError(responseCode.intValue(), format, 0));
                    } else {
                        client.retryLater();
                    }
                    throw th;
                }
                client.closeStreams(inputStream, errorStream);
                client.setRunning(false);
                // In the foreground, a missing status or a retryable status counts as a failed
                // attempt, recorded with the clock's current time.
                boolean connectionFailed = !client.inBackground && (responseCode == null || RealtimeClient.isRetryableStatus(responseCode));
                if (connectionFailed) {
                    client.recordFailedAttempt(new Date(clock.currentTimeMillis()));
                }
                // In the background connectionFailed is always false, so every status other than
                // 200 is reported, even a retryable one; in the foreground only non-retryable
                // statuses are reported, and a status of 200 after streaming always goes to
                // retryLater.
                if (!connectionFailed && responseCode != null && responseCode.intValue() != 200) {
                    String format = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
                    // A 403 carries its own error message in the response body.
                    if (responseCode.intValue() == 403) {
                        format = RealtimeClient.readErrorMessage(client.connection.getErrorStream());
                    }
                    client.reportError(new configerrors.ServerError(responseCode.intValue(), format, 0));
                    // Both normal exits clear the stored connection and complete with a null
                    // result.
                    client.connection = null;
                    return Tasks.forResult(null);
                }
                client.retryLater();
                client.connection = null;
                return Tasks.forResult(null);
        }
    }

    @Override // trackselection.TrackInfoFactory
    public FrozenList createTracks(int rendererIndex, TrackGroupInfo group, int[] supports) {
        switch (this.kind) {
            // Kind 18 builds video track info and marks which formats fit within the viewport
            // bound; any other kind builds text track info.
            case 18:
                trackselection.SelectionParams params = (trackselection.SelectionParams) this.first;
                // The adaptive support for this renderer is read from the captured per-renderer
                // array.
                int adaptiveSupport = ((int[]) this.second)[rendererIndex];
                int viewportWidth = params.viewportWidth;
                int viewportHeight = params.viewportHeight;
                boolean orientationMayChange = params.viewportOrientationMayChange;
                int maxPixels;
                // If either viewport side is Integer.MAX_VALUE, maxPixels stays at MAX_VALUE and
                // every format counts as within the viewport.
                if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
                    maxPixels = Integer.MAX_VALUE;
                    for (int index = 0; index < group.length; index++) {
                        TrackFormat format = group.formats[index];
                        int width = format.width;
                        int height = format.height;
                        // Formats with a zero, negative or unknown side play no part in the bound.
                        if (width > 0 && height > 0) {
                            int maxWidth;
                            int maxHeight;
                            // Swap the viewport sides when the format's orientation differs from the viewport's.
                            if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                maxWidth = viewportHeight;
                                maxHeight = viewportWidth;
                            } else {
                                maxWidth = viewportWidth;
                                maxHeight = viewportHeight;
                            }
                            // Fits the format's aspect ratio into the box by cross-multiplying:
                            // with a 1280x720 box, 1920x1080 compares 1382400 with 1382400 and
                            // gets the point (1280, 720).
                            Point point = width * maxHeight >= height * maxWidth ? new Point(maxWidth, MathHelper.divideRoundUp(height * maxWidth, width)) : new Point(MathHelper.divideRoundUp(width * maxHeight, height), maxHeight);
                            int pixels = width * height;
                            // A format counts if both its sides reach 98% of the fitted size,
                            // truncated, and maxPixels keeps the smallest such pixel count; with a
                            // 1280x720 viewport, 1920x1080 and 1280x720 qualify, 1280x720 wins
                            // with 921600, and 854x480 fails because 854 is below 1254.
                            if (width >= ((int) (point.x * 0.98f)) && height >= ((int) (point.y * 0.98f)) && pixels < maxPixels) {
                                maxPixels = pixels;
                            }
                        }
                    }
                } else {
                    maxPixels = Integer.MAX_VALUE;
                }
                immutables.FrozenListBuilder builder = FrozenLists.builder();
                for (int index = 0; index < group.length; index++) {
                    TrackFormat format = group.formats[index];
                    int width = format.width;
                    int height = format.height;
                    // A side of -1 marks an unknown size, and such a format counts as within the
                    // viewport only when no bound was found.
                    int pixelCount = (width == -1 || height == -1) ? -1 : width * height;
                    // Continuing the example, 1280x720 and 854x480 are within the viewport and
                    // 1920x1080 is not.
                    boolean withinViewport = maxPixels == Integer.MAX_VALUE || (pixelCount != -1 && pixelCount <= maxPixels);
                    builder.add(new trackselection.VideoTrackInfo(rendererIndex, group, index, params, supports[index], adaptiveSupport, withinViewport));
                }
                return builder.build();
            default:
                // Each text format is paired with the captured language string.
                trackselection.SelectionParams textParams = (trackselection.SelectionParams) this.first;
                String language = (String) this.second;
                immutables.FrozenListBuilder textBuilder = FrozenLists.builder();
                for (int index = 0; index < group.length; index++) {
                    textBuilder.add(new trackselection.TextTrackInfo(rendererIndex, group, index, textParams, supports[index], language));
                }
                return textBuilder.build();
        }
    }

    @Override
    public Object runTraced(StreamSession session) {
        // The section name comes from first and the factory from the captured spec.
        String sectionName = (String) this.first;
        components.ComponentSpec spec = (components.ComponentSpec) this.second;
        try {
            Trace.beginSection(sectionName);
            return spec.factory.runTraced(session);
        } finally {
            // Ending the section in finally keeps begin and end paired even when the factory
            // throws.
            Trace.endSection();
        }
    }
}
