package obvatia.scan;

import java.util.function.Consumer;

/**
 * What an ID code field does with each scan (a screen's scanPerformed).
 */
@FunctionalInterface
public interface ScanConsumer extends Consumer<ScanEvent> {
}
