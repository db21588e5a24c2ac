package app.waterfall;

/** Parameters of a GAM ad request. */
public class GamRequestParams implements RequestParams {
}
