/*
 * Displays a logged EDI message without letting it be edited. jbInit loads the resource bundle,
 * then initialize builds the components from it, then the grid is laid out. mapObjectToScreen
 * fills the fields from an EDILogMessage, and mapScreenToObject writes nothing back. Whether the
 * Intertrade module is present is read once in initialize, and it decides both whether a
 * child-table tab is created and which of two layouts is used. The child table is fed the message
 * on every display and released in actionDestroy.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.EDILogMessage;
import obvatia.proxy.ProxyAppServer;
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Form to show data for an eDIMessage.
 *
 */
public class JEDILogMessage extends JABSPresentationObject {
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
	 * Loaded as the first step of jbInit; initialize reads every caption from it, so it must be
	 * set before initialize runs.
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
	 * Created only when hasIntertrade is true; otherwise it stays null, which mapObjectToScreen
	 * and actionDestroy both check for.
	 */
	private                   EDIMessageChildTable ediMessageChildTable;
	/**
	 * Set from the server's module check in initialize and read afterwards in jbInit, so
	 * initialize must run before the layout branch that depends on it.
	 */
	private                   boolean       hasIntertrade;

     /**
     * Basic constructor without a hosting data entry form.
     */
    public JEDILogMessage( DTODialogInfo dialogInfo) {
        super( dialogInfo);
	}

    /**
     * Alternative constructor where there is a parent component.
     */
    public JEDILogMessage( DTODialogInfo dialogInfo,
		    DataEntryFormIC dataEntryFormIC) {
		super( dialogInfo, dataEntryFormIC);
    }


    @Override
    protected void jbInit() {
		res = ABSResourceBundle.getBundle("ERPLogMessagesForm_Res");

        initialize();
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());

		// Each label goes in column 1 and its field in column 2 of the same row; the
		// post-increment on the field call moves to the next row, so the five pairs fill rows 1 to
		// 5 and the text label lands on row 6.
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
		
		this.setLayout(new BorderLayout());
		// With Intertrade, the text area is wrapped in a 600 by 120 scroll pane spanning three
		// columns and three rows, the grid is pinned to the top through an extra panel, and the
		// child table fills the centre inside a tab.
		if (hasIntertrade) {
			final JScrollPane scrollPaneMessage = new JScrollPane(txtText);
			scrollPaneMessage.setPreferredSize(new Dimension(600, 120));
			gridBagPanel.addFilledComponent(scrollPaneMessage, idx++, 2, 3, 3, GridBagConstraints.BOTH);
			JTabbedPane tabbedPane = new JTabbedPane();
			tabbedPane.add(res.getString("titleEDIMessageChildTable"), ediMessageChildTable);
			JPanel panelDummy = new JPanel();
			panelDummy.setLayout(new BorderLayout());
			panelDummy.add(gridBagPanel, BorderLayout.BEFORE_LINE_BEGINS);
			this.add(panelDummy, BorderLayout.NORTH);
			this.add(tabbedPane, BorderLayout.CENTER);
		} else {
			// Without Intertrade, the text area is placed directly, spanning three columns and two
			// rows with no scroll pane, and the grid sits against the left edge.
			gridBagPanel.addFilledComponent(txtText, idx++, 2, 3, 2, GridBagConstraints.BOTH);
			this.add(gridBagPanel, BorderLayout.WEST);
		}
    }

    protected void initialize() {
		hasIntertrade = ProxyAppServer.getInstance().hasModule(ABSModules.INTERTRADE);
		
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
        txtText.setPreferredSize(ABSGridBagPanel.HUGE_2_FIELD);
		txtText.setNoOfChars(500);
		
        if (hasIntertrade) {
        	ediMessageChildTable = new EDIMessageChildTable(this);
        }
    }
    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        EDILogMessage ediMsg = (EDILogMessage)po;
		txtTableName.setText(ediMsg.getEDITableName());
		txtTransferID.setText(String.valueOf(ediMsg.getTranferID()));
		// Any transfer status other than 0 counts as read: a status of 1 ticks the box and swaps
		// its caption to the read text, while 0 leaves it unticked with the not-read caption.
		cbTranferStatus.setSelected(ediMsg.getTransferStatus() != PROCESS_TRANSFERSTATUS_NOTREAD);
		cbTranferStatus.setText(ediMsg.getTransferStatus() != PROCESS_TRANSFERSTATUS_NOTREAD
				? res.getString("statusRead") : res.getString("statusNotRead"));
		// Each known process status sets both the text and the background colour. A value outside
		// 0 to 2 matches no case, so the field keeps the text and colour of the message shown
		// before it.
		switch (ediMsg.getProcessStatus()) {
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
		// The pattern gives an abbreviated month, two-digit day and four-digit year, then a
		// 12-hour time with an AM/PM marker. A new formatter is built on every call.
		SimpleDateFormat dateTimeFormat = new ABSSimpleDateFormat("MMM dd, yyyy h:mm a");
		txtDateTime.setText(dateTimeFormat.format(ediMsg.getTimestamp()));
		txtText.setText(ediMsg.getText());
		// The child table is handed the message and repopulated each time a message is shown, so
		// its rows follow the current message.
		if (ediMessageChildTable != null) {
			ediMessageChildTable.setEdiMsg(ediMsg);
			ediMessageChildTable.populate();
		}
    }
    /**
     * Nothing is copied back because this form only displays the message.
     */
    @Override
    protected void mapScreenToObject(PersistentObject po) {
       //read-only
    }

	/**
	 * Destroys the form and releases the EDI message child table.
	 */
	@Override
	public void actionDestroy() {
		// The parent's teardown runs first. The child table is then destroyed and its reference
		// cleared, so a second call skips it.
		super.actionDestroy();
		if (ediMessageChildTable != null) {
			ediMessageChildTable.actionDestroy();
			ediMessageChildTable = null;
		}
	}
}
