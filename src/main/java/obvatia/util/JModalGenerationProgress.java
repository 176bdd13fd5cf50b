package obvatia.util;

/** A JGenerationProgress that blocks the other windows of the application while it is shown. */
public class JModalGenerationProgress extends JGenerationProgress {

    private static final long serialVersionUID = 1L;

    /**
     * The modal flag is passed on as given, and the superclass's last argument is always false
     * here.
     */
    public JModalGenerationProgress(String title, boolean cancelable, boolean printable, boolean modal, long maxMessages) {
        super(title, cancelable, printable, modal, maxMessages, false);
    }
}
