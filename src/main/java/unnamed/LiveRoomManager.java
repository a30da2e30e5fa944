package unnamed;

/** TODO */
public class LiveRoomManager {
}
