/*
 * Displays, read-only, the treatment recorded for one scan: identity code, scan time, treatment
 * type, treatment date, notes and a table of characteristics. The constructor runs three steps in
 * a fixed order. initializeDialog creates the widgets, paintDialog places them into the upper,
 * characteristics and bottom panels, and populateFields loads the treatment scan from the scan
 * manager and fills the fields and table. Only then are the three panels put into the frame's
 * border layout, packed and positioned. The OK button or the Escape key hides and disposes the
 * frame.
 */
package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.Scan;
import obvatia.bl.scan.TreatmentScan;
import obvatia.forms.JABSFrame;
import obvatia.forms.MainFrame;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTextArea;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSimpleDateFormat;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;

public class UniqueItemTreatmentDetailsDlg extends JABSFrame {	
    /**
     * Resources
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainUnique_Res");
	
    //the general scan
	private Scan scan; 
    //Treatment information for the above scan
    //(in database a treatment always refers to a treatmentScan(ts)) 
    private TreatmentScan ts;
	
	//Dialog fields
	private JABSFaddingLabel lblTitle;
    private JLabel lblIDCode;
    private JABSRedisplayField txtIDCode ;
	private JLabel lblScanTimestamp;
	private JABSRedisplayField txtScanTimestamp;
	private JLabel lblTreatmentType;
	private JABSRedisplayField txtTreatmentType;
	private JLabel lblDate;
	private JABSRedisplayField txtDate;
	private JLabel lblNotes;
	private JABSTextArea txtNotes;
	private ABSGridBagPanel panel	;
	private ABSGridBagPanel panelBottom;

	private JPanel characteristicsPanel;
	private TreatmentScanCharacteristicsTable tscTable;
  	private JABSButton btnOk;
  	

    /**
     * Used by the Escape binding; its name "ok" is the key that links the input map entry to the
     * action map entry.
     */
    private AbstractAction actionOk = new AbstractAction("ok") {
		@Override
		public void actionPerformed(ActionEvent e) {
			UniqueItemTreatmentDetailsDlg.this.setVisible(false);
			UniqueItemTreatmentDetailsDlg.this.dispose();
		}
	};

	/**
	 * Creates the dialog showing the treatment details of the given scan.
	 */
	public UniqueItemTreatmentDetailsDlg(DTODialogInfo dialogInfo, Scan scan) {
		super(dialogInfo);
		this.scan = scan;
				
		// Order matters: paintDialog adds components created by initializeDialog, and
		// populateFields fills the table that initializeDialog built.
		initializeDialog();
		paintDialog();
		populateFields();

		setIconImage(MainFrame.getInstance().getIconImage());

		this.getContentPane().setLayout(new BorderLayout());
		// The panels added here are assigned in paintDialog, so this must come after it.
		this.getContentPane().add(panel, BorderLayout.NORTH);
		this.getContentPane().add(characteristicsPanel, BorderLayout.CENTER);
		this.getContentPane().add(panelBottom, BorderLayout.SOUTH);
		pack();
		// Placed after pack so the frame's final size is known when the centre point is computed.
		this.setLocation(MainFrame.getCenterPoint(this, MainFrame.getInstance()));
		setTitle(res.getString("titleShowTreatments"));
	}

	/**
	 * Initialize dialog.
	 */
	private void initializeDialog() {
		//lblTitle
		lblTitle = new JABSFaddingLabel();
		lblTitle.setText(res.getString("lblTitle"));		

		//lblIDCode
		lblIDCode = new JLabel();
		lblIDCode.setText(res.getString("lblIDCode"));
		txtIDCode = new JABSRedisplayField();
		txtIDCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);	

		//lblScanTimestamp
		lblScanTimestamp = new JLabel();
		lblScanTimestamp.setText(res.getString("lblScanTimestamp"));
		txtScanTimestamp = new JABSRedisplayField();
		txtScanTimestamp.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		lblScanTimestamp.setLabelFor(txtScanTimestamp);
		
		//TreatmentType fields
		lblTreatmentType = new JLabel();
		lblTreatmentType.setText(res.getString("lblTreatmentType"));
		txtTreatmentType = new JABSRedisplayField();
		txtTreatmentType.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
		lblTreatmentType.setLabelFor(txtTreatmentType);

		//Date fields
		lblDate = new JLabel();
		lblDate.setText(res.getString("lblDate"));
		txtDate = new JABSRedisplayField();
		txtDate.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		lblDate.setLabelFor(txtDate);
		
