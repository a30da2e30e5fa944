package unnamed;

/** Posted when voice recording stops. */
public class VoiceStopEvent {
}
