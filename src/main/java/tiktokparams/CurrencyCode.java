package tiktokparams;

/**
 * Currencies of TikTok event values.
 */
public enum CurrencyCode {
    USD
}
