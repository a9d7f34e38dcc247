/*
 * Subclasses keep the host given at construction and must define start.
 */
package core;

/**
 * Hands out parts of its host.
 */
public abstract class AbstractAccessor {

    protected final Object host;

    public AbstractAccessor(Object host) {
        this.host = host;
    }

    public abstract void start();
}
