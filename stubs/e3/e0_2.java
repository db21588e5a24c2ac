// Stand-in for the media source event listener.
package e3;

import java.io.IOException;

public interface e0_2 {
    void s(int windowIndex, z mediaPeriodId, u_2 mediaLoadData);

    void h(int windowIndex, z mediaPeriodId, p_2 loadEventInfo, u_2 mediaLoadData);

    void i(int windowIndex, z mediaPeriodId, p_2 loadEventInfo, u_2 mediaLoadData);

    void j(int windowIndex, z mediaPeriodId, p_2 loadEventInfo, u_2 mediaLoadData);

    void m(int windowIndex, z mediaPeriodId, p_2 loadEventInfo, u_2 mediaLoadData, IOException error, boolean wasCanceled);
}
