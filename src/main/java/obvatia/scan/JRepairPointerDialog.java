/*
 * A modal Swing dialog for marking repair positions on one scanned garment image and saving them
 * to the server. The constructors store their flags and then call init, which reads settings,
 * builds the controls, loads the repair types (filtered by whether the item is customer owned) and
 * lays everything out. A scan, or a direct showRepairs call, loads the unique item, its remark and
 * its existing repair pointers into the image component. The toggle buttons choose a repair type
 * and a side, and property changes from the image drive whether OK and Clear are enabled. OK saves
 * through saveChanges, prints the returned labels and undoes the out-scan on the form if one was
 * given.
 */
package obvatia.scan;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.PrintQueue;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.scan.RepairPointerInfo;
import obvatia.bl.scan.RepairType;
import obvatia.bl.scan.ScanException;
import obvatia.bl.scan.UniqueItem;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSDialog;
import obvatia.forms.scan.OutScanForm;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSClearButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.EpcSgtin96Encoder;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * The dialog is its own listener for every source: item events from the repair toggle buttons,
 * actions from OK, Cancel, Clear and the feedback timer, finished scans, and property changes from
 * the image component.
 */
public final class JRepairPointerDialog extends JABSDialog implements ItemListener, ActionListener, IScanListener, PropertyChangeListener {
	
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Scan_Res");

	/**
	 * Preferred size shared by the OK, Cancel and Clear buttons and by every repair-type toggle
	 * button.
	 */
	private static final Dimension BTN_DIMENSION = new Dimension(155, 65);

	private JABSFaddingLabel titleLabel;
	
	private JIDCodeLabel lblIDCode;
	private JIDCodeFieldNew idCodeField;
	
	private JRepairPointerImage lblImage;
	
	private JLabel lblBack;
	private JPanel panelBack;
	/**
	 * Back-side toggle buttons, one per filtered repair type, kept so setToolbarsEnabled can
	 * switch them all together.
	 */
	private ArrayList<ItemButton> itemButtonBack;

	private JLabel lblFront;
	private JPanel panelFront;
	/**
	 * Front-side toggle buttons, built in step with itemButtonBack from the same repair types.
	 */
	private ArrayList<ItemButton> itemButtonFront;
	
	private JIDCodeLabel lblDescription;
	private JABSRedisplayField txtDescription;
	
	private JIDCodeLabel lblRemark;
	private JABSStringTextField txtRemark;

	private JABSOKButton btnOk = new JABSOKButton(false);
	private JABSCancelButton btnCancel = new JABSCancelButton(false);
	private JABSClearButton btnClear = new JABSClearButton(false);
	
	/**
	 * Hidden member of the repair button group; selecting it deselects whichever repair button was
	 * selected, because a ButtonGroup keeps one member selected.
	 */
	private JCheckBox cbDummy = new JCheckBox();
	/**
	 * Item currently loaded; stays null until an initial ID code or showRepairs loads one, and the
	 * remark listener keeps OK disabled while it is null.
	 */
	private UniqueItem uniqueItem;
	
	/**
	 * When true, the scan field is started and its COM device panel is shown, and the close paths
	 * stop and shut down the reader.
	 */
	private boolean editable;
	private OutScanForm outscanForm;
	
	/**
	 * REPAIRFRONTBACKCOLOR setting; 0 lays out the front and back header labels and a front button
	 * column, and any other value leaves out both labels and the front column and shifts the rest
	 * one column left.
	 */
	private int repairFrontBackColor;
	/**
	 * Feedback timer with a SCANMESSAGETIME delay; its first tick restores the background and
	 * makes the scan field editable again.
	 */
	private Timer timer;
	/**
	 * Background of gridBagPanel captured in init before any scan has coloured it.
	 */
	private Color savColor;
	/**
	 * ID code passed at construction; it is loaded in initRepairTypesButtons so the button filter
	 * can see the item's ownership.
	 */
	private String initialIDCode;
	private ABSGridBagPanel gridBagPanel;
	private boolean idCodeFieldenabled;
	
	/**
	 * When true, ID codes containing a dot are treated as URIs and converted to hex with
	 * filter_value before lookup.
	 */
	private boolean useURI;
	private int filter_value;

	/**
	 * Opens without an out-scan form or initial code, with the scan field enabled and no URI
	 * conversion.
	 */
	public JRepairPointerDialog(DTODialogInfo dialogInfo, Frame parentFrame, boolean editable) throws ServerArchipelException {
		this(dialogInfo, parentFrame, editable, null, null, true);
	}

