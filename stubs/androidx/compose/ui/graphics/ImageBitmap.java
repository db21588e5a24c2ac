package androidx.compose.ui.graphics;

/** Compose ImageBitmap stand-in. */
public class ImageBitmap {
}
