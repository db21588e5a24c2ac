package tasks;

/** Marks a component that runs submitted tasks. */
public interface TaskRunner {
}
