package androidx.compose.ui.graphics;

/** Compose Brush stand-in. */
public class Brush {
}
