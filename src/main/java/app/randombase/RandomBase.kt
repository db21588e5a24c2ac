package app.randombase

import java.util.Random

/** A source of random numbers; [app.random.RandomSource] gives each member its behaviour. */
public abstract class RandomBase {
  /** A number in [from, until); throws IllegalArgumentException when from >= until. */
  public abstract fun nextInt(from: Int, until: Int): Int

  /** A number in [from, until); throws IllegalArgumentException when from >= until. */
  public abstract fun nextLong(from: Long, until: Long): Long

  /** A number in 0 to 999. */
  public abstract fun nextSmallLong(): Long

  /** The same numbers as a [Random]. */
  public abstract fun asRandom(): Random
}
