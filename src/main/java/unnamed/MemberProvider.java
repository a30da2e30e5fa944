package unnamed;

/** TODO */
public class MemberProvider {
}
