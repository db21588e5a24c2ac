/*
 * Supplies random numbers from the calling thread's ThreadLocalRandom, fetched again on every call
 * so each thread draws from its own generator.
 */
package app.random

import app.randombase.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/** A [RandomBase] that uses the [Random] returned by [ThreadLocalRandom.current]. */
public class RandomSource : RandomBase() {
  override fun nextInt(
    from: Int,
    until: Int,
  ): Int = ThreadLocalRandom.current().nextInt(from, until)

  override fun nextLong(
    from: Long,
    until: Long,
  ): Long = ThreadLocalRandom.current().nextLong(from, until)

  /**
   * Draws from 0 inclusive up to 1000 exclusive.
   */
  override fun nextSmallLong(): Long = ThreadLocalRandom.current().nextLong(1000L)

  override fun asRandom(): Random = ThreadLocalRandom.current()
}
