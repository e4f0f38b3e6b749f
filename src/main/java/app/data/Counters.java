/*
 * Mutable holder for two long values, both starting at zero.
 */
package app.data;

public class Counters {
    public long lastRxKb = 0;
    public long lastTime = 0;
}
