package obvatia.swing;

import obvatia.ABSClientUtils;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JABSDialog;
import obvatia.forms.MainFrame;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSSaveAndExitButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Zeigt eine Bemerkung an und erlaubt deren editierung.
 */
public class JABSRemarkExternalField
    extends JABSExternalField {

  private Frame parentFrame;

  private JABSTextArea theRemark;
  private JScrollPane scrollPane;
  private String remarkText;
  private String title;
  JPanel panel;
  ABSResourceBundle res;
  JABSSaveAndExitButton btnOk;
  JABSCancelButton btnCancel;

  /**
   * Constructor takes the ParentFrame by extracting it from parentPO.
   * @param parentPO
   */
  public JABSRemarkExternalField(DTODialogInfo dialogInfo, JABSPresentationObject parentPO) {
    // Defaults: at most 1000 characters and the title key lblRemark_Text.
    this(dialogInfo, parentPO, 1000, "lblRemark_Text");
  }

  /**
   * This constructor lets to choose a custom parent frame.
   * @param parent
   */
  public JABSRemarkExternalField(DTODialogInfo dialogInfo, Frame parent) {
    this(dialogInfo, parent, 1000, "lblRemark_Text");
  }

  /**
   * Creates the field with the parent frame of parentPO, a maximum number of characters
   * and the resource key of the dialog title.
   *
   * @param dialogInfo
   * @param parentPO
   * @param maxNoOfChars
   * @param title
   */
  public JABSRemarkExternalField(DTODialogInfo dialogInfo, JABSPresentationObject parentPO,
                                 int maxNoOfChars, String title) {
    // parentPO must not be null, since its parent frame is read here.
    this(dialogInfo, parentPO.getParentFrame(), maxNoOfChars, title);
  }

  /**
   * Creates the field with a parent frame, a maximum number of characters
   * and the resource key of the dialog title.
   *
   * @param dialogInfo
   * @param parent
   * @param maxNoOfChars
   * @param title
   */
  public JABSRemarkExternalField(DTODialogInfo dialogInfo, Frame parent,
                                 int maxNoOfChars, String title) {
    super(dialogInfo);
    this.parentFrame = parent;
    this.title = title;
    // The title is a resource key looked up in this bundle when the dialog is first built.
    res = ABSResourceBundle.getBundle("DeliveryNote_Res");
    // The buttons have to exist before the toolbar is built in jbInit, so initialize runs first
    // inside it.
    jbInit(maxNoOfChars);
  }

  private void jbInit(int maxNoOfChars) {
    initialize(maxNoOfChars);
    scrollPane = new JScrollPane(theRemark);
    scrollPane.setPreferredSize(new Dimension(400, 200));
    ArrayList<JABSButton> alButs = new ArrayList<JABSButton>();
    alButs.add(btnOk);
    alButs.add(btnCancel);
    JABSScrollableToolBar tb = new JABSScrollableToolBar(alButs);
    panel = new JPanel(new BorderLayout());
    panel.add(tb, BorderLayout.NORTH);
    panel.add(scrollPane, BorderLayout.CENTER);
  }

  private void initialize(int maxNoOfChars) {
    theRemark = new JABSTextArea(50, 20);
    theRemark.setNoOfChars(maxNoOfChars);
    theRemark.setPreferredSize(new Dimension(400, 200));

    // Any edit of the remark, including removal, enables the OK button; openDialog disables it
    // again after loading the text.
    theRemark.getDocument().addDocumentListener(new DocumentListener() {
      public void removeUpdate(DocumentEvent e) {
        enableBtnOk(true);
      }

      public void insertUpdate(DocumentEvent e) {
        enableBtnOk(true);

      }

      public void changedUpdate(DocumentEvent e) {
        enableBtnOk(true);
      }
    });

    btnOk = new JABSSaveAndExitButton(true);
    btnOk.addActionListener((ev) -> {
          actionOk();
        }
    );
    //-- Create inputMap and actionMap for the save button.
    AbstractAction saveAction = new AbstractAction("save") {
      public void actionPerformed(ActionEvent e) {
        actionOk();
      }
    };
    btnOk.setTABTraverseable(false);
    // F10 triggers save anywhere in the dialog window, on key release, not only when the button
    // has focus.
    btnOk.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
        KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0, true),
        (String) saveAction.getValue(AbstractAction.NAME));
    btnOk.getActionMap().put(saveAction.getValue(AbstractAction.NAME),
                             saveAction);

    btnCancel = new JABSCancelButton(true);
    //-- Create inputMap and actionMap for the cancel button.
    AbstractAction cancelAction = new AbstractAction("cancel") {
      public void actionPerformed(ActionEvent e) {
        actionClose();
      }
    };
    btnCancel.setTABTraverseable(false);
    // Escape closes the dialog on key release from anywhere in the window.
    btnCancel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
        (String) cancelAction.getValue(AbstractAction.NAME));
    btnCancel.getActionMap().put(cancelAction.getValue(AbstractAction.NAME),
                                 cancelAction);

    btnCancel.addActionListener((ev) -> {
          actionClose();
        }
    );
  }

  /**
   * Creates the dialog with label, text area, ok button if necessary.
   */
  public void openDialog() {
    // The dialog is built once and reused; later calls only reload the text.
    if (dialog == null) {
      dialog = new JABSDialog(getDialogInfo(), parentFrame);
      ((JABSDialog) dialog).setModal(true);
      ((JABSDialog) dialog).getContentPane().setLayout(new BorderLayout());
      // and add the external field to dialog
      ((JABSDialog) dialog).getContentPane().add(panel, BorderLayout.CENTER);
      dialog.pack();
      // Must follow pack so the dialog has its final size when it is centred on the main frame.
      dialog.setLocation(MainFrame.getCenterPoint(dialog, MainFrame.getInstance()));
      //Set up the dialog's title text
      ((JABSDialog) dialog).setTitle(res.getString(title));
      //Set up the icon in the Dialog
      ImageIcon imgc = ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/abstitle.gif");
      if (imgc != null) {
        dialog.setIconImage(imgc.getImage());
      }
    }
    // The text area is refilled from the stored remark on every open, so edits discarded with
    // cancel do not carry over.
    theRemark.setText(getText());
    // Must follow setText, because loading the text fires the document listener that enables OK.
    enableBtnOk(false);
    super.openDialog();
  }

  /**
   * Action for Ok button
   */
  public void actionOk() {
    // Stores the edited text both in the field and in remarkText before the dialog closes.
    setText(theRemark.getText());

    setToolTipText(ABSClientUtils.prepareToolTipText(theRemark.getText()));

    actionClose();

  }

  /**
   * Action for close button
   */
  public void actionClose() {
    super.closeDialog();
  }

  /**
   * Sets the text for the external field.
   * @param text String
   */
  public void setText(String text) {
    super.setText(text);
    remarkText = text;
  }

  /**
   * Returns the text of theRemark
   */
  public String getText() {
    // Returns the stored remark, not the editor content; null until setText has been called.
    return remarkText;
  }

  /**
   * Shows the ok button if necessary depending on the given boolean.
   * @param isVisible
   */
  public void setOkButtonVisible(boolean isVisible) {
    btnOk.setVisible(isVisible);
  }

  /**
   * Makes the text area perhaps non-editable.
   * @param isEditable
   */
  public void setTextAreaEditable(boolean isEditable) {
    theRemark.setEditable(isEditable);
  }

  /**
   * Sets the max no of characters of the text area.
   * @param number
   */
  public void setNoOfCharsMax(int number) {
    theRemark.setNoOfChars(number);
  }

  /**
   * Sets the remark editor into readonly mode
   * @param isReadOnly
   */
  public void setRemarkReadOnly(boolean isReadOnly) {
    // The outer field stays enabled so a read-only remark can still be opened and read.
    this.setEnabled(true);
    theRemark.setEnabled(!isReadOnly);
    btnOk.setEnabled(!isReadOnly);
  }

  /**
   * Sets the caret in the editor of the external field
   * @see javax.swing.text.JTextComponent#setCaretPosition(int position)
   * @param position int specifying new caret position, with 0 being the beginning
   */
  public void setCaretPosition(int position) {
    getEditor().setCaretPosition(position);
  }

  /**
   * Enables or disables the ok button.
   * @param b
   */
  private void enableBtnOk(boolean b) {
    btnOk.setEnabled(b);
  }

}
