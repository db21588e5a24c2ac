package app.extraction;

/** Receives the tracks that an extractor finds. */
public interface ExtractorOutput {
}
