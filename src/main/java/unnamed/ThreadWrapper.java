/*
 * Holds one fixed Thread so it can be used as a ThreadSource. getThread returns that same instance
 * on every call.
 */
package unnamed;

public final class ThreadWrapper extends ThreadSource
{
    public final Thread thread;

    public ThreadWrapper(Thread thread)
    {
        this.thread = thread;
    }

    @Override
    public final Thread getThread()
    {
        return thread;
    }
}
