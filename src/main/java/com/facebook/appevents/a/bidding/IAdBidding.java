package com.facebook.appevents.a.bidding;

/** An ad adapter that takes part in the engine's bidding. */
public interface IAdBidding {
    /**
     * Asks this adapter for its price in the engine's auction.
     */
    void bidQueryPrice();

    void notifyWin(float winPrice);

    void notifyLoss(float lossPrice);

    /** The engine has hung up on this ad: load results that arrive later are dropped. */
    void destructCallback();
}
