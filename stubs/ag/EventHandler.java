package ag;

/** Obfuscated SDK event handler type stand-in. */
public interface EventHandler {
}
