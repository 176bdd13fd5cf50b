package obvatia.comm;

/**
 * communication-device that can be disconnected and reconnected
 * 
 */
public interface Reconnectable {
    /**
     * Defaults mean a device never asks to reconnect unless it overrides this.
     */
    default boolean shouldReconnect() {
        return false;
    }
    default void reconnect() {
    }
}
