// Stand-in for the byte channel helper that cancels a channel.
package io.ktor.utils.io;

public final class k0 {
    public static void b(ByteReadChannel channel) {
        ByteReadChannelKt.cancel(channel);
    }
}
