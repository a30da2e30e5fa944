package unnamed;

/** TODO */
public class AttributeDeclaration {
}
