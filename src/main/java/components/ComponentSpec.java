package components;

/** A component and the factory that creates it. */
public final class ComponentSpec {
    /**
     * Final: the factory of a spec is fixed when the spec is made.
     */
    public final InstanceFactory factory;

    public ComponentSpec(InstanceFactory factory) {
        this.factory = factory;
    }
}
