package androidx.compose.ui.graphics;

/** Compose ColorFilter stand-in. */
public class ColorFilter {
}
