package app.priorityutil;

/** Upload priorities and their stored numbers. */
public final class PriorityMapping {
    private PriorityMapping() {
    }

    public static int toInt(Priority priority) {
        return priority.ordinal();
    }

    /** Priorities, stored by their ordinal. */
    public enum Priority {
        /**
         * Order matters. Reordering changes the stored numbers, for example HIGHEST is stored as
         * 2.
         */
        DEFAULT, VERY_LOW, HIGHEST
    }
}
