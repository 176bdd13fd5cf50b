package obvatia.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Factory pentru crearea de threaduri ABS cu nume specifice.
 */
public class AbsThreadFactory implements ThreadFactory {
    private static final Logger log = LogManager.getLogger();
    /**
     * Shared by all factories, so numbers are unique across the process, not per factory.
     */
    private static final AtomicInteger absThreadCounter = new AtomicInteger(1);
    private final String threadFactoryName;
    private final boolean isDaemon;
    private final String threadsName;

    /**
     * 
     * @param threadFactoryName
     *        Numele fabricii de threaduri.
     */
    public AbsThreadFactory(String threadFactoryName) {
        this(threadFactoryName, false);
    }

    /**
     * 
     * @param threadFactoryName
     *        Numele fabricii de threaduri.
     * @param isDaemon
     *        Daca fabrica de thread-uri va genera threaduri daemon.
     */
    public AbsThreadFactory(String threadFactoryName, boolean isDaemon) {
        this(threadFactoryName, isDaemon, "");
    }

    /**
     * 
     * @param threadFactoryName
     *        Numele fabricii de thread-uri.
     * @param isDaemon
     *        Daca fabrica de thread-uri va genera thread-uri daemon.
     * @param threadsName
     *        Numele thread-urilor create de fabrica.
     */
    public AbsThreadFactory(String threadFactoryName, boolean isDaemon, String threadsName) {
        this.threadFactoryName = threadFactoryName;
        this.isDaemon = isDaemon;
        this.threadsName = threadsName;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r);
        // Name is "prefix-N - factoryName", e.g. "ABS-Thread-7 - Loader"; with a null factory name
        // the suffix is omitted.
        t.setName(getNextThreadNamePrefix() + ((this.threadFactoryName != null) ? " - " + this.threadFactoryName : ""));
        t.setDaemon(this.isDaemon);
        log.info("Created new thread {}", t.getName());
        return t;
    }

    public String getNextThreadNamePrefix() {
        // Each call consumes a counter value, even when no thread is created.
        return getThreadName() + "-" + absThreadCounter.getAndIncrement();
    }

    private String getThreadName() {
        // An empty threadsName selects the default prefix; a null one is used as is and yields
        // "null".
        return "".equals(threadsName)
                ? "ABS-Thread"
                : threadsName;
    }
}
