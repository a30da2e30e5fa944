package unnamed;

/**
 * Class represents attribute list ( ATTLIST ) declaration from DTD.
 *
 */
public class AttributeListDecl implements AttributeDeclaration {

    // <!ATTLIST ELEMENT ATTRIBUTE TYPE "default">
    // <!ATTLIST ELEMENT ATTRIBUTE TYPE #mode "default">
    // <!ATTLIST ELEMENT ATTRIBUTE TYPE #mode /* default is omitted */>

    private String attributeName;

    private String elementName;

    private String type;

    private String defaultValue;

    private String mode;

    /**
     * Creates attribute list declaration.
     */
    public AttributeListDecl() {
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String getElementName() {
        return elementName;
    }

    public String getType() {
        return type;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getMode() {
        return mode;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Rebuilds the declaration text. With a mode set, the quoted default is written only after
     * #FIXED (matched case-sensitively), so #IMPLIED and #REQUIRED drop it. Without a mode, the
     * quoted default follows the type directly. Null fields print as "null". For example, img,
     * alt, CDATA, #FIXED, x gives <!ATTLIST img alt CDATA #FIXED "x">, and with no mode it gives
     * <!ATTLIST img alt CDATA "x">.
     */
    @Override
    public String toString() {
        StringBuffer buff = new StringBuffer("<!ATTLIST ");

        buff.append(elementName);
        buff.append(" ");
        buff.append(attributeName);
        buff.append(" ");
        buff.append(type);
        buff.append(" ");

        if (mode != null) {
            buff.append(mode);
            // has default value only in case of #FIXED
            if (mode.equals("#FIXED")) {
                buff.append(" \"");
                buff.append(defaultValue);
                buff.append("\"");
            }
        } else {
            buff.append("\"");
            buff.append(defaultValue);
            buff.append("\"");
        }
        buff.append(">");
        return buff.toString();
    }

    /**
     * Creates attribute list declaration.
     * 
     * @param elementName element name
     * @param attributeName attribute name
     * @param type attribute type eg. CDATA, NMTOKEN
     * @param mode attribute mode eg. #IMPLIED, #REQUIRED, #FIXED
     * @param defaultValue attribute default value
     */
    public AttributeListDecl(String elementName, String attributeName, String type, String mode, String defaultValue) {
        this.elementName = elementName;
        this.attributeName = attributeName;
        this.type = type;

        this.defaultValue = defaultValue;
        this.mode = mode;
    }
}
