package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public abstract class DelegatingObject {

  /**
   * Returns the backing delegate instance that methods are forwarded to.
   */
  public abstract Object delegate();

  @Override
  public String toString() {
    // Forwards to the delegate, so delegate must not return null.
    return delegate().toString();
  }
  
}