		//notes fields
		lblNotes = new JLabel();
		lblNotes.setText(res.getString("lblNotes"));
		txtNotes = new JABSTextArea(10, 20);
		txtNotes.setPreferredSize(ABSGridBagPanel.HUGE_9_FIELD);
		// Disabled so the notes can be shown but not edited.
		txtNotes.setEnabled(false); //redisplay
		lblNotes.setLabelFor(txtNotes);
		
		//characteristics table
		tscTable = new TreatmentScanCharacteristicsTable(getDialogInfo(), res.getString("titleCharacteristics"));
		// Fixed preferred size of 403 by 260 pixels, which pack uses for the centre region.
		tscTable.setPreferredSize(new Dimension(403,260));
				
		//initialize ok and close panel
		btnOk = new JABSButton(false);
		// Escape, acted on at key release while the frame has focus, is mapped to the action name
		// "ok". The next line maps that name to actionOk, so Escape closes the frame just as the
		// button does.
		btnOk.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put
        (KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),actionOk.getValue("Name"));
		btnOk.getActionMap().put(actionOk.getValue("Name"),actionOk);
		btnOk.setText(res.getString("btnOk"));
		btnOk.addActionListener(e -> {
				setVisible(false);
				dispose();
		});	

	}

	/**
	 * Paint up the dialog.
	 */
	private void paintDialog() {
		
		//upper panel with the treatment fields
		panel = new ABSGridBagPanel(getDialogInfo());
		panel.addFilledComponent(lblTitle, 1, 1, 7 ,1, GridBagConstraints.HORIZONTAL);
		panel.addComponent(lblIDCode, 2, 1);
		panel.addComponent(txtIDCode, 2, 2);
		panel.addComponent(lblScanTimestamp, 3, 1);
		panel.addComponent(txtScanTimestamp, 3, 2);
		panel.addComponent(lblTreatmentType, 4, 1);
		panel.addComponent(txtTreatmentType, 4, 2);
		panel.addComponent(lblDate, 5, 1);
		panel.addComponent(txtDate, 5, 2);

		panel.addComponent(lblNotes, 6, 1);
			
		JScrollPane scrollPane = new JScrollPane(txtNotes);
		// The notes area sits in a 240 by 40 scroll pane that shows a vertical scroll bar only
		// when the text needs more room.
		scrollPane.setPreferredSize(new Dimension(240, 40));
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		panel.addFilledComponent(scrollPane, 6, 2, 3, 2, GridBagConstraints.HORIZONTAL);
		
		//panel for the characteristics table
		characteristicsPanel = new JPanel(new BorderLayout());
		characteristicsPanel.add(tscTable, BorderLayout.CENTER);

		panelBottom = new ABSGridBagPanel(getDialogInfo());
		panelBottom.addAnchoredComponent(btnOk, 1, 1, 5, 1, GridBagConstraints.CENTER);

	}
	
	private void populateFields(){
		
		try {
			// If the call throws, the handler deals with it and ts stays null, so every field and
			// the table stay empty.
			ts =  ProxyAppServer.getInstance().getScanMgr(this.getDialogInfo()).getTreatmentScanInfo(scan.getID());
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}

		//populate if there is treatment info
		if (ts != null) {
			//used for date formatting
			SimpleDateFormat monthDayYearformatter1 = new ABSSimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			SimpleDateFormat monthDayYearformatter2 = new ABSSimpleDateFormat("dd-MM-yyyy");

			txtIDCode.setText(scan.getPrimaryID());
			// Scan time is shown as day-month-year with hours, minutes and seconds; the treatment
			// date below shows day-month-year only.
			txtScanTimestamp.setText(monthDayYearformatter1.format(scan.getScanTimestamp()));
			// Type is shown as code and sortcode joined by " | ", for example code A and sortcode
			// 10 give "A | 10".
			txtTreatmentType.setText(ts.getTreatmentType().getCode() + " | " + ts.getTreatmentType().getSortcode());
			txtDate.setText(monthDayYearformatter2.format(ts.getTreatmentDate()));
			txtNotes.setText(ts.getNotes());
			// Caret moved to the start so the scroll pane shows the first line of the notes; the
			// tooltip then repeats the full text.
			txtNotes.setCaretPosition(0);
			txtNotes.setToolTipText(txtNotes.getText());
			
			// Set before populate so that getCollection and the renderer have a scan whose ID they
			// can read.
			tscTable.setTreatmentScan(ts);
			tscTable.populate();
		}		
	}
	
	/**
	 * Sets the scan
	 * @param scan
	 */
	public void setScan(Scan scan){
		// Only stores the reference; the fields filled by the constructor are not reloaded.
		this.scan = scan;
	}
	
	/**
	 * 
	 * @return the scan
	 */
	public Scan getScan(){
		return scan;
	}
}
