package app.image;

/** Loads images for requests. */
public class ImageLoader {
}
