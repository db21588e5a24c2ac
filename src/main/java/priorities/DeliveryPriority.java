package priorities;

/** How urgently events are delivered. */
public enum DeliveryPriority {
    /**
     * Ordinals follow this declaration order; reordering changes any stored or compared ordinal.
     */
    DEFAULT, VERY_LOW, HIGHEST
}
