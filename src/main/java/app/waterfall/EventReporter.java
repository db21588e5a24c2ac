package app.waterfall;

/** Reports the events of a waterfall pass. */
public interface EventReporter {
}
