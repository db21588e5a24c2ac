/*
 * Holds the arguments for showing one image: an untyped uri and loader, plus the Compose modifier
 * and content scale. It only stores them and does no loading itself.
 */
package imageview;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

/** An image shown from a uri through the given loader. */
public class RemoteImage {
    public final Object uri;
    public final Object imageLoader;
    public final Modifier modifier;
    public final ContentScale contentScale;

    public RemoteImage(Object uri, Object imageLoader, Modifier modifier, ContentScale contentScale) {
        this.uri = uri;
        this.imageLoader = imageLoader;
        this.modifier = modifier;
        this.contentScale = contentScale;
    }
}
