// Stand-in for the protobuf runtime bundled with the BidMachine SDK: a message.
package com.explorestack.protobuf;

public interface MessageOrBuilder {
}
