package unnamed;

/**
 * Told when an emoticon (or the delete button) of the emoticon keyboard is tapped.
 */
public interface EmoticonClickListener {

    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
