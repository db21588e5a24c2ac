package common;

import java.util.LinkedHashSet;

/**
 * The names of the preference files the engine's user defaults live in, in the order they were added.
 */
public class PrefsNameSet extends LinkedHashSet<String> {
}
