package eh;

/** Obfuscated SDK ad callback type stand-in. */
public interface AdCallback {
}
