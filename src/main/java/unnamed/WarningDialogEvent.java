package unnamed;

/** Asks the live room to show ("1") or hide ("0") the warning dialog. */
public class WarningDialogEvent {
    public final String type;

    public WarningDialogEvent(String type) {
        this.type = type;
    }
}
