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
    void setParameters2(Bundle params);

    void queueInputBuffer2(int index, int size, int flags, long presentationTimeUs);

    void releaseOutputBuffer2(int index, long timestamp);

    int dequeueOutputBuffer(MediaCodec.BufferInfo bufferInfo);

    MediaFormat getOutputFormat2();

    ByteBuffer getInputBuffer2(int index);

    void flush();

    void setOutputSurface2(Surface surface);

    int dequeueInputBuffer2();

    ByteBuffer getOutputBuffer2(int index);

    void releaseOutputBufferRender(int index, boolean render);

    void setFrameRenderedListener(FrameRenderListener listener, Handler handler);

    void queueSecureInputBuffer2(int index, CryptoData cryptoInfo, long presentationTimeUs);

    void release();

    void setVideoScalingMode(int mode);
}
