package unnamed;

import android.os.Looper;

import androidx.annotation.Nullable;

/**
 * Mirror of the android.os.Handler calls used here, so a different implementation can stand in for
 * a real handler. Messages are obtained from the wrapper and carry their target, so sendToTarget()
 * needs no handler argument. sendEmptyMessageDelayed takes an int delay, unlike Handler's long, so
 * delays are limited to Integer.MAX_VALUE ms, about 24.8 days. The send and post methods report
 * false when the message could not be queued, and callers should not assume delivery.
 */
public interface HandlerWrapper {

    /**
     * Abstraction of android.os.Message.
     *
     * <p>A {@link Message2} instance may be obtained using {@link HandlerWrapper#obtainMessage(int)} or one of
     * its variants. It should be sent to the target {@link HandlerWrapper} using {@link
     * #sendToTarget()}.
     */
    interface Message2 {

        /** Sends the message to its target {@link HandlerWrapper}. */
        void sendToTarget();

        /**
         * Returns the {@link HandlerWrapper} to which the message will be delivered.
         *
         * @return The {@link HandlerWrapper} to which the message will be delivered.
         */
        HandlerWrapper getTarget();
    }

    /**
     * Returns the looper that is associated with this handler.
     *
     * @return The looper.
     */
    Looper getLooper();

    /**
     * Obtains a message from the pool of available messages.
     *
     * @return The obtained message.
     */
    Message2 obtainMessage(int what);

    /**
     * Obtains a message from the pool of available messages.
     *
     * @return The obtained message.
     */
    Message2 obtainMessage(int what, @Nullable Object obj);

    /**
     * Obtains a message from the pool of available messages.
     *
     * @return The obtained message.
     */
    Message2 obtainMessage(int what, int arg1, int arg2);

    /**
     * Obtains a message from the pool of available messages.
     *
     * @return The obtained message.
     */
    Message2 obtainMessage(int what, int arg1, int arg2, @Nullable Object obj);

    /**
     * @see android.os.Handler#sendEmptyMessage(int)
     * @return {@code true} if the message was successfully placed in to the message queue. Returns
     *     {@code false} on failure, usually because the looper processing the message queue is
     *     exiting.
     */
    boolean sendEmptyMessage(int what);

    /**
     * @see android.os.Handler#sendEmptyMessageDelayed(int, long)
     * @return {@code true} if the message was successfully placed in to the message queue. Returns
     *     {@code false} on failure, usually because the looper processing the message queue is
     *     exiting.
     */
    boolean sendEmptyMessageDelayed(int what, int delayMs);

    /**
     * @see android.os.Handler#sendEmptyMessageAtTime(int, long)
     * @return {@code true} if the message was successfully placed in to the message queue. Returns
     *     {@code false} on failure, usually because the looper processing the message queue is
     *     exiting.
     */
    boolean sendEmptyMessageAtTime(int what, long uptimeMs);

    /** @see android.os.Handler#sendMessage(android.os.Message) */
    boolean sendMessage(Message2 message);

    /** @see android.os.Handler#post(Runnable) */
    boolean post(Runnable runnable);

    /** @see android.os.Handler#postDelayed(Runnable, long) */
    boolean postDelayed(Runnable runnable, long delayMs);

    /** @see android.os.Handler#hasMessages(int) */
    boolean hasMessages(int what);

    /** @see android.os.Handler#removeMessages(int) */
    void removeMessages(int what);

    /** @see android.os.Handler#removeCallbacks(Runnable) */
    boolean removeCallbacks(Runnable runnable);

    /** @see android.os.Handler#removeCallbacksAndMessages(Object) */
    void removeCallbacksAndMessages(@Nullable Object token);
}
