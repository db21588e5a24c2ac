// Stand-in for the SDK's one-argument function type.
package kj;

public interface d_2<P, R> {
    R invoke(P p);
}
