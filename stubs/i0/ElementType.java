package i0;

/** Obfuscated SVG parser attribute-type stand-in: known attribute names, the rest unsupported. */
public enum ElementType {
    ID("id"), CLASS("class"), X("x"), Y("y"), WIDTH("width"), HEIGHT("height"), D("d"), FILL("fill"),
    STROKE("stroke"), TRANSFORM("transform"), UNSUPPORTED(null);

    private final String attributeName;

    ElementType(String attributeName) {
        this.attributeName = attributeName;
    }

    public static ElementType fromName(String name) {
        for (ElementType type : values()) {
            if (type.attributeName != null && type.attributeName.equals(name)) {
                return type;
            }
        }
        return UNSUPPORTED;
    }
}
