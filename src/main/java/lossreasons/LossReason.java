package lossreasons;

/** Why events were dropped. */
public enum LossReason {
    /**
     * Stored by name() in event_losses, so renaming it splits the counts.
     */
    INVALID_PAYLOD
}
