package app.addata;

/** A component of a native ad that owns named parts. */
public class AdComponent {
}
