package app.decoder;

import android.media.MediaCodec;

/** The encryption data of a sample. */
public class CryptoData {
    /**
     * Created with each instance. It is final, so it is never replaced.
     */
    public final MediaCodec.CryptoInfo platformCryptoInfo = new MediaCodec.CryptoInfo();
}
