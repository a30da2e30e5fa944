package unnamed;

/**
 * Gives a reflective member of a class.
 */
public interface MemberProvider {
}
