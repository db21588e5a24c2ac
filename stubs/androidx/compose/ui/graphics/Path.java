package androidx.compose.ui.graphics;

/** Compose Path stand-in. */
public class Path {
}
