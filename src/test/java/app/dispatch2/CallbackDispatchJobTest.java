package app.dispatch2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.chartboost.sdk.events.ShowEvent;
import com.chartboost.sdk.impl.g2_2;
import com.chartboost.sdk.impl.q0_2;
import com.chartboost.sdk.impl.x2_2;
import com.explorestack.protobuf.MessageOrBuilder;
import com.smaato.sdk.video.fi.NonNullConsumer;
import components.ComponentSpec;
import biddingerrors.CollectFailure;
import gamads.GamAdUnit;
import headerbidding.BidRequestInfo;
import io.bidmachine.AdContentType;
import io.bidmachine.AdsType;
import io.bidmachine.NetworkAdUnit;
import net.pubnative.lite.sdk.InterstitialActionBehaviour;
import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrace;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallbackDispatchJobTest {
    @Test
    public void logMessagesAreBuiltFromBothValues() {
        assertEquals("processClosed (ad-1) - Closed", new TaskDispatcher(4, new io.bidmachine.j("ad-1"), io.bidmachine.l_2.Closed).get());
        MessageOrBuilder message = new MessageOrBuilder() {
            @Override
            public String toString() {
                return "id: 7";
            }
        };
        assertEquals("[req] id: 7", new TaskDispatcher(8, "req", message).get());
        assertEquals("Banner (Static) - Header bidding collect fail - timeout", new TaskDispatcher(11,
                new BidRequestInfo(AdsType.Banner, AdContentType.Static), new CollectFailure("timeout")).get());
        assertEquals("reserveGAMAd (networkAdUnitId - u1, GamAdUnit(g1))",
                new TaskDispatcher(12, new NetworkAdUnit("u1"), new GamAdUnit("g1")).get());
    }

    @Test
    public void tracedRunEndsItsSectionEvenWhenTheFactoryFails() {
        assertEquals("made", new TaskDispatcher(0, "component", new ComponentSpec(session -> "made")).runTraced(null));
        try {
            new TaskDispatcher(0, "component", new ComponentSpec(session -> {
                throw new IllegalStateException("boom");
            })).runTraced(null);
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        }
    }

    @Test
    public void vendorCallbacksReachTheirTargets() {
        g2_2 ad = new g2_2();
        ShowEvent event = new ShowEvent();
        new TaskDispatcher(9, ad, event).a();
        assertEquals(List.of(event), ad.shown);
        q0_2 queue = new q0_2();
        x2_2 request = new x2_2();
        new TaskDispatcher(10, queue, request).a();
        assertEquals(List.of(request), queue.shown);

        List<String> seen = new ArrayList<>();
        new TaskDispatcher(24, (NonNullConsumer<String>) v -> seen.add("1" + v), (NonNullConsumer<String>) v -> seen.add("2" + v)).accept("x");
        assertEquals(List.of("1x", "2x"), seen);

        ViewControllerVast vast = new ViewControllerVast();
        new TaskDispatcher(0, vast, InterstitialActionBehaviour.HB_ACTION_BUTTON).invalidCTAUrl();
        assertEquals(List.of(InterstitialActionBehaviour.HB_ACTION_BUTTON), vast.invalidClicks);

        boolean[] finished = {false};
        new TaskDispatcher(0, RuntimeEnvironment.getApplication(),
                (net.pubnative.lite.sdk.HyBid.InitialisationListener) success -> finished[0] = success).onAtomValueFetched(true);
        assertTrue(finished[0]);
    }
}
