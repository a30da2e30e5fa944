/*
 * Interface for a MemberProvider that also exposes a reflective Constructor.
 */
package unnamed;

import java.lang.reflect.Constructor;

public interface ConstructorProvider extends MemberProvider {
    Constructor getConstructor();
}
