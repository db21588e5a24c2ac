// Stand-in for Compose's ContentScale.
package androidx.compose.ui.layout;

public final class ContentScale {
    public static final ContentScale b = new ContentScale();
}
