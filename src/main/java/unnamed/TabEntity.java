/*
 * Every field is final and set once in the constructor; the icons come both as text and as
 * resource ids, the colours as text, and only the title and the two colours also have getters.
 */
package unnamed;

/** One tab of a tab layout: its type, title, icons and colours. */
public class TabEntity {
    public final String type;
    public final String title;
    public final String selectIcon;
    public final String unselectIcon;
    public final int selectIconRes;
    public final int unselectIconRes;
    public final String selectColor;
    public final String unselectColor;

    /**
     * Arguments are stored as given, with no check for null or empty values.
     */
    public TabEntity(String type, String title, String selectIcon, String unselectIcon, int selectIconRes,
                     int unselectIconRes, String selectColor, String unselectColor) {
        this.type = type;
        this.title = title;
        this.selectIcon = selectIcon;
        this.unselectIcon = unselectIcon;
        this.selectIconRes = selectIconRes;
        this.unselectIconRes = unselectIconRes;
        this.selectColor = selectColor;
        this.unselectColor = unselectColor;
    }

    public String getTitle() {
        return title;
    }

    public String getSelectColor() {
        return selectColor;
    }

    public String getUnselectColor() {
        return unselectColor;
    }
}
