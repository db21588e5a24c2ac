/*
 * A metadata pair compared by name and value, with a hash built from both so that equal entries
 * land together in hash sets and maps.
 */
package eventstore;

import java.util.Objects;

/** One metadata name and value of an event. */
public final class MetadataEntry {
    public final String name;
    public final String value;

    public MetadataEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        // Both name and value are dereferenced here, so they must not be null.
        return other instanceof MetadataEntry && name.equals(((MetadataEntry) other).name) && value.equals(((MetadataEntry) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }
}
