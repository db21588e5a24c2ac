package androidx.compose.ui.graphics.drawscope;

/** Compose DrawStyle stand-in. */
public abstract class DrawStyle {
}
