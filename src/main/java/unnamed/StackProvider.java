/*
 * Interface exposing a raw java.util.Stack together with a clear method.
 */
package unnamed;

import java.util.Stack;

public interface StackProvider {
    Stack getStack();
    void clear();
}
