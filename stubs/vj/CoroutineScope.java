package vj;

/** Obfuscated coroutine scope stand-in: a kotlinx coroutine scope. */
public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {
}
