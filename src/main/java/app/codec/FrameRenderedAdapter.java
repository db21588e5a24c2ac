package app.codec;

import android.media.MediaCodec;
import app.video.FrameRenderListener;

/** Passes a codec's rendered frames to a listener, naming the adapter as their source. */
public class FrameRenderedAdapter implements MediaCodec.OnFrameRenderedListener {
    private final SampleWriter adapter;
    private final FrameRenderListener listener;

    /**
     * kind is not used.
     */
    public FrameRenderedAdapter(SampleWriter adapter, FrameRenderListener listener, int kind) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        // Passes the adapter, not the codec, so listeners see the writer they registered with.
        listener.onFrameRendered(adapter, presentationTimeUs, nanoTime);
    }
}
