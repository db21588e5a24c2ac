package app.waterfall;

import core.Request;
import io.bidmachine.protobuf.Waterfall;

/** The next-waterfall request: the pass's result posted to the refresh URL. */
public class WaterfallRequest extends Request {
    public WaterfallRequest(String url, Waterfall.Result result, int timeoutMs) {
        // The result is serialized to protobuf bytes and sent as the body.
        super(url, result.toByteArray(), timeoutMs);
    }
}
