package unnamed;

/** Posted when a system setting switch changed. */
public class SystemSettingChangeEvent {
}
