package androidx.compose.ui.graphics.drawscope;

/** Compose Stroke stand-in. */
public class Stroke extends DrawStyle {
}
