// Stand-in for Play Games' SnapshotMetadataChange and its Builder.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
    public final String description;
    /**
     * Unset fields read as null or 0 here and overwrite the saved values on commit; in Play Games
     * an unset field leaves them unchanged.
     */
    public final long playedTimeMillis;
    public final long progressValue;

    SnapshotMetadataChange(Builder builder) {
        description = builder.description;
        playedTimeMillis = builder.playedTimeMillis;
        progressValue = builder.progressValue;
    }

    public static class Builder {
        private String description;
        private long playedTimeMillis;
        private long progressValue;

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setPlayedTimeMillis(long playedTimeMillis) {
            this.playedTimeMillis = playedTimeMillis;
            return this;
        }

        public Builder setProgressValue(long progressValue) {
            this.progressValue = progressValue;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(this);
        }
    }
}
