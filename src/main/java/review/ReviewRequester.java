package review;

/**
 * The review manager that requests review info and launches the review flow.
 */
public interface ReviewRequester {
}
