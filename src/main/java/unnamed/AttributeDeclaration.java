package unnamed;

/**
 * An attribute declared for an element in a document's type definition: its name, its element,
 * its type, default value and mode (#REQUIRED, #IMPLIED, #FIXED).
 */
public interface AttributeDeclaration {
}
