/*
 * Builds a modal Swing error dialog with an error icon, the wrapped message and an OK button. When
 * the details differ from the message, a toggle shows them in a scroll pane. Each constructor that
 * takes a message builds and shows the dialog in one step. The no-argument instance serves as an
 * IABSDialogError whose methods each create such a dialog.
 */
package obvatia.util;

import obvatia.bl.applicationaccess.DTODialogInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The error dialog of the desktop applications: the message, and on demand the details (for
 * example the original error). Created with a message it shows itself at once (modal).
 */
public class DlgError extends JDialog implements IABSDialogError {

    private static final long serialVersionUID = 1L;

    /** Only shows dialogs through the IABSDialogError methods. */
    public DlgError() {
        super();
    }

    public DlgError(Frame parent, String message) {
        this(parent, message, null);
    }

    public DlgError(Frame parent, String message, String details) {
        // Modal to the frame, and showError ends with setVisible(true), so the constructor returns
        // only after the dialog is closed.
        super(parent, true);
        showError(parent, message, details);
    }

    private DlgError(Window parent, String message, String details) {
        // A Window parent gets APPLICATION_MODAL, which blocks every window of the application,
        // not just the parent.
        super(parent, ModalityType.APPLICATION_MODAL);
        showError(parent, message, details);
    }

    private void showError(Component parent, String message, String details) {
        // The title and button texts come from this bundle. A missing key throws
        // MissingResourceException before anything is shown.
        ABSResourceBundle res = ABSResourceBundle.getBundle("ExceptionHandlerServer_Res");
        setTitle(res.getString("titleError"));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        JTextArea txtMessage = new JTextArea(message == null ? "" : message);
        txtMessage.setEditable(false);
        txtMessage.setOpaque(false);
        txtMessage.setLineWrap(true);
        txtMessage.setWrapStyleWord(true);
        txtMessage.setColumns(40);

        JTextArea txtDetails = new JTextArea(details == null ? "" : details, 8, 40);
        txtDetails.setEditable(false);
        JScrollPane detailsPane = new JScrollPane(txtDetails);
        // Hidden until the toggle is selected. The pack after each toggle resizes the dialog to
        // add or drop the area.
        detailsPane.setVisible(false);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        // No toggle is added for null, blank or message-equal details, since the area would show
        // nothing new.
        if (details != null && !details.isBlank() && !details.equals(message)) {
            JToggleButton btnDetails = new JToggleButton(res.getString("btnDetails"));
            btnDetails.addActionListener(e -> {
                detailsPane.setVisible(btnDetails.isSelected());
                pack();
            });
            buttons.add(btnDetails);
        }
        JButton btnOk = new JButton(res.getString("btnOK"));
        btnOk.addActionListener(e -> dispose());
        buttons.add(btnOk);
        // Enter triggers OK, which disposes the dialog.
        getRootPane().setDefaultButton(btnOk);

        JPanel content = new JPanel(new BorderLayout(10, 10));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(new JLabel(UIManager.getIcon("OptionPane.errorIcon")), BorderLayout.WEST);
        content.add(txtMessage, BorderLayout.CENTER);
        JPanel south = new JPanel(new BorderLayout());
        south.add(detailsPane, BorderLayout.CENTER);
        south.add(buttons, BorderLayout.SOUTH);
        content.add(south, BorderLayout.SOUTH);
        setContentPane(content);
        // Packing first gives the final size that setLocationRelativeTo centres. setVisible comes
        // last because on a modal dialog it blocks until disposed.
        pack();
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    @Override
    public void showDialogError(DTODialogInfo dialogInfo, Frame parent, String message) {
        new DlgError(parent, message, null);
    }

    @Override
    public void showDialogError(DTODialogInfo dialogInfo, Frame parent, String message, String details) {
        new DlgError(parent, message, details);
    }

    @Override
    public void showDialogErrorFromComponent(DTODialogInfo dialogInfo, Component parent, String message, String details) {
        // A component that is not a window is mapped to its enclosing window. A null parent gives
        // an ownerless dialog centred on the screen.
        new DlgError(parent instanceof Window w ? w : (parent == null ? null : SwingUtilities.getWindowAncestor(parent)), message, details);
    }
}
