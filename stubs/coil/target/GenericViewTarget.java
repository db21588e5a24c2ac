// Stand-in for Coil's view target base class.
package coil.target;

public abstract class GenericViewTarget {
}
