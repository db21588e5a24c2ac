// Stand-in for Compose's Modifier.
package androidx.compose.ui;

/**
 * This has no members, unlike Compose's Modifier, which declares then, foldIn and all.
 */
public interface Modifier {
}
