package obvatia.util;

/** The external programs that the client started (viewers, tools), as child processes of this one. */
public final class ProcessExecuter {

    private static final ProcessExecuter INSTANCE = new ProcessExecuter();

    private ProcessExecuter() {
    }

    public static ProcessExecuter getInstance() {
        return INSTANCE;
    }

    /** Ends the programs still running, before the user logs off or leaves. */
    public void closeAllProcesses() {
        // Only this process's children and their descendants. Descendants are ended first so none
        // is orphaned when its parent ends; destroy asks normally rather than forcibly.
        ProcessHandle.current().children().forEach(p -> {
            p.descendants().forEach(ProcessHandle::destroy);
            p.destroy();
        });
    }
}
