package bootstrap;

/** SdkBootstrap's lock object. */
public final class LockObject {
}
