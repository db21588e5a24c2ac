package loader;

/** Listens to the ad loads of a waterfall pass. */
public interface AdLoadListener {
}
