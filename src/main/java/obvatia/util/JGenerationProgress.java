/*
 * A worker thread reports to this dialog through the IProgressListener calls, while the event
 * thread shows the dialog and handles its buttons. startProcess tells the listeners that the
 * process has begun. The progress setters store their counts under the object's lock and pass
 * percentages to the bars on the event thread, and the message calls queue coloured lines into the
 * text pane the same way. endProcess runs once: it swaps the buttons so that only Close works and
 * tells the listeners of the end. Cancelling only sets a flag that the worker must poll through
 * isProcessCancelled, and wakes the callback object.
 */
package obvatia.util;

import obvatia.callback.CallbackObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * The window of a long process: a progress bar for the units (and one for the subunits of the
 * current unit), the messages of the process (errors in red, warnings in orange) and buttons to
 * cancel, print or save. Its ABSProcessListeners are told when the process starts and ends.
 */
public class JGenerationProgress extends JDialog implements IProgressListener {

    private static final long serialVersionUID = 1L;
    /**
     * Line cap used by the two shorter constructors; addLine drops the oldest lines beyond it.
     */
    private static final long DEFAULT_MAX_MESSAGES = 50000L;
    /**
     * Vertical step in points between printed lines; createBook also derives the lines per page
     * from it, keeping four line heights back for the header and the page label.
     */
    private static final int PRINT_LINE_HEIGHT = 12;

    private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("JGenerationProgress_Res");
    private final boolean showModal;
    private final long maxMessages;
    /**
     * Copy-on-write, so iterating in startProcess and endProcess, possibly on a worker or a new
     * thread, does not fail if a listener is added meanwhile.
     */
    private final List<ABSProcessListener> processListeners = new CopyOnWriteArrayList<>();
    private transient CallbackObject callbackObject;
    /**
     * Replaced rather than filled by setProcessedObjects; it starts empty so that
     * getProcessedObjects never returns null.
     */
    private transient List<Object> processedObjects = new ArrayList<>();
    private transient File fileToSave;
    private boolean createFinishedThread;
    /**
     * Volatile because the worker sets these flags and the event thread reads them in
     * windowClosing, while cancel sets processCancelled on the event thread for the worker to
     * poll.
     */
    private volatile boolean processStarted;
    private volatile boolean processEnded;
    private volatile boolean processCancelled;
    /**
     * Starts at 1 so that updateBars has a nonzero total before setNoOfUnitsBar is called; the
     * counts are changed only in the synchronized setters.
     */
    private int noOfUnits = 1;
    private int currentUnits;
    private int noOfSubunits;
    private int currentSubunits;

    private final JProgressBar unitsBar = new JProgressBar(0, 100);
    private final JProgressBar subunitsBar = new JProgressBar(0, 100);
    private final JTextPane txtMessages = new JTextPane();
    private final JButton btnCancel = new JButton();
    private final JButton btnClose = new JButton();

    /** Neither cancel nor print. */
    public JGenerationProgress(String title) {
        this(title, false, false);
    }

    public JGenerationProgress(String title, boolean cancelable, boolean printable) {
        this(title, cancelable, printable, false, DEFAULT_MAX_MESSAGES, false);
    }

