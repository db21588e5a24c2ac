/*
 * Lists the codec calls that callers make through this interface: buffer queueing and release,
 * format and surface changes, flushing, rendered-frame callbacks and release. Input and output
 * buffers are addressed by integer index.
 */
package app.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import app.decoder.CryptoData;
import app.video.FrameRenderListener;
import java.nio.ByteBuffer;

/** The calls made on a media codec. */
public interface SampleWriter {
    void setParameters(Bundle params);

    void queueInputBuffer(int index, int size, int flags, long presentationTimeUs);

    void releaseOutputBuffer(int index, long timestamp);

    int dequeueOutputBuffer(MediaCodec.BufferInfo bufferInfo);

    MediaFormat getOutputFormat();

    ByteBuffer getInputBuffer(int index);

    void flush();

    void setOutputSurface(Surface surface);

    int dequeueInputBuffer();

    ByteBuffer getOutputBuffer(int index);

    void releaseOutputBufferRender(int index, boolean render);

    void setFrameRenderedListener(FrameRenderListener listener, Handler handler);

    /**
     * Takes the CryptoData wrapper, which holds a platform MediaCodec.CryptoInfo.
     */
    void queueSecureInputBuffer(int index, CryptoData cryptoInfo, long presentationTimeUs);

    void release();

    void setVideoScalingMode(int mode);
}
