/*
 * Checks that MessageException keeps its message and reports an input length of zero.
 */
package app.error

import org.junit.Assert.assertEquals
import org.junit.Test

class MessageExceptionTest {
  @Test
  fun carriesItsMessageAndNoInputLength() {
    val error = MessageException("bad byte at 3")
    assertEquals("bad byte at 3", error.message)
    assertEquals(0, error.inputLength)
  }
}