	public JRepairPointerDialog(DTODialogInfo dialogInfo, Frame parentFrame, boolean editable, OutScanForm outscanForm, String idCode) throws ServerArchipelException {
		this(dialogInfo, parentFrame, editable, outscanForm, idCode, true);   	  
	}

	public JRepairPointerDialog(DTODialogInfo dialogInfo, Frame parentFrame, boolean editable, OutScanForm outscanForm, String idCode, boolean idCodeFieldenabled) throws ServerArchipelException {
		this(dialogInfo, parentFrame, editable, outscanForm, idCode, idCodeFieldenabled, false);
	}
	
	/**
	 * Fields are set before init because initControls and initRepairTypesButtons already read
	 * editable, useURI and initialIDCode.
	 */
	public JRepairPointerDialog(DTODialogInfo dialogInfo, Frame parentFrame, boolean editable, OutScanForm outscanForm, String idCode, boolean idCodeFieldenabled, boolean useURI) throws ServerArchipelException {
		super(dialogInfo, parentFrame);
		this.editable = editable;
		this.idCodeFieldenabled = idCodeFieldenabled;
		this.outscanForm = outscanForm;
		this.useURI = useURI;
		if (idCode != null)
			initialIDCode = idCode;
		init();
	}

	/**
	 * This variant leaves idCodeFieldenabled and useURI false and outscanForm null, so the scan
	 * field starts disabled and saving never undoes an out-scan.
	 */
	public JRepairPointerDialog(DTODialogInfo dialogInfo, Dialog parentDialog, boolean editable, String idCode) throws ServerArchipelException {
		super(dialogInfo, parentDialog);
		this.editable = editable;
		if (idCode != null)
			initialIDCode = idCode;
		init();
	}

	/**
	 * Order matters: settings come first because initRepairTypesButtons uses filter_value and
	 * layoutControls uses repairFrontBackColor, and layoutControls must run before savColor is
	 * read from gridBagPanel.
	 */
	public void init() throws ServerArchipelException {

		initializeSystemSettings();
		
		initControls();
		
		layoutControls();

		lblImage.addPropertyChangeListener(this);

		// The field receives the PACK_GARMENT unique ID configurations of the current business
		// unit.
		idCodeField.setUniqueIdConfigurations(ProxyAppServer.getInstance().getConfigurationMgrHelper(getDialogInfo()).
				getAllUniqueIdConfigurations(ABSSettings.getCurrentBusinessUnit().getID(), UniqueIdConfiguration.PACK_GARMENT));
		// Finished scans from the field are routed to scanPerformed.
		idCodeField.setScanConsumer(this::scanPerformed);
		idCodeField.setEnabled(idCodeFieldenabled);
		
		int scanMessageTime = ProxyAppServer.getInstance().getIntegerSettingValue("SCANMESSAGETIME");
		savColor = gridBagPanel.getBackground(); 
		gridBagPanel.setOpaque(true); 
		// The dialog is the timer's listener, so each tick arrives in actionPerformed.
		timer = new Timer(scanMessageTime, this); 

		addWindowListener(new MyWindowListener());

		setTitle(res.getString("Title"));

		// Closing from the window frame goes through MyWindowListener, which may ask whether to
		// save, rather than disposing directly.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		setModal(true);

		pack();

		setResizable(false);

	}
	
	private void initializeSystemSettings() {  

		repairFrontBackColor = ProxyAppServer.getInstance().getIntegerSettingValue("REPAIRFRONTBACKCOLOR");
		filter_value = ProxyAppServer.getInstance().getIntegerSettingValue("URIFILTERVALUE");
		
	}

	public void showRepairs(String idCode) throws ServerArchipelException, ScanException {
		showRepairs(idCode, ABSSettings.getCurrentBusinessUnit().getID());
	}
	
