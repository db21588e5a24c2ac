/*
 * Draws from RandomSource two hundred times to check half-open bounds, then checks a one-value
 * range and an empty range, which must throw IllegalArgumentException.
 */
package app.random

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RandomSourceTest {
  @Test
  fun numbersStayInTheirRanges() {
    val source = RandomSource()
    repeat(200) {
      assertTrue(source.nextInt(-3, 4) in -3 until 4)
      assertTrue(source.nextLong(10L, 12L) in 10L until 12L)
      assertTrue(source.nextSmallLong() in 0L..999L)
    }
    // A range of width one can only yield its lower bound.
    assertEquals(5, source.nextInt(5, 6))
    assertTrue(source.asRandom().nextInt(3) in 0 until 3)
  }

  @Test(expected = IllegalArgumentException::class)
  fun emptyRangeIsRefused() {
    RandomSource().nextInt(4, 4)
  }
}
