// Stand-in for the SDK's lazy thread-safety mode, one constant per Kotlin LazyThreadSafetyMode.
package ui;

public enum h {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