	/**
	 * Example: with useURI set and a code containing a dot, the URI is converted to hex for the
	 * lookup, while the field still shows the text as given and, when not editable, shows the hex
	 * as its tooltip.
	 */
	public void showRepairs(String idCode, long businessUnitID) throws ServerArchipelException, ScanException {

		String convertedIDCode = idCode;
		if(useURI && idCode.contains("."))
			convertedIDCode = new EpcSgtin96Encoder().getHEXfromURI(idCode, filter_value);
		
		uniqueItem = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItemForScan(convertedIDCode, businessUnitID, 10);

		// The remark is set before OK is disabled further down, because setText fires the text
		// listener that enables OK.
		txtRemark.setText(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getFreeTextRepairFlag(uniqueItem.getID()));

		idCodeField.setEnabled(editable);
		idCodeField.setText(idCode);
		idCodeField.repaint();

		if(useURI && idCode.contains(".") && !editable)
			idCodeField.setToolTipText(convertedIDCode);
		else
			idCodeField.setToolTipText(null);
		
		lblImage.setIcon(new ImageIcon(uniqueItem.getProduct().getImage().getImageData()));
		// Existing pointers are handed to the image component, so new marks are added beside them
		// and Clear removes them from the end.
		lblImage.setRepairsInfo((ArrayList)uniqueItem.getAllRepairPointers());

		btnOk.setEnabled(false);
		// Clear is enabled only when there is at least one pointer to remove.
		btnClear.setEnabled(!uniqueItem.getAllRepairPointers().isEmpty());
		setToolbarsEnabled(true);

	}

