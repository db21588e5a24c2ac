package app.waterfall;

/** Parameters of an ad request. */
public interface RequestParams {
}
