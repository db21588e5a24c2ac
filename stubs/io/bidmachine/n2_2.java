// Stand-in for a BidMachine SDK internal protobuf printer: the message's text form.
package io.bidmachine;

import com.explorestack.protobuf.MessageOrBuilder;

public class n2_2 {
    public static String b(MessageOrBuilder message) {
        return String.valueOf(message);
    }
}
