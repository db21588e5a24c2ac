package androidx.compose.ui.graphics.drawscope;

/** Compose Fill stand-in: the single fill style. */
public final class Fill extends DrawStyle {
    public static final Fill a = new Fill();
}
