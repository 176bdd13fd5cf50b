/*
 * Asks the user, in a modal dialog, how to inactivate a wearer: inactivate only, also cancel the
 * work orders, or abort. The constructor stores its flags, picks the message text, builds the
 * buttons and layout in jbInit, and then shows the dialog. Each button records its Answer and
 * disposes the dialog, and getAnswer returns that choice afterwards. Resource keys are built from
 * a base key plus a suffix taken from the calling source, so each caller reads its own wording
 * from the Wearer_Res bundle.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JABSDialog;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class InactivateWearerDialog extends JABSDialog {
	
	/**
	 * The choice recorded by the pressed button; the answer field stays null until one of the
	 * button handlers runs.
	 */
	public static enum Answer {
		INACTIVATE_WEARER_ONLY,
		INACTIVATE_WEARER_AND_CANCEL_WORK_ORDERS,
		ABORT
	};
	
	public static enum CallingSource {
		WEARER,
		WEARER_INVENTORY,
		RECORD_LOST_BUSINESS;
		
		/**
		 * Gives the suffix that getMessage appends to every key. For example, base key msgPickedWO
		 * called from WEARER_INVENTORY reads msgPickedWOInventory from the bundle.
		 */
		public String getName() {
			String s;
			switch (this) {
				case WEARER: {
					s = "Wearer";
					break;
				}
				case WEARER_INVENTORY: {
					s = "Inventory";
					break;
				}
				case RECORD_LOST_BUSINESS: {
					s = "Wearers";
					break;
				}
				default: {
					s = "";
					break;
				}
			}
			return s;
		}
	};
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Wearer_Res");
	
  private JLabel lblMessageString;
  private String resKeyAppendix;
  /**
   * Kept only for RECORD_LOST_BUSINESS and zero otherwise; a zero value makes getMessage return
   * the bundle text unformatted.
   */
  private int workOrderCounter;
  /**
   * When true, jbInit never creates the inactivate-only button, so btnInactivateWearer stays null.
   */
  private boolean denyInactivateWearerOnly;
  private int inactivateWeeksInFuture;
  
  private JABSOKButton btnInactivateWearer;
  private JABSOKButton btnCancelWorkOrders;
  private JABSCancelButton btnAbortInactivateWearer;
  private Answer answer;
 
  public InactivateWearerDialog(DTODialogInfo dialogInfo, Frame parentFrame, CallingSource callingSource,
		  boolean denyInactivateWearerOnly, boolean hasWorkOrderPicked, int workOrderCounter, int inactivateWeeksInFuture) {
    super(dialogInfo, parentFrame);
    this.denyInactivateWearerOnly = denyInactivateWearerOnly;
    this.inactivateWeeksInFuture = inactivateWeeksInFuture;
    this.resKeyAppendix = callingSource.getName();
    this.workOrderCounter = (callingSource == CallingSource.RECORD_LOST_BUSINESS) ? workOrderCounter : 0;

    setTitle(getMessage("titleInactivate"));
    lblMessageString = new JLabel();
    // In-progress work orders take priority over a picked work order, which takes priority over
    // the new-work-order text. Only these message lines can have the work order count filled in.
    if (denyInactivateWearerOnly) {
    	lblMessageString.setText(getMessage("msgInProgressWO", true));
    }
    else if (hasWorkOrderPicked) {
    	lblMessageString.setText(getMessage("msgPickedWO", true));
    }
    else {
    	lblMessageString.setText(getMessage("msgNewWO", true));
    }

    // Must run before the enable calls below, because it creates the buttons they use.
    jbInit();
    
    // With a picked work order, the cancel-and-inactivate button is still shown but is disabled.
    btnCancelWorkOrders.setEnabled(!hasWorkOrderPicked);
    btnAbortInactivateWearer.setEnabled(true);
    
    setSize(300,220);
    pack();
    setLocationRelativeTo(parentFrame);
    setModal(true);
    setVisible(true);
  }

  protected void jbInit() {

	  if (!denyInactivateWearerOnly) {
	      btnInactivateWearer = new JABSOKButton();
	      btnInactivateWearer.setText(getMessage("lblInactivate"));
	      btnInactivateWearer.addActionListener((ActionEvent event) -> {
	    	  getAnswerFromBtn(Answer.INACTIVATE_WEARER_ONLY);
			});
	  }
	  
      btnCancelWorkOrders = new JABSOKButton();
      btnCancelWorkOrders.setText(getMessage("lblCancelWOAndInactivate"));
      btnCancelWorkOrders.addActionListener((ActionEvent event) -> {
    	  getAnswerFromBtn(Answer.INACTIVATE_WEARER_AND_CANCEL_WORK_ORDERS);
      });
      
      btnAbortInactivateWearer = new JABSCancelButton();
      btnAbortInactivateWearer.setText(res.getString("lblCancel"));
      btnAbortInactivateWearer.addActionListener((ActionEvent event) -> {
    	  getAnswerFromBtn(Answer.ABORT);
      });
      
      ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
      panel.addComponent(lblMessageString, 1, 1);

      // The future-quit warning row appears only for a positive week count, which fills
      // placeholder {0}; for example, 3 weeks puts 3 in place of {0}.
      if (inactivateWeeksInFuture > 0) {
	      String msgInactivateWeeksInFuture = MessageFormat.format(res.getString("msgWarningCustomerQuitInFuture"), inactivateWeeksInFuture);
	      panel.addComponent(new JLabel(msgInactivateWeeksInFuture), 2, 1);
      }
      panel.addComponent(new JLabel(res.getString("msgDoYouWantTo")), 3, 1);

      // The rows value is non-zero, so GridLayout derives the columns from the number of buttons
      // added: three buttons give three columns, and two give two.
      JPanel btnPanel = new JPanel(new GridLayout(1,3));
      if (!denyInactivateWearerOnly) {
    	  btnPanel.add(btnInactivateWearer);
      }
      btnPanel.add(btnCancelWorkOrders);
      btnPanel.add(btnAbortInactivateWearer);

      JPanel centerPanel = new JPanel(new BorderLayout());
      centerPanel.add(panel, BorderLayout.WEST);

      JABSFaddingLabel lblTitle = new JABSFaddingLabel();
      lblTitle.setText(getMessage("lblInactivate"));
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(lblTitle, BorderLayout.NORTH);
      getContentPane().add(centerPanel, BorderLayout.CENTER);
      getContentPane().add(btnPanel, BorderLayout.SOUTH);
  }

  private String getMessage(String key) {
	  return getMessage(key, false);
  }

  /**
   * Reads key plus the calling-source suffix and formats it only when asked and the counter is
   * positive. For example, a counter of 5 turns {0} into 5, while a zero counter returns the raw
   * text with any placeholder left as is.
   */
  private String getMessage(String key, boolean useWorkOrderCounter) {
	  String keyMsg = res.getString(key + resKeyAppendix);
	  if (useWorkOrderCounter && workOrderCounter > 0) {
		  return MessageFormat.format(keyMsg, workOrderCounter);
	  }
	  else {
		  return keyMsg;
	  }
  }
  
  /**
   * Shared by all three buttons: it stores the choice and then closes the dialog.
   */
  protected void getAnswerFromBtn(Answer answer) {
    this.answer = answer;
    dispose();
  }
  
  public Answer getAnswer() {
    return answer;
  }

}