    /**
     * @param modal blocks the other windows while shown, without blocking the thread that shows it
     * @param maxMessages the oldest messages are dropped beyond this number
     * @param saveable offers to save the file given by setFileToSave (or else the messages)
     */
    public JGenerationProgress(String title, boolean cancelable, boolean printable, boolean modal, long maxMessages, boolean saveable) {
        // Always built non-modal; setVisible turns modality on later, so the constructor never
        // blocks.
        super((Frame) null, title, false);
        this.showModal = modal;
        this.maxMessages = maxMessages;
        // Closing is decided by the listener below, not by the window system.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setIconImage(ABSIconProvider.getInstance().getImage("/obvatia/icons/abslogo.png"));
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // In every case the window ends up disposed: a cancelable process still running is
                // cancelled first, which sets processCancelled so that the next check passes, and
                // a non-cancelable or ended process is disposed directly.
                if (!processEnded && cancelable) {
                    cancel();
                }
                if (processEnded || processCancelled || !cancelable) {
                    dispose();
                }
            }
        });

        unitsBar.setStringPainted(true);
        // Stays hidden until setNoOfSubunitsBar gives a positive count; updateBars toggles it.
        subunitsBar.setVisible(false);
        txtMessages.setEditable(false);

        JPanel bars = new JPanel(new BorderLayout());
        bars.add(unitsBar, BorderLayout.NORTH);
        bars.add(subunitsBar, BorderLayout.SOUTH);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btnCancel.setText(res.getString("btnCancel"));
        btnCancel.addActionListener(e -> cancel());
        // Cancel starts enabled only for a cancelable process and Close only for a non-cancelable
        // one; cancel and endProcess swap both.
        btnCancel.setEnabled(cancelable);
        if (cancelable) {
            buttons.add(btnCancel);
        }
        if (printable) {
            JButton btnPrint = new JButton(res.getString("btnPrint"));
            btnPrint.addActionListener(e -> print());
            buttons.add(btnPrint);
        }
        if (saveable) {
            JButton btnSave = new JButton(res.getString("btnSave"));
            btnSave.addActionListener(e -> save());
            buttons.add(btnSave);
        }
        btnClose.setText(res.getString("btnClose"));
        btnClose.addActionListener(e -> dispose());
        btnClose.setEnabled(!cancelable);
        buttons.add(btnClose);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.add(bars, BorderLayout.NORTH);
        content.add(new JScrollPane(txtMessages), BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        setSize(500, 300);
        setLocationRelativeTo(null);
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible && showModal) {
            // Modality is switched on only here; a modal super.setVisible(true) does not return
            // until the dialog closes, which is why the call is deferred.
            setModal(true);
            // shown later on the event thread, so that the caller can go on and start the process
            SwingUtilities.invokeLater(() -> super.setVisible(true));
        } else {
            super.setVisible(visible);
        }
    }

    public void addABSProcessListener(ABSProcessListener listener) {
        processListeners.add(listener);
    }

    /** With true the listeners are told of the end on a thread of their own. */
    public void setCreateFinishedThread(boolean createFinishedThread) {
        this.createFinishedThread = createFinishedThread;
    }

    /** The file that the Save button saves (a copy chosen by the user). */
    public void setFileToSave(File fileToSave) {
        this.fileToSave = fileToSave;
    }

    // ---- the process ----------------------------------------------------------------------------

    @Override
    public void startProcess() {
        // The flag is set before the listeners run, so any of them that asks isProcessStarted gets
        // true.
        processStarted = true;
        for (ABSProcessListener l : processListeners) {
            l.processStarted();
        }
    }

    @Override
    public void endProcess() {
        // A second call returns here, so the listeners are not told twice and the buttons are left
        // alone.
        if (processEnded) {
            return;
        }
        processEnded = true;
        SwingUtilities.invokeLater(() -> {
            // The bar is filled to its maximum even when the unit count was never reached.
            unitsBar.setValue(unitsBar.getMaximum());
            subunitsBar.setVisible(false);
            btnCancel.setEnabled(false);
            btnClose.setEnabled(true);
        });
        Runnable notify = () -> processListeners.forEach(ABSProcessListener::processFinished);
        // With createFinishedThread the caller returns at once and processFinished runs on a
        // thread named after the title; otherwise every listener runs on the thread that called
        // endProcess before it returns.
        if (createFinishedThread) {
            new Thread(notify, "ProcessFinished " + getTitle()).start();
        } else {
            notify.run();
        }
    }

    private void cancel() {
        // Cancel only flags and wakes; the process stops only when it polls isProcessCancelled or
        // wakes from waiting on the callback object.
        processCancelled = true;
        btnCancel.setEnabled(false);
        btnClose.setEnabled(true);
        setMessage(res.getString("msgCancelled"));
        if (callbackObject != null) {
            // Wakes any thread waiting on the callback object so that it sees the flag instead of
            // waiting on.
            callbackObject.doNotifyAll();
        }
    }

    @Override
    public boolean isProcessCancelled() {
        return processCancelled;
    }

    @Override
    public boolean isProcessStarted() {
        return processStarted;
    }

    @Override
    public boolean isProcessEnded() {
        return processEnded;
    }

    @Override
    public void setCallbackObject(CallbackObject callbackObject) {
        this.callbackObject = callbackObject;
    }

    @Override
    public CallbackObject getCallbackObject() {
        return callbackObject;
    }

    @Override
    public void setProcessedObjects(List<Object> processedObjects) {
        // null is replaced by an empty list so that getProcessedObjects keeps returning a list.
        this.processedObjects = processedObjects != null ? processedObjects : new ArrayList<>();
    }

    /** The objects the process made (for example the generated documents); never null. */
    @SuppressWarnings("rawtypes")
    public List getProcessedObjects() {
        return processedObjects;
    }

    // ---- progress -------------------------------------------------------------------------------

    @Override
    public synchronized void setNoOfUnitsBar(int units) {
        // A new total restarts the count at zero; setNoOfSubunitsBar does the same for subunits.
        noOfUnits = units;
        currentUnits = 0;
        updateBars();
    }

    @Override
    public synchronized void setNoOfSubunitsBar(int subunits) {
        noOfSubunits = subunits;
        currentSubunits = 0;
        updateBars();
    }

    @Override
    public synchronized void setCurrentNoOfUnitsBar(int units) {
        currentUnits = units;
        updateBars();
    }

    @Override
    public synchronized void setCurrentNoOfSubunitsBar(int subunits) {
        currentSubunits = subunits;
        updateBars();
    }

    public synchronized void incrementBar() {
        currentUnits++;
        // Moving to the next unit resets the subunit count, so the subunit bar starts again from
        // 0.
        currentSubunits = 0;
        updateBars();
    }

    public synchronized void incrementSubUnitsBar() {
        currentSubunits++;
        updateBars();
    }

    private void updateBars() {
        // Percent done, capped at 100 and 0 without a total: 3 of 8 units gives 100*3/8 = 37. The
        // 100L keeps the product in long, so large counts do not overflow int.
        int units = noOfUnits > 0 ? (int) (100L * Math.min(currentUnits, noOfUnits) / noOfUnits) : 0;
        int subunits = noOfSubunits > 0 ? (int) (100L * Math.min(currentSubunits, noOfSubunits) / noOfSubunits) : 0;
        // The numbers are worked out under the caller's lock; only the finished values go to the
        // event thread, where the Swing components are changed.
        boolean showSubunits = noOfSubunits > 0;
        SwingUtilities.invokeLater(() -> {
            unitsBar.setValue(units);
            subunitsBar.setValue(subunits);
            subunitsBar.setVisible(showSubunits);
        });
    }

    // ---- messages -------------------------------------------------------------------------------

    public void setMessage(String message) {
        addLine(message, Color.BLACK);
    }

    public void setErrorMessage(String message) {
        addLine(message, Color.RED);
    }

    public void setWarningMessage(String message) {
        addLine(message, ABSStyleProperties.DARK_ORANGE_COLOR);
    }

    /** One line per entry of the list (for example the mails sent). */
    public void append(List<?> lines) {
        if (lines != null) {
            lines.forEach(line -> setMessage(String.valueOf(line)));
        }
    }

    /** Messages of the server; a leading CH_ERROR or CH_WARNING marks errors and warnings. */
    @Override
    public void appendMessagesToWindow(ArrayList<String> messages) {
        for (String m : messages) {
            // Only the first character is tested and it is cut off, so a line of CH_ERROR followed
            // by "Disk full" shows "Disk full" in red. null and empty lines go to setMessage; a
            // null one shows as the text null.
            if (m != null && !m.isEmpty() && m.charAt(0) == CH_ERROR) {
                setErrorMessage(m.substring(1));
            } else if (m != null && !m.isEmpty() && m.charAt(0) == CH_WARNING) {
                setWarningMessage(m.substring(1));
            } else {
                setMessage(m);
            }
        }
    }

    private void addLine(String line, Color color) {
        // Every change to the document runs on the event thread, so messages from any thread are
        // added in the order they were queued.
        SwingUtilities.invokeLater(() -> {
            StyledDocument doc = txtMessages.getStyledDocument();
            SimpleAttributeSet attributes = new SimpleAttributeSet();
            StyleConstants.setForeground(attributes, color);
            try {
                doc.insertString(doc.getLength(), line + "\n", attributes);
                Element root = doc.getDefaultRootElement();
                // The root holds one element per line plus an empty one after the last newline,
                // hence the +1: with maxMessages 2, three lines give four elements, so the first
                // line is removed.
                while (root.getElementCount() > maxMessages + 1) {
                    doc.remove(0, root.getElement(0).getEndOffset());
                }
            } catch (BadLocationException e) {
                ExceptionHandler.handleWithLogOnly(e, "");
            }
            // The caret moves to the end so that the scroll pane follows the newest line.
            txtMessages.setCaretPosition(doc.getLength());
        });
    }

    // ---- print and save -------------------------------------------------------------------------

    private void print() {
        PrinterJob pj = PrinterJob.getPrinterJob();
        // No extra lines here; createBook is public so that other callers can add them.
        Book book = createBook(pj.defaultPage(), getTitle(), txtMessages.getText(), res.getString("msgPage"), List.of());
        // Empty text gives a book without pages, and then the print dialog is not shown at all.
        if (book.getNumberOfPages() > 0 && pj.printDialog()) {
            pj.setPageable(book);
            try {
                pj.print();
            } catch (Exception e) {
                ExceptionHandler.handleWithDialog(e, "", this);
            }
        }
    }

    private void save() {
        JFileChooser chooser = new JFileChooser();
        if (fileToSave != null) {
            // Only the name is proposed, so the chooser opens in its own folder, not in the source
            // file's.
            chooser.setSelectedFile(new File(fileToSave.getName()));
        }
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        try {
            if (fileToSave != null) {
                // An existing target file is overwritten without asking.
                Files.copy(fileToSave.toPath(), chooser.getSelectedFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                // Without a file, the messages shown are written out as UTF-8 text.
                Files.writeString(chooser.getSelectedFile().toPath(), txtMessages.getText(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            ExceptionHandler.handleWithDialog(e, "", this);
        }
    }

    /**
     * Pages of plain text for printing: the header on top of each page, then the lines of text and
     * of extraLines, and "pageLabel n" at the bottom. No pages for empty text.
     */
    public static Book createBook(PageFormat format, String header, String text, String pageLabel, List<String> extraLines) {
        List<String> lines = new ArrayList<>();
        if (text != null && !text.isEmpty()) {
            // The limit -1 keeps trailing empty strings, so "a\nb\n" gives "a", "b" and "", and
            // the last is printed as a blank line.
            lines.addAll(List.of(text.split("\r?\n", -1)));
        }
        // extraLines must not be null, since addAll throws on null; print passes an empty list.
        lines.addAll(extraLines);
        Book book = new Book();
        // An imageable height of 648 points gives 648/12 - 4 = 50 lines per page; there is at
        // least 1 line even on a tiny page.
        int linesPerPage = Math.max(1, (int) (format.getImageableHeight() / PRINT_LINE_HEIGHT) - 4);
        for (int first = 0; first < lines.size(); first += linesPerPage) {
            // Each page's Printable captures its own view of the lines and its own page number.
            List<String> pageLines = lines.subList(first, Math.min(lines.size(), first + linesPerPage));
            int pageNo = first / linesPerPage + 1;
            // pageIndex is not needed, because the Book holds a separate Printable for each page.
            Printable page = (Graphics graphics, PageFormat pf, int pageIndex) -> {
                Graphics2D g = (Graphics2D) graphics;
                g.translate(pf.getImageableX(), pf.getImageableY());
                g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 10));
                g.drawString(header == null ? "" : header, 0, PRINT_LINE_HEIGHT);
                g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 9));
                // The body starts at the third line height, which leaves an empty line under the
                // header.
                int y = 3 * PRINT_LINE_HEIGHT;
                for (String line : pageLines) {
                    g.drawString(line, 0, y);
                    y += PRINT_LINE_HEIGHT;
                }
                // The page label sits 2 points above the bottom of the imageable area.
                g.drawString(pageLabel + " " + pageNo, 0, (int) pf.getImageableHeight() - 2);
                return Printable.PAGE_EXISTS;
            };
            book.append(page, format);
        }
        return book;
    }
}
