package obvatia.util;

import java.util.EventListener;

/** Told when a long-running process (see JGenerationProgress) starts and when it is finished. */
public interface ABSProcessListener extends EventListener {

    void processStarted();

    void processFinished();
}
