/*
 * start only sets started; nothing in the class resets it.
 */
package app.measurement;

public final class Scheduler {

    public boolean started;

    public void start() {
        started = true;
    }
}
