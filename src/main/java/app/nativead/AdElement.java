package app.nativead;

import android.view.View;
import android.view.ViewGroup;
import java.util.function.Consumer;

/** One element of a native ad layout: its view, its place and what happens when it is attached. */
public class AdElement {
    public final Spec spec;
    private final View view;
    /**
     * May stay null, and attach then does nothing.
     */
    public Consumer<ViewGroup> onAttach;

    public AdElement(Spec spec, View view) {
        this.spec = spec;
        this.view = view;
    }

    public View view() {
        return view;
    }

    public void attach(ViewGroup rootContainer) {
        if (onAttach != null) onAttach.accept(rootContainer);
    }

    /** The element's id and layout. */
    public static class Spec {
        /**
         * Matched against Anchor.targetId when anchors are turned into layout rules.
         */
        public final String id;
        public final Layout layout;

        public Spec(String id, Layout layout) {
            this.id = id;
            this.layout = layout;
        }
    }

    /** Sizes and margins in dp, alignments and the anchors of each side. */
    public static class Layout {
        public int width;
        public int height;
        public int marginStart;
        public int marginTop;
        public int marginEnd;
        public int marginBottom;
        public int horizontalAlignment;
        public int verticalAlignment;
        /**
         * A null anchor adds no rule for that side.
         */
        public Anchor topAnchor;
        public Anchor bottomAnchor;
        public Anchor startAnchor;
        public Anchor endAnchor;
    }

    /** A side tied to the parent (no target) or to a side of the element with the target id. */
    public static class Anchor {
        /** Sides: 1 start, 2 top, 3 end, 4 bottom. */
        public static final int START = 1, TOP = 2, END = 3, BOTTOM = 4;

        /**
         * Null ties the side to the parent, and targetSide is then not read.
         */
        public final String targetId;
        /**
         * One of START, TOP, END or BOTTOM. It is only compared with the side being anchored.
         */
        public final int targetSide;

        public Anchor(String targetId, int targetSide) {
            this.targetId = targetId;
            this.targetSide = targetSide;
        }
    }
}
