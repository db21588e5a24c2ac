// Stand-in for an ad's coroutine scope.
package gi;

public interface a_2 extends kotlinx.coroutines.CoroutineScope {
}
