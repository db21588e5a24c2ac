// Stand-in for BidMachine's internal image loader and text encoder helpers.
package io.bidmachine;

import android.content.Context;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetEncoder;

public final class d1_2 {
    private d1_2() {
    }

    /** Creates an image loader bound to the application context. */
    public static Object s(Context context) {
        return new ImageLoader(context.getApplicationContext());
    }

    /** Encodes input from start to end with the encoder. */
    public static byte[] w(CharsetEncoder encoder, CharSequence input, int start, int end) {
        try {
            ByteBuffer out = encoder.encode(CharBuffer.wrap(input, start, end));
            byte[] bytes = new byte[out.remaining()];
            out.get(bytes);
            return bytes;
        } catch (CharacterCodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** An image loader of one context. */
    public static final class ImageLoader {
        public final Context context;

        ImageLoader(Context context) {
            this.context = context;
        }
    }
}