	/**
	 * Resets the dialog to an empty state before the next scan; the repair buttons, OK and Clear
	 * stay disabled until showRepairs loads an item.
	 */
	public void prepareToScan() {
		if (editable)
			idCodeField.startReading();
		idCodeField.setText("");
		lblImage.removeAllItems();
		lblImage.setIcon(null);
		btnOk.setEnabled(false);
		btnClear.setEnabled(false);
		setToolbarsEnabled(false);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getSource() == lblImage) {
			if ("somethingChanged".equals(evt.getPropertyName())) {
				btnOk.setEnabled(lblImage.isSomethingChanged());
				btnClear.setEnabled(!lblImage.getRepairsInfo().isEmpty());
				cbDummy.setSelected(true);
			}
		}
	}
	
	@Override
	public void scanPerformed(ScanEvent event) {
		idCodeField.setEditable(false);
		if(!event.isScanOk()) {
			// The timer starts before the blocking message box, so the background is restored on
			// schedule while the box is still open.
			timer.start();
			gridBagPanel.setBackground(ABSScanSettings.COLOR_ERROR);
			JOptionPane.showMessageDialog(JRepairPointerDialog.this,
					event.getErrorMessage(),
					"Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		try {
			showRepairs(event.getIDCode());
			timer.start();
			gridBagPanel.setBackground(ABSScanSettings.COLOR_OK);
		} catch (ServerArchipelException | ScanException ex) {
			timer.start();
			gridBagPanel.setBackground(ABSScanSettings.COLOR_ERROR);
			ExceptionHandler.handleWithDialog(ex, res.getString("msgID_Code_not_Ok_"));
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.DESELECTED)
			return;
		ItemButton button = (ItemButton)e.getSource();

		lblImage.setIconToDrag(button.getRepairType(), button.isFront());

	}

	@Override
	public void actionPerformed(ActionEvent e) {  
		if (e.getSource() == btnClear) {
			lblImage.removeLastItem();
			return;
		} 
		else if (e.getSource() == timer) {
			// A Swing Timer repeats by default, so stopping it on the first tick makes the
			// feedback one-shot.
			if (timer.isRunning()) {
				timer.stop();
			}
			idCodeField.setEditable(true);
			gridBagPanel.setBackground(savColor); 
			return;
		}
		
		// If saveChanges throws, the exception skips dispose, so the dialog stays open with the
		// changes and the reader still connected.
		try {
			if (e.getSource() == btnOk) {
				saveChanges();
				disconnectIDCodeField();
			}
			// Cancel always disconnects the reader; any other source does so only in editable
			// mode.
			if (editable || e.getSource() == btnCancel) {
				disconnectIDCodeField();
			}
			this.dispose();
		}
		
		catch (ServerArchipelException|ScanException ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}

	}

	/**
	 * Stops reading before shutting the field down.
	 */
	private void disconnectIDCodeField() {
		idCodeField.stopReading();
		idCodeField.shutdown();
	}

	/**
	 * Returns true when the image has no changes, when the user answers No, or when the user
	 * answers Yes and the save succeeds; Cancel or a failed save returns false and the dialog
	 * stays open. Only the image's changed flag is checked here.
	 */
	private boolean canCloseDialog() {
		try {
			if (!lblImage.isSomethingChanged()) 
				return true;

			int opt = JOptionPane.showConfirmDialog(this, res.getString("msgYou_made_some_changes") , res.getString("titleQuestion"), 
					JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (opt == JOptionPane.YES_OPTION) {
				saveChanges();
				return true;
			}
			else if (opt == JOptionPane.NO_OPTION) {
				return true;
			}
			else 
				return false;
		}
		catch (HeadlessException|ServerArchipelException|ScanException ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("msgCannot_save_"));
		}
		return false; // there is an error
	}

	/**
	 * Copies the remark into every pointer, sends the pointers for the loaded item to the scan
	 * manager, prints the returned label queues right away, and undoes the out-scan on the form
	 * when there is at least one pointer and a form was given.
	 */
	private void saveChanges() throws ServerArchipelException, ScanException {
		Iterator<RepairPointerInfo> it = lblImage.getRepairsInfo().iterator();
		while (it.hasNext()) {
			RepairPointerInfo repairPointerInfo = it.next();
			repairPointerInfo.setFreeText(txtRemark.getText());
		}

		List<PrintQueue> printQueues = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).
				processScan(uniqueItem.getID(), lblImage.getRepairsInfo(), 10, true, null, 
				ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis())), -1, -1, -999L, -1, 
				-999L, -1, null, null, 0, -1, -1, -1);
		
		ProxyAppServer.getInstance().getApplicationAccessHelperMgr(getDialogInfo()).printLabelDirectly(new ArrayList<PrintQueue>(printQueues));

		if((lblImage.getRepairsInfo() != null && !lblImage.getRepairsInfo().isEmpty()) && outscanForm != null) {
			outscanForm.undoOutscanForRepair(uniqueItem.getID());
		}
	}

	/**
	 * Enables or disables the front and back repair buttons together.
	 */
	private void setToolbarsEnabled(boolean enabled) {
		Iterator<ItemButton> it = itemButtonBack.iterator();
		while (it.hasNext()) {
			ItemButton btn = it.next(); 
			btn.setEnabled(enabled);
		}
		it = itemButtonFront.iterator();
		while (it.hasNext()) {
			ItemButton btn = it.next(); 
			btn.setEnabled(enabled);
		}
	}

	/**
	 * Builds every control; layoutControls places them afterwards, and the button lists must exist
	 * before initRepairTypesButtons fills them near the end.
	 */
	void initControls() {
		
		titleLabel = new JABSFaddingLabel();
		titleLabel.setText(res.getString("Title"));
		titleLabel.setFont(UIManager.getFont("ABSTitleLabel.font"));
		
		lblIDCode = new JIDCodeLabel();

		idCodeField = new JIDCodeFieldNew(getDialogInfo());
		
		if (editable) {
			// In editable mode the reader's device panel sits at the east side of the title.
			titleLabel.add(idCodeField.getCOMDevicesPanel(), BorderLayout.EAST);
		}

		lblImage = new JRepairPointerImage();

		lblDescription = new JIDCodeLabel();
		lblDescription.setText(res.getString("lblDescription"));

		txtDescription = new JABSRedisplayField();
		txtDescription.setFont(ABSScanSettings.IDCODE_FONT);
		txtDescription.setMargin(new Insets(0, 3, 0, 0));

		lblRemark = new JIDCodeLabel();
		lblRemark.setText(res.getString("lblRemark"));

		txtRemark = new JABSStringTextField();
		txtRemark.setNoOfChars(80);
		txtRemark.setFont(ABSScanSettings.IDCODE_FONT);
		txtRemark.setMargin(new Insets(0, 3, 0, 0));
		// Any text property change while an item is loaded, including the one from setText in
		// showRepairs, enables OK; showRepairs therefore disables OK after it sets the remark.
		txtRemark.addPropertyChangeListener(event -> {
			if ("text".equals(event.getPropertyName()))
				btnOk.setEnabled(uniqueItem != null); // everytime something written
		});

		btnOk.setFont(ABSScanSettings.BUTTON_FONT);
		btnOk.setHorizontalTextPosition(SwingConstants.CENTER);
		btnOk.setVerticalTextPosition(SwingConstants.BOTTOM);
		btnOk.setPreferredSize(BTN_DIMENSION);
		btnOk.addActionListener(this);

		btnCancel.setFont(ABSScanSettings.BUTTON_FONT);
		btnCancel.setHorizontalTextPosition(SwingConstants.CENTER);
		btnCancel.setVerticalTextPosition(SwingConstants.BOTTOM);
		btnCancel.setPreferredSize(BTN_DIMENSION);
		btnCancel.addActionListener(this);

		// Escape is bound on key release anywhere in the window; it closes without the save prompt
		// that window closing shows.
		AbstractAction closeAction = new AbstractAction("close") {
			private static final long serialVersionUID = 1L;
			@Override
			public void actionPerformed(ActionEvent e) {
				if (editable) {
					disconnectIDCodeField();
				}
				dispose();
			}
		};
		btnCancel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "close");
		btnCancel.getActionMap().put(closeAction.getValue(AbstractAction.NAME), closeAction);

		btnClear.setFont(ABSScanSettings.BUTTON_FONT);
		btnClear.setHorizontalTextPosition(SwingConstants.CENTER);
		btnClear.setVerticalTextPosition(SwingConstants.BOTTOM);
		btnClear.setPreferredSize(BTN_DIMENSION);
		btnClear.addActionListener(this);

		lblBack = new JLabel();
		lblBack.setFont(ABSScanSettings.IDCODE_FONT);
		lblBack.setText(res.getString("lblBack_Text"));
		lblBack.setBackground(new Color(0, 0, 100));
		lblBack.setForeground(Color.white);
		lblBack.setOpaque(true);
		lblBack.setHorizontalTextPosition(SwingConstants.CENTER);
		lblBack.setHorizontalAlignment(SwingConstants.CENTER);

		itemButtonBack = new ArrayList<>();

		lblFront = new JLabel();
		lblFront.setFont(ABSScanSettings.IDCODE_FONT);
		lblFront.setText(res.getString("lblFront_Text"));
		lblFront.setBackground(new Color(100, 0, 0));
		lblFront.setForeground(Color.white);
		lblFront.setOpaque(true);
		lblFront.setHorizontalTextPosition(SwingConstants.CENTER);
		lblFront.setHorizontalAlignment(SwingConstants.CENTER);

		itemButtonFront = new ArrayList<>();

		initRepairTypesButtons();

		// One group spans both sides, so only one repair type and side can be selected at a time.
		ButtonGroup buttonGroup = new ButtonGroup();
		Iterator<ItemButton> it = itemButtonBack.iterator();
		while (it.hasNext()) {
			buttonGroup.add(it.next());
		}
		it = itemButtonFront.iterator();
		while (it.hasNext()) {
			buttonGroup.add(it.next());
		}
		buttonGroup.add(cbDummy); // for not using this component

		// Every released key reaching the dialog is consumed; Escape also closes the dialog here.
		this.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				e.consume(); 
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					if (editable) {
						disconnectIDCodeField();
					}
					JRepairPointerDialog.this.dispose();
				}
			}
		});

	}

	/**
	 * Loads the initial item first so the filter can use its ownership. If the server call fails,
	 * the error is handled and repairTypes stays null; the filter then returns null, the panels
	 * get a GridLayout of 0 rows, and no buttons are built.
	 */
	private void initRepairTypesButtons() {
		List<RepairType> repairTypes = null, filteredRepairTypes = null;
		try {
			
			if(initialIDCode != null) {
				String convertedIDCode = initialIDCode;
				if (useURI && convertedIDCode.contains("."))
					convertedIDCode = new EpcSgtin96Encoder().getHEXfromURI(convertedIDCode, filter_value);
				
				uniqueItem = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).
	            		getUniqueItemForScan(convertedIDCode, ABSSettings.getCurrentBusinessUnit().getID(), 10);
			}
			
			
			repairTypes = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getAllRepairTypesForRepairPointer(); 
		} catch (ServerArchipelException | ScanException ex) {
			ExceptionHandler.handle(ex); 
		}
		filteredRepairTypes = filterRepairTypesForSelectable(repairTypes, uniqueItem);
		// One grid row per filtered type, so each button fills a full row of its column.
		panelFront = new JPanel(new GridLayout(filteredRepairTypes != null ? filteredRepairTypes.size() : 0, 1));
		panelBack = new JPanel(new GridLayout(filteredRepairTypes != null ? filteredRepairTypes.size() : 0, 1));

		ItemButton button = null;
		if (filteredRepairTypes != null) {
			Iterator<RepairType> it = filteredRepairTypes.iterator();
			while (it.hasNext()) {
				final RepairType type = it.next(); 
				// Each type yields two buttons for the same RepairType, one front and one back;
				// only the front button gets the narrow margin.
				button = new ItemButton(type, true) ;
				button.setMargin(new Insets(0, 4, 0, 4));
				itemButtonFront.add(button);
				panelFront.add(button);

				button = new ItemButton(type, false) ;
				itemButtonBack.add(button);
				panelBack.add(button);
			}
		}
	}

	/**
	 * Example for repairFrontBackColor 0: row 1 holds front label, ID label, ID field, back label
	 * in columns 1 to 4; row 2 holds front buttons, image spanning 2, back buttons in column 4.
	 * Any other value drops the labels and front column, puts the image at column 1 spanning 4 and
	 * the back buttons at 5.
	 */
	void layoutControls() {

		gridBagPanel = new ABSGridBagPanel(getDialogInfo());

		int line =1;

		/*Rows #1 and #2*/
		{

			if(repairFrontBackColor == 0) {
				gridBagPanel.addComponent(lblFront, line, 1, 1, 1, GridBagConstraints.SOUTH, GridBagConstraints.BOTH); 
			}
			gridBagPanel.addComponent(lblIDCode, line, repairFrontBackColor == 0 ? 2 : 1); 
			gridBagPanel.addComponent(idCodeField, line, repairFrontBackColor == 0 ? 3 : 2, 1, 1); 
			if(repairFrontBackColor == 0) {
				gridBagPanel.addComponent(lblBack, line, 4, 1, 1, GridBagConstraints.SOUTH, GridBagConstraints.BOTH); 
			}
			line++;

			if(repairFrontBackColor == 0) {
				JScrollPane scrollPaneFront = new JScrollPane(panelFront, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				scrollPaneFront.setPreferredSize(new Dimension(165, 500));
				
	            // The vertical bar is taken out of the scroll pane, widened by 50 pixels over its
	            // current width and placed on the outer west side.
	            JScrollBar sb = scrollPaneFront.getVerticalScrollBar();
	            sb.setPreferredSize(new Dimension(sb.getWidth() + 50, sb.getHeight()));
	            scrollPaneFront.remove(sb);
	            JPanel tmp = new JPanel(new BorderLayout());
	            tmp.add(scrollPaneFront, BorderLayout.CENTER);
	            tmp.add(sb, BorderLayout.WEST);
				gridBagPanel.addFilledComponent(tmp, line, 1, 1, 1, GridBagConstraints.HORIZONTAL);				
			}

			JScrollPane scrollPane = new JScrollPane(lblImage);
			scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setPreferredSize(new Dimension(650, 500));
			gridBagPanel.addFilledComponent(scrollPane, line, repairFrontBackColor == 0 ? 2 : 1, repairFrontBackColor == 0 ? 2 : 4, 1, GridBagConstraints.BOTH);
			
			JScrollPane scrollPaneBack = new JScrollPane(panelBack, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPaneBack.setPreferredSize(new Dimension(165, 500));
    		
            // Same widening for the back column, with the bar placed on the outer east side.
            JScrollBar sb = scrollPaneBack.getVerticalScrollBar();
            sb.setPreferredSize(new Dimension(sb.getWidth() + 50, sb.getHeight()));
            scrollPaneBack.remove(sb);
            JPanel tmp = new JPanel(new BorderLayout());
            tmp.add(scrollPaneBack, BorderLayout.CENTER);
            tmp.add(sb, BorderLayout.EAST);
			// The row counter advances here, after the last component of the image row.
			gridBagPanel.addFilledComponent(tmp, line++, repairFrontBackColor == 0 ? 4 : 5, 1, 1, GridBagConstraints.HORIZONTAL);
		}

		/*Row #3*/
		{
			gridBagPanel.addComponent(lblDescription, line, 1);
			gridBagPanel.addFilledComponent(txtDescription, line++, 2, repairFrontBackColor == 0 ? 3 : 4, 1, GridBagConstraints.HORIZONTAL);
		}

		/*Row #4*/
		{
			gridBagPanel.addComponent(lblRemark, line, 1);
			gridBagPanel.addFilledComponent(txtRemark, line++, 2, repairFrontBackColor == 0 ? 3 : 4, 1, GridBagConstraints.HORIZONTAL);
		}
		
		/*Row #5*/
		{
			JPanel toolBar = new JPanel();
			toolBar.add(btnOk);
			toolBar.add(btnCancel);
			toolBar.add(btnClear);
			gridBagPanel.addComponent(toolBar, line++, 1, repairFrontBackColor == 0 ? 4 : 5, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0));
		}

		getContentPane().add(titleLabel, BorderLayout.NORTH);
		getContentPane().add(gridBagPanel, BorderLayout.CENTER);

	}

	/**
	 * Null input gives null. A type with selectableFor 0 is always kept; 1 is kept only for an
	 * item that is not customer owned, 2 only for a customer-owned item. Other values, or no
	 * loaded item for 1 and 2, drop the type.
	 */
	private static ArrayList<RepairType> filterRepairTypesForSelectable(List<RepairType> repairTypes, UniqueItem uniqueItem) {
		ArrayList<RepairType> result = null;
		if (repairTypes != null) {
			result = new ArrayList<RepairType>();
			Iterator<RepairType> it = repairTypes.iterator();
			while (it.hasNext()) {
				RepairType type = it.next(); 
				int selectableFor = type.getSelectableFor();
				if (selectableFor == 0 || 
						(selectableFor == 1 && 
						uniqueItem != null && ! uniqueItem.isCustomerOwned()) || 
						(selectableFor == 2 &&  
						uniqueItem != null && uniqueItem.isCustomerOwned())) {
					result.add(type);
				}
			}
		}
		return result;
	}

	/**
	 * Toggle button for one repair type on one side; its own action listener shows the
	 * description, and its item events go to the dialog.
	 */
	private class ItemButton extends JToggleButton implements ActionListener {

		private boolean front;
		private RepairType type;

		public ItemButton(RepairType type, boolean front) {
			super();
			this.type = type;
			this.front = front;
			String caption1 = null, caption2 = null;
			// Each caption row falls back from the current language to the default language when
			// it is null or empty. Both rows give a two-line HTML caption, neither row gives the
			// type code, and one row is used alone.
			caption1 = type.getRow1Description(ABSSettings.getCurrentLanguage()) != null ? type.getRow1Description(ABSSettings.getCurrentLanguage()).getDescription() : null;
			if (caption1 == null || "".equalsIgnoreCase(caption1)) {
				caption1 = type.getRow1Description(ABSSettings.getDefaultLanguage()) != null ? type.getRow1Description(ABSSettings.getDefaultLanguage()).getDescription() : null;
			}
			caption2 = type.getRow2Description(ABSSettings.getCurrentLanguage()) != null ? type.getRow2Description(ABSSettings.getCurrentLanguage()).getDescription() : null;
			if (caption2 == null || "".equalsIgnoreCase(caption2)) {
				caption2 = type.getRow2Description(ABSSettings.getDefaultLanguage()) != null ? type.getRow2Description(ABSSettings.getDefaultLanguage()).getDescription() : null;
			}
			if (caption1 != null && caption2 != null) {
				this.setText("<html>" +caption1 + "<p>" + caption2 + "</html>");
			} else if (caption1 == null && caption2 == null) {
				this.setText(type.getCode());
			} else {
				this.setText((caption1 != null ? caption1 : caption2));
			}
			this.setFont(ABSScanSettings.IDCODE_FONT);
			// Text colours match the front and back header labels.
			this.setForeground(front ? new Color(100, 0, 0) : new Color(0, 0, 100));
			this.setFocusPainted(false);
			this.setPreferredSize(BTN_DIMENSION);
			this.addActionListener(this);
			this.addItemListener(JRepairPointerDialog.this);
		}

		public RepairType getRepairType() {
			return type;
		}

		/**
		 * Uses the current-language description, else the first description, else an empty string.
		 */
		public String getDescription() {
			DescriptionObject descrObj = (type.getDescription(ABSSettings.getCurrentLanguage()) != null ? type.getDescription(ABSSettings.getCurrentLanguage()) : type.getFirstDescription());
			return (descrObj != null ? descrObj.getDescription() : "");
		}

		public boolean isFront() {
			return front;
		}

		@Override
		public void actionPerformed(ActionEvent event) {
			txtDescription.setText(getDescription());
		}

	}

	/**
	 * Closes only when canCloseDialog allows it, disconnecting the reader first in editable mode.
	 */
	private class MyWindowListener extends WindowAdapter {

		@Override
		public void windowClosing(WindowEvent e) {
			if (!canCloseDialog())
				return;
			if (editable) {
				disconnectIDCodeField();
			}
			JRepairPointerDialog.this.dispose();
		}

	}

}
