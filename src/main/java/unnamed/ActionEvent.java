package unnamed;

/** Event carrying an action name for the chat screen. */
public class ActionEvent {
    private String action;

    public String getAction() {
        return action;
    }
}
