package unnamed;

/** Posted when the greeting notice setting changed. */
public class SayHelloNoticeEvent {
}
