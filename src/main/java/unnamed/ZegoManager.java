package unnamed;

/** TODO */
public class ZegoManager {
}
