package guards;

/** Work that runs inside a guarded section. */
public interface GuardedSection {
    /**
     * Returns whatever the section yields, untyped.
     */
    Object execute();
}
