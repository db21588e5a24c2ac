/*
 * Unlike Compose, where ContentDrawScope is an interface adding drawContent(), this stub is a
 * class with no drawContent.
 */
package androidx.compose.ui.graphics.drawscope;

/** Compose ContentDrawScope stand-in. */
public class ContentDrawScope extends DrawScope {
    public ContentDrawScope(long size) {
        super(size);
    }
}
