package xg;

/** Obfuscated SDK job provider type stand-in. */
public interface JobProvider {
}
