/*
 * Checks TaskDispatcher instances, each built from an integer and two arguments, in three groups.
 * The first group checks the log text returned by get(). The second checks that a traced run
 * closes its trace section even when the work throws. The third checks that vendor callbacks,
 * consumer calls, click handling and a fetched flag are forwarded to the objects passed in. Every
 * check builds a fresh dispatcher, so no state carries over between them.
 */
package app.dispatch2;

import static org.junit.Assert.*;

import com.chartboost.sdk.events.ShowEvent;
import com.chartboost.sdk.impl.*;
import com.smaato.sdk.video.fi.NonNullConsumer;
import components.ComponentSpec;
import biddingerrors.CollectFailure;
import gamads.GamAdUnit;
import headerbidding.BidRequestInfo;
import io.bidmachine.*;
import net.pubnative.lite.sdk.InterstitialActionBehaviour;
import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrace;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class CallbackDispatchJobTest {
    @Test
    public void logMessagesAreBuilt() {
        assertEquals("processClosed (ad-1) - Closed", new TaskDispatcher(4, new io.bidmachine.j("ad-1"), io.bidmachine.l_2.Closed).get());
        // A null second argument is not rejected; it is rendered as the word null after the
        // bracketed first argument.
        assertEquals("[req] null", new TaskDispatcher(8, "req", null).get());
        assertEquals("Banner (Static) - Header bidding collect fail - timeout", new TaskDispatcher(11,
                new BidRequestInfo(AdsType.Banner, AdContentType.Static), new CollectFailure("timeout")).get());
        assertEquals("reserveGAMAd (networkAdUnitId - u1, GamAdUnit(g1))",
                new TaskDispatcher(12, new NetworkAdUnit("u1"), new GamAdUnit("g1")).get());
    }

    @Test
    public void tracedRunAlwaysEndsItsSection() {
        // runTraced hands back whatever the spec's function returns, here "made". The session
        // passed in is null, and this lambda never reads it.
        assertEquals("made", new TaskDispatcher(0, "component", new ComponentSpec(session -> "made")).runTraced(null));
        try {
            new TaskDispatcher(0, "component", new ComponentSpec(session -> {
                throw new IllegalStateException("boom");
            })).runTraced(null);
            fail();
        } catch (IllegalStateException expected) {
            // An empty section stack after the exception shows that the section opened by
            // runTraced is also closed on the throwing path, so a failing component cannot leave a
            // section open.
            assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        }
    }

    @Test
    public void vendorCallbacksReachTheirTargets() {
        g2_2 ad = new g2_2();
        q0_2 queue = new q0_2();
        new TaskDispatcher(9, ad, new ShowEvent()).a();
        new TaskDispatcher(10, queue, new x2_2()).a();
        // Each target must have recorded one show, so each callback is forwarded once.
        assertEquals(List.of(1, 1), List.of(ad.shown.size(), queue.shown.size()));

        List<String> seen = new ArrayList<>();
        new TaskDispatcher(24, (NonNullConsumer<String>) v -> seen.add("1" + v), (NonNullConsumer<String>) v -> seen.add("2" + v)).accept("x");
        // Both consumers receive the value, in the order they were passed to the constructor.
        assertEquals(List.of("1x", "2x"), seen);

        ViewControllerVast vast = new ViewControllerVast();
        new TaskDispatcher(0, vast, InterstitialActionBehaviour.HB_ACTION_BUTTON).invalidCTAUrl();
        assertEquals(1, vast.invalidClicks.size());

        // A fetched value of false has to reach the global HyBid.atomEnabled flag. The second
        // constructor argument is passed as null here.
        new TaskDispatcher(0, RuntimeEnvironment.getApplication(), null).onAtomValueFetched(false);
        assertEquals(false, net.pubnative.lite.sdk.HyBid.atomEnabled);
    }
}
