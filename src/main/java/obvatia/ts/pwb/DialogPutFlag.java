/*
 * Modal dialog that lets the user pick one flag from a list given at construction and attach it,
 * with optional free text, to a unique item. The list is shown in pages of seven rows. Each row is
 * a colour swatch plus a button labelled with the flag's description in the current language, or
 * with its code if it has none. showSelectFlags records the item ID and opens the dialog, and
 * setVisible returns to the first page each time. Choosing a flag button enables OK, which stores
 * one new flag record stamped with today's date and closes the dialog unless the store fails.
 */
package obvatia.ts.pwb;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Flag;
import obvatia.bl.pwb.UniqueResidentialItemFlag;
import obvatia.exceptions.UniqueConstrainedException;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSFirstButton;
import obvatia.swing.button.JABSLastButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Date;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public class DialogPutFlag extends JABSDialog implements ActionListener {

	/**
	 * Message bundle for every label text and error message shown by the dialog.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Scan_Res");
	/**
	 * Number of row slots built once in initialize; both slot arrays have this length and paging
	 * moves by this step.
	 */
	private static final int NO_OF_ROWS = 7;
	/**
	 * Square swatch that shows a flag's colour; the flag button beside it has the same height.
	 */
	private static final Dimension FLAG_LBL_DIMENSION = new Dimension(45,45);
	private static final Dimension FLAG_BTN_DIMENSION = new Dimension(450,45);
	
	// UI Components
	private JABSFaddingLabel titleLabel = new JABSFaddingLabel();
	private JLabel lblSelected = new JLabel();
	private JABSRedisplayField txtSelected = new JABSRedisplayField();
	private JLabel lblFreeText = new JLabel();
	private JABSStringTextField txtFreeText = new JABSStringTextField();
	private JABSOKButton btnOk = new JABSOKButton(false);
	private JABSCancelButton btnCancel = new JABSCancelButton(false);
	private JABSFirstButton btnPgUp = new JABSFirstButton(false);
	private JABSLastButton btnPgDown = new JABSLastButton(false);
	/**
	 * Slot k shows flags.get(minIndex + k); slots from noOfRows onward are hidden.
	 */
	private JLabel[] lblFlag = new JLabel[NO_OF_ROWS];
	private JButton[] btnFlag = new JButton[NO_OF_ROWS];
	
	/**
	 * Raw list whose elements are cast to Flag when read; its size bounds paging.
	 */
	private ArrayList flags;
	/**
	 * Index in flags of the flag shown in the first slot; it starts at zero and only moves by
	 * NO_OF_ROWS, so it is always a multiple of that step.
	 */
	private int minIndex = 0;
	/**
	 * Number of slots filled on the current page, from 0 to NO_OF_ROWS.
	 */
	private int noOfRows = 0;
	/**
	 * Item the chosen flag is stored against; set by showSelectFlags just before the dialog opens.
	 */
	private long uniqueItemID;
	/**
	 * Set by a flag-button press, which is also the only place OK is enabled, so it holds a flag
	 * whenever OK can fire.
	 */
	private Flag selectedFlag = null;
	
    /**
     * Builds every component up front; the list is kept as passed, so its contents are read each
     * time the dialog opens or pages.
     */
    public DialogPutFlag(DTODialogInfo dialogInfo, Frame f, ArrayList flags) {
        super(dialogInfo,f);
        this.flags = flags;
		initialize();
    }
    
    /**
     * The dialog is modal, so this call blocks until OK, Cancel or closing the window disposes it.
     */
    public void showSelectFlags(long uniqueItemID) {
    	this.uniqueItemID = uniqueItemID;
    	setVisible(true);
    }
    
    public void setVisible(boolean visible) {
    	if (visible) {
    		minIndex = 0;
    		// Example: 10 flags give a first page of 7 rows, 3 flags give 3 rows, and an empty
    		// list gives 0 rows with all slots hidden and both page buttons disabled.
    		noOfRows = Math.min(NO_OF_ROWS, flags.size());
    		updateDisplay();
    		txtSelected.setText("");
    		// OK stays disabled until a flag button is pressed during this showing.
    		btnOk.setEnabled(false);
    	}
    	super.setVisible(visible);
    }
    
    /**
     * Fills the first noOfRows slots from flags starting at minIndex, hides the rest, and enables
     * each page button only if flags lie in that direction. Example with 10 flags on page two:
     * minIndex 7 and noOfRows 3, so slots 0 to 2 show flags 7 to 9 and slots 3 to 6 are hidden;
     * PgUp is enabled, and PgDown is disabled because 7 + 3 is not below 10.
     */
    private void updateDisplay() {
    	for (int i = minIndex; i < minIndex + noOfRows; i++) {
    		Flag flag = (Flag)flags.get(i); 
    		lblFlag[i-minIndex].setVisible(true);
    		// The flag's colour is held as a hex string and becomes the swatch background.
    		lblFlag[i-minIndex].setBackground(ABSStringUtils.getColorFromHexaValue(flag.getColor()));
    		DescriptionObject dobj = flag.getDescription(ABSSettings.getCurrentLanguage());
    		btnFlag[i-minIndex].setVisible(true);
    		btnFlag[i-minIndex].setText(dobj == null ? flag.getCode() : dobj.getDescription());
    	}
    	for (int i = minIndex + noOfRows; i < minIndex + NO_OF_ROWS; i++) {
    		lblFlag[i-minIndex].setVisible(false);
    		btnFlag[i-minIndex].setVisible(false);
    	}
    	btnPgUp.setEnabled(minIndex > 0);
    	btnPgDown.setEnabled(minIndex+noOfRows < flags.size());
    	repaint();
    }

	/**
	 * One listener serves every button; the checks are independent ifs, and each press matches
	 * exactly one source.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnOk) {
			ArrayList al = new ArrayList();
			UniqueResidentialItemFlag uif = new UniqueResidentialItemFlag(selectedFlag, new Date(System.currentTimeMillis()),txtFreeText.getText());
			uif.setDbFlag('I');
			// The manager call takes a list, so the single new record is wrapped in one.
			al.add(uif);
			try {
				ProxyAppServer.getInstance().getPWBMgr(this.getDialogInfo()).storeAllUniqueResidentialItemFlags(uniqueItemID, al);
				// Closes only after a successful store; on any failure the dialog stays open so
				// another flag can be chosen.
				dispose();
			} catch (UniqueConstrainedException ndfe) {
				JOptionPane.showMessageDialog(this,res.getString("Flag_exists"),res.getString("Error"),JOptionPane.ERROR_MESSAGE);
			} catch (Exception ex) {
				ExceptionHandler.handleWithDialog(ex,res.getString("Cannot_add_flag_"));	
			}	
		}
		if (e.getSource() == btnCancel)
			dispose();
		if (e.getSource() == btnPgUp) {
			// PgUp is enabled only when minIndex > 0, and every earlier page is full, so going
			// back always shows a whole page; e.g. from 7 back to 0 shows flags 0 to 6.
			minIndex -= NO_OF_ROWS;
			noOfRows = NO_OF_ROWS;
			updateDisplay();
		}
		if (e.getSource() == btnPgDown) {
			minIndex += NO_OF_ROWS;
			// PgDown is enabled only while flags remain past the page, so minIndex stays below
			// flags.size(). The last page may be short: with 10 flags it shows 3 rows from index
			// 7.
			noOfRows = Math.min(NO_OF_ROWS, flags.size() - minIndex);
			updateDisplay();
		}
		for (int i = 0; i < NO_OF_ROWS; i++)
			if (e.getSource() == btnFlag[i]) {
				// The slot maps back to the list through minIndex; hidden slots cannot be pressed,
				// so the index stays in range.
				selectedFlag = (Flag)flags.get(i+minIndex);
				txtSelected.setText(btnFlag[i].getText());
				btnOk.setEnabled(true);
			}
	}
	
	/**
	 * Sets texts and fonts, creates the seven swatch-and-button row slots, and lays them out. The
	 * title is at the top, the rows sit above the selection and free-text fields, and a bottom bar
	 * holds OK and Cancel on the left and the page buttons on the right.
	 */
	private void initialize() {
		this.setModal(true);
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		titleLabel.setText(res.getString("titleLabel_Text"));
		titleLabel.setFont(UIManager.getFont("ABSTitleLabel.font"));
		lblSelected.setText(res.getString("lblSelectedText_Text"));
		lblSelected.setFont(ABSScanSettings.IDCODE_FONT);
		txtSelected.setFont(ABSScanSettings.IDCODE_FONT);
		txtSelected.setPreferredSize(ABSScanSettings.IDCODE_DIMENSION);
		lblFreeText.setText(res.getString("lblFreeText_Text"));
		lblFreeText.setFont(ABSScanSettings.IDCODE_FONT);
		txtFreeText.setNoOfChars(80);
		txtFreeText.setFont(ABSScanSettings.IDCODE_FONT);
		txtFreeText.setPreferredSize(new Dimension(800, 35));
		btnOk.setText(res.getString("btnOk_Text"));
		btnOk.setHorizontalTextPosition(SwingConstants.CENTER);
		btnOk.setVerticalTextPosition(SwingConstants.BOTTOM);
		btnOk.addActionListener(this);
		btnOk.setFont(ABSScanSettings.BUTTON_FONT);
		btnCancel.setText(res.getString("btnCancel_Text"));
		btnCancel.setHorizontalTextPosition(SwingConstants.CENTER);
		btnCancel.setVerticalTextPosition(SwingConstants.BOTTOM);
		btnCancel.addActionListener(this);
		btnCancel.setFont(ABSScanSettings.BUTTON_FONT);
		btnPgUp.setText(res.getString("btnPgUp_Text"));
		btnPgUp.setHorizontalTextPosition(SwingConstants.CENTER);
		btnPgUp.setVerticalTextPosition(SwingConstants.BOTTOM);
		btnPgUp.addActionListener(this);
		btnPgUp.setFont(ABSScanSettings.BUTTON_FONT);
		btnPgDown.setText(res.getString("btnPgDown_Text"));
		btnPgDown.setHorizontalTextPosition(SwingConstants.CENTER);
		btnPgDown.setVerticalTextPosition(SwingConstants.BOTTOM);
		btnPgDown.addActionListener(this);
		btnPgDown.setFont(ABSScanSettings.BUTTON_FONT);
		
		for (int i = 0; i < NO_OF_ROWS; i++) {
			lblFlag[i] = new JLabel();
			// Opaque so that the background colour set in updateDisplay is actually painted.
			lblFlag[i].setOpaque(true);
			lblFlag[i].setPreferredSize(FLAG_LBL_DIMENSION);
			btnFlag[i] = new JButton();
			btnFlag[i].setPreferredSize(FLAG_BTN_DIMENSION);
			// Every flag button reports to actionPerformed, which finds the slot by comparing the
			// event source against btnFlag.
			btnFlag[i].addActionListener(this);
			btnFlag[i].setFont(ABSScanSettings.IDCODE_FONT);
		}
		
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(this.getDialogInfo());
		for (int i = 0; i < NO_OF_ROWS; i++) {
			gridBagPanel.addComponent(lblFlag[i],i+1,1);
			gridBagPanel.addFilledComponent(btnFlag[i],i+1,2,2,1,GridBagConstraints.HORIZONTAL);
		}
	 
		ABSGridBagPanel freeTextPanel = new ABSGridBagPanel(this.getDialogInfo());
		freeTextPanel.addComponent(lblSelected, 1, 1);
		freeTextPanel.addFilledComponent(txtSelected, 1, 2, 2, 1, GridBagConstraints.HORIZONTAL);
		freeTextPanel.addComponent(lblFreeText, 2, 1);
		freeTextPanel.addFilledComponent(txtFreeText, 2, 2, 2, 1, GridBagConstraints.HORIZONTAL);
		
		JPanel innerPanel = new JPanel();
		innerPanel.setLayout(new BorderLayout());
		innerPanel.add(gridBagPanel, BorderLayout.NORTH);
		innerPanel.add(freeTextPanel, BorderLayout.SOUTH);
		
		JPanel toolBarWest = new JPanel();
		toolBarWest.add(btnOk);
		toolBarWest.add(btnCancel);
		
		JPanel toolBarEast = new JPanel();
		toolBarEast.add(btnPgUp);
		toolBarEast.add(btnPgDown);
		
		JPanel toolBox = new JPanel();
		toolBox.setLayout(new BorderLayout());
		toolBox.add(toolBarWest, BorderLayout.WEST);
		toolBox.add(Box.createHorizontalGlue(), BorderLayout.CENTER);
		toolBox.add(toolBarEast, BorderLayout.EAST);
		
		getContentPane().add(titleLabel, BorderLayout.NORTH);
		getContentPane().add(innerPanel, BorderLayout.CENTER);
		getContentPane().add(toolBox, BorderLayout.SOUTH);
	 
		this.addWindowListener(new MyWindowListener());
		// The dialog is packed only once, here, so its size does not change while paging hides or
		// shows rows.
		pack();
	}
	
	/**
	 * Closing the window disposes it without storing anything, just as Cancel does.
	 */
	private class MyWindowListener extends WindowAdapter {
		public void windowClosing(WindowEvent e) {
			dispose();
		}
	}

}
