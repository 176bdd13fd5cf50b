/*
 * Displays a logged ERP message without letting it be edited. jbInit loads the resource bundle,
 * initialize builds the labels and display fields from it, and the grid then places them in
 * label/field rows. mapObjectToScreen copies an ERPLogMessage's table name, transfer ID, transfer
 * and process status, timestamp and text into those fields, while mapScreenToObject writes nothing
 * back. The components are built once and reused for every message shown.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ERPLogMessage;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTextArea;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSimpleDateFormat;
import obvatia.util.ABSStyleProperties;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;

/**
 * Form to show data for an erpMessage.
 *
 */
public class JERPLogMessage extends JABSPresentationObject {
	/**
	 * Indicates processing was performed successfully.
	 */
	public static final int PROCESS_STATUS_OK    = 0;
	/**
	 * Indicates processing resulted in error
	 */
	public static final int PROCESS_STATUS_ERROR = 1;
	/**
	 * Indicates processing was reprocessed
	 */
	public static final int PROCESS_STATUS_REPROCESSED = 2;

	/**
	 * Indicates transfer has not been read.
	 */
	public static final int PROCESS_TRANSFERSTATUS_NOTREAD = 0;
	/**
	 * Indicates transfer has been read.
	 */
	public static final int PROCESS_TRANSFERSTATUS_READ = 1;

	/**
	 * Set as the first step of jbInit because initialize reads all of its captions from it;
	 * loading it later would leave initialize without a bundle.
	 */
	private         transient ABSResourceBundle res;

    private                   JLabel            lblTableName;
	private                   JABSRedisplayField txtTableName;
	private                   JLabel        lblTransferID;
	private                   JABSRedisplayField txtTransferID;
	private                   JLabel        lblTransferStatus;
	private                   JABSCheckBox cbTranferStatus;
	private                   JLabel        lblProcessStatus;
	private                   JABSRedisplayField txtProcessStatus;
	private                   JLabel        lblDateTime;
	private                   JABSRedisplayField txtDateTime;
	private                   JLabel        lblText;
	private                   JABSTextArea txtText;

     /**
     * Basic constructor without a hosting data entry form.
     */
    public JERPLogMessage( DTODialogInfo dialogInfo) {
        super( dialogInfo);
	}

    /**
     * Alternative constructor where there is a parent component.
     */
    public JERPLogMessage( DTODialogInfo dialogInfo,
		    DataEntryFormIC dataEntryFormIC) {
		super( dialogInfo, dataEntryFormIC);
    }


    @Override
    protected void jbInit() {
		res = ABSResourceBundle.getBundle("ERPLogMessagesForm_Res");

        initialize();
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());

		// Each label takes column 1 and its field column 2 of the same row; the post-increment on
		// the field call advances the row, so the five pairs occupy rows 1 to 5 and the text pair
		// row 6.
		int idx = 1;
		gridBagPanel.addComponent(lblTableName, idx, 1);
		gridBagPanel.addComponent(txtTableName, idx++, 2);

		gridBagPanel.addComponent(lblTransferID, idx, 1);
		gridBagPanel.addComponent(txtTransferID, idx++, 2);

		gridBagPanel.addComponent(lblTransferStatus, idx, 1);
		gridBagPanel.addComponent(cbTranferStatus, idx++, 2);

		gridBagPanel.addComponent(lblProcessStatus, idx, 1);
		gridBagPanel.addComponent(txtProcessStatus, idx++, 2);

		gridBagPanel.addComponent(lblDateTime, idx, 1);
		gridBagPanel.addComponent(txtDateTime, idx++, 2);

		gridBagPanel.addComponent(lblText , idx, 1);
		// The text area, sized to 350 by 120 in initialize, spans three columns and two rows and
		// fills in both directions without a scroll pane; the grid is anchored to the left edge.
		gridBagPanel.addFilledComponent(txtText, idx++, 2, 3, 2, GridBagConstraints.BOTH);
		
		this.setLayout(new BorderLayout());
		this.add(gridBagPanel, BorderLayout.WEST);
    }

    protected void initialize() {
        lblTableName = new JLabel(res.getString("lblTableName"));
        txtTableName = new JABSRedisplayField();
        txtTableName.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        
        lblTransferID = new JLabel(res.getString("lblTransferID"));
        txtTransferID = new JABSRedisplayField();
        txtTransferID.setPreferredSize(ABSGridBagPanel.SHORT_4_FIELD);

        lblTransferStatus = new JLabel(res.getString("lblTransferStatus"));
        cbTranferStatus = new JABSCheckBox(res.getString("statusNotRead"));

        lblProcessStatus = new JLabel(res.getString("lblProcessStatus"));
        txtProcessStatus = new JABSRedisplayField();
        txtProcessStatus.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

        lblDateTime = new JLabel(res.getString("lblDateTime"));
        txtDateTime = new JABSRedisplayField();
        txtDateTime.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

        lblText = new JLabel(res.getString("lblText"));
        txtText = new JABSTextArea();
        txtText.setPreferredSize(new Dimension(350, 120));
		txtText.setNoOfChars(500);
    }
    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        ERPLogMessage erpMsg = (ERPLogMessage)po;
		txtTableName.setText(erpMsg.getERPTableName());
		txtTransferID.setText(String.valueOf(erpMsg.getTranferID()));
		// Any non-zero transfer status counts as read: 1 ticks the box and uses the read caption,
		// while 0 leaves it unticked with the not-read caption set at construction.
		cbTranferStatus.setSelected(erpMsg.getTransferStatus() != PROCESS_TRANSFERSTATUS_NOTREAD);
		cbTranferStatus.setText(erpMsg.getTransferStatus() != PROCESS_TRANSFERSTATUS_NOTREAD
				? res.getString("statusRead") : res.getString("statusNotRead"));
		// Statuses 0, 1 and 2 each set matching text and a green, red or yellow background. Any
		// other value matches no case, so the field keeps whatever the previous message left in
		// it.
		switch (erpMsg.getProcessStatus()) {
			case PROCESS_STATUS_OK:
				txtProcessStatus.setText(res.getString("statusOK"));
				txtProcessStatus.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
				break;
			case PROCESS_STATUS_ERROR:
				txtProcessStatus.setText(res.getString("statusERROR"));
				txtProcessStatus.setBackground(ABSStyleProperties.NEW_RED_COLOR);
				break;
			case PROCESS_STATUS_REPROCESSED:
				txtProcessStatus.setText(res.getString("statusREPROCESSED"));
				txtProcessStatus.setBackground(ABSStyleProperties.NEW_YELLOW_COLOR);
				break;
		}
		// Shows an abbreviated month, two-digit day, four-digit year and a 12-hour time with an
		// AM/PM marker; a fresh formatter is created on every display.
		SimpleDateFormat dateTimeFormat = new ABSSimpleDateFormat("MMM dd, yyyy h:mm a");
		txtDateTime.setText(dateTimeFormat.format(erpMsg.getTimestamp()));
		txtText.setText(erpMsg.getText());
    }
    /**
     * Left empty because the form is display-only, so saving never changes the message.
     */
    @Override
    protected void mapScreenToObject(PersistentObject po) {
       //read-only
    }
}
