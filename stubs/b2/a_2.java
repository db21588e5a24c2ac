// Stand-in for an analytics event time record kept per event flag.
package b2;

public final class a_2 {
}
