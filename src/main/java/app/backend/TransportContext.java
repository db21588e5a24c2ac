package app.backend;

/** The backend, priority and extras that an upload is made for. */
public interface TransportContext {
}
