package unnamed;

/** An entry of a menu. */
public class MenuEntry {
}
