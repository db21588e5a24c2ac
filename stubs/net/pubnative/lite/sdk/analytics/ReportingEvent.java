package net.pubnative.lite.sdk.analytics;

/** HyBid analytics ReportingEvent stand-in: keeps the values it is given. */
public class ReportingEvent {
    public String eventType;
    public long timestamp;
    public String adFormat;
    public String platform;
    public String impId;
    public String campaignId;
    public String configId;

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAdFormat(String adFormat) {
        this.adFormat = adFormat;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setImpId(String impId) {
        this.impId = impId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }
}
