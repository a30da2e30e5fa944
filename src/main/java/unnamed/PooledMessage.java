/*
 * Reuses message objects that carry a payload, a handler and a next link. They come from a static
 * free list shared by every caller, and each access to that list synchronizes on it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PooledMessage {
  private static final List<PooledMessage> pool = new ArrayList<PooledMessage>();

  public Object obj;

  public MessageHandler handler;

  public PooledMessage next;

  private PooledMessage(Object o, MessageHandler operation) {
    obj = o;
    handler = operation;
  }

  public static PooledMessage obtain(MessageHandler operation, Object o) {
    synchronized (pool) {
      int pooledMessages = pool.size();
      if (pooledMessages > 0) {
        // Taking from the end keeps removal from the ArrayList constant-time.
        PooledMessage pooledMessage = pool.remove(pooledMessages - 1);
        pooledMessage.obj = o;
        pooledMessage.handler = operation;
        pooledMessage.next = null;
        return pooledMessage;
      }
    }
    // When the pool is empty, allocation happens outside the lock.
    return new PooledMessage(o, operation);
  }

  public static void recycle(PooledMessage pooledMessage) {
    // Fields are cleared before pooling so pooled objects hold no references. Once 10000 messages
    // are pooled, further ones are simply dropped.
    pooledMessage.obj = null;
    pooledMessage.handler = null;
    pooledMessage.next = null;
    synchronized (pool) {
      if (pool.size() < 10000) {
        pool.add(pooledMessage);
      }
    }
  }
}
