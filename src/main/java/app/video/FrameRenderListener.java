package app.video;

import app.codec.SampleWriter;

/** Told when a codec has rendered a frame. */
public interface FrameRenderListener {
    /**
     * presentationTimeUs is in microseconds and nanoTime is in nanoseconds.
     */
    void onFrameRendered(SampleWriter codec, long presentationTimeUs, long nanoTime);
}
