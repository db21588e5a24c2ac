package lg;

/** Obfuscated SDK dispatcher type stand-in. */
public interface Dispatcher {
}
