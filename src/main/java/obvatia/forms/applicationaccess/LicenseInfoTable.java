/*
 * Shows all license records in a toolbar table panel that highlights the latest license and lets
 * the user upload a license, activate a selected older one, or open a detail dialog for one row.
 * Each toolbar action disposes any dialog it opened earlier, opens a new one, and then calls
 * populate so the table is reloaded from the server. The field selectedRow is set by the activate
 * and detail actions and then read by the nested EditRemarkDialog when it loads and saves. The
 * table's selection listener enables the activate button only when the selected row is not the
 * latest license.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseInfo;
import obvatia.forms.ABSSelectionToolbarDialog;
import obvatia.forms.LicenseChangeDialog;
import obvatia.models.applicationaccess.LicenseInfoEventTableModel;
import obvatia.models.applicationaccess.LicenseInfoTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JABSTextArea;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSimpleDateFormat;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class LicenseInfoTable extends JABSTablePanel implements ListSelectionListener{
	
	/**
	 * Resource bundle for all labels in this panel and in EditRemarkDialog, which reads it through
	 * the enclosing instance.
	 */
	private ABSResourceBundle res = ABSResourceBundle.getBundle("LicenseInfo_Res");
	
	private JABSButton btnActivateLicense;
	
	private UploadLicenseDialog dlgUpload;
	private LicenseChangeDialog dlgLicenseChange;
	private EditRemarkDialog dlgEdit;
	
	/**
	 * Row chosen by the last activate or detail action; EditRemarkDialog loads this row's ID and
	 * writes the remark back onto this same object.
	 */
	private LicenseInfo selectedRow;
	
	/**
	 * Pattern for the creation timestamp in the detail dialog; hh is the 12-hour clock field.
	 */
	private final SimpleDateFormat sdf = new ABSSimpleDateFormat("dd-MMM-yyyy hh:mm:ss");
	
	public LicenseInfoTable(DTODialogInfo dialogInfo) {		
		// The title is set and rows are loaded only after the superclass has built the panel.
		super(dialogInfo, true, 112, false, false);
		setTitle(res.getString("titleLicensesManagement"));
		populate();		
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return null;
	}

	
	@Override
	protected IABSTableModel initTableModel() {
		
		return new LicenseInfoTableModel(){
			@Override
			public Color getBackgroundColorForRow(int modelRow) {
				// The row's background is chosen from its position in the model and its
				// latest-license flag.
				LicenseInfo obj = (LicenseInfo) getObjectAt(modelRow);
				// A row index with no object falls back to the default background.
				if (obj == null) {
					// If we have no object, we default offical background color.
					return null;
				} else {
					Color color = null;
					try {
						// Latest license is highlighted, other rows alternate their background.
						if (obj.isLatestLicense()) {
							color = ABSStyleProperties.NEW_GREEN_COLOR;
						} else if (modelRow % 2 == 0) {
							// Even model rows that are not the latest use the alternate background
							// and odd rows the normal one; for example, row 4 gets
							// getBackgroundAlt() and row 5 gets getBackground().
							color = table.getBackgroundAlt();
						} else {
							color = table.getBackground();
						}
					} catch (Exception ex){
						// On failure the error is shown and color stays null, so the default
						// background is used.
						ExceptionHandler.handleWithDialog(ex, ex.getMessage());
					}
					return color;
				}	
			}
		};

	}
	

	@Override
	protected TableColumnModel initTableColumnModel() {
		// Four columns with model indices 0 to 3 and widths 300, 150, 75 and 500.
		TableColumnModel tcm = new DefaultTableColumnModel();		
		tcm.addColumn(new TableColumn(0, 300));
		tcm.addColumn(new TableColumn(1, 150));
		tcm.addColumn(new TableColumn(2, 75));
		tcm.addColumn(new TableColumn(3, 500));
		return tcm;
	}

	@Override
	public void deleteRecord(long id) throws Exception{  
	}
	
	@Override
	public Collection<LicenseInfo> getCollection(SelectionCriteria sc) throws Exception {
		// Loads every LicenseInfo that matches the selection criteria through the customer
		// manager.
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(sc,LicenseInfo.class);
	}
	
	@Override
	protected ArrayList<JABSButton> getButtonsToolBarSpecial(){
	    // The bundle is loaded again here; if this override runs during a superclass constructor,
	    // field initializers such as res have not yet run.
	    res = ABSResourceBundle.getBundle("LicenseInfo_Res");
		ArrayList<JABSButton> listToolBar = new ArrayList<JABSButton>();
		JABSButton btnUploadLicense = new JABSButton(true);
		btnUploadLicense.setText(res.getString("titleUploadLicense"));
		btnUploadLicense.setToolTipText(res.getString("titleUploadLicense"));
		btnUploadLicense.setTABTraverseable(false);
		btnUploadLicense.setIcon(obvatia.util.ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/FileChooser.gif"));				
		btnUploadLicense.addActionListener((ActionEvent e) -> {
			actionUploadLicense();
		});
		listToolBar.add(btnUploadLicense);	
		
		// Kept in a field because valueChanged enables or disables this button by selection.
		btnActivateLicense = new JABSButton(true);
		btnActivateLicense.setText(res.getString("titleActivateLicense"));
		btnActivateLicense.setToolTipText(res.getString("titleActivateLicense"));
		btnActivateLicense.setTABTraverseable(false);
		btnActivateLicense.setIcon(obvatia.util.ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/MoveStop.gif"));				
		btnActivateLicense.addActionListener((ActionEvent e) -> {
			actionActivateLicense();
		});		
		listToolBar.add(btnActivateLicense);		
		
		JABSButton btnDetails = new JABSButton(true);
		btnDetails.setText(res.getString("btnDetails"));
		btnDetails.setToolTipText(res.getString("btnDetails"));
		btnDetails.setTABTraverseable(false);
		btnDetails.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Modify.gif"));
		btnDetails.addActionListener(
				(ActionEvent ae) -> {
					actionEditRemark();
				}
		);
		listToolBar.add(btnDetails);
		
		return listToolBar;
	}
	
	public void actionUploadLicense(){
		if (dlgUpload != null){
			dlgUpload.dispose();
		}
		// The dialog gets the latest license found in the current rows, or null if no row is
		// flagged.
		dlgUpload = new UploadLicenseDialog(getDialogInfo(),getParentFrame(), getCurrentLicense());
		dlgUpload.setVisible(true);
		// Runs after setVisible returns, so the list reflects any upload made in the dialog.
		populate();
	}
	
	public void actionActivateLicense(){
		if (dlgLicenseChange != null){
			dlgLicenseChange.dispose();
		}
		// The selected row must be stored before building the dialog; without a selection no
		// dialog opens, but the table is still reloaded.
		selectedRow = (LicenseInfo)getSelectedObject();
		if (selectedRow != null){
			dlgLicenseChange = new LicenseChangeDialog(getDialogInfo(),getParentFrame(), getCurrentLicense(), selectedRow, true);		
			dlgLicenseChange.setVisible(true);
		}
		populate();
	}
	
	public void actionEditRemark(){
		if(dlgEdit != null){
			dlgEdit.dispose();
		}
		// EditRemarkDialog reads selectedRow in its jbInit, so it has to be set before the dialog
		// is built.
		selectedRow = (LicenseInfo) getSelectedObject() ;
		if(selectedRow != null){
			// The constructor itself makes the dialog modal and visible, so creating it is enough
			// to show it.
			dlgEdit = new EditRemarkDialog(getDialogInfo(), getParentFrame()) ;
		}
	}
	
	/**
	 * Inner dialog that shows the selected license's file name, creation time, content, remark and
	 * events, and saves an edited remark. It uses the enclosing table's bundle, date format,
	 * selectedRow and populate.
	 */
	public class EditRemarkDialog extends ABSSelectionToolbarDialog{
				
		JLabel lblFileName;
		JABSStringTextField txtFileName;
		
		JLabel lblCreationTimestamp;
		JABSRedisplayDate txtCreationTimestamp;
		
		JABSTextArea txtRemark;
		JABSTextArea txtContent;
		
		LicenseInfoEventTable licenseInfoEventTable;
		
		public EditRemarkDialog(DTODialogInfo dialogInfo, Frame frame) {
			super(dialogInfo, frame);
			try {
				jbInit();
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
			// jbInit has already built and filled the form; the dialog is then made modal, sized
			// 800 by 600, centered on the frame and shown.
			setModal(true);
			setSize(new Dimension(800, 600));
			centerDialog(frame);
			setVisible(true);
		}
		
		/**
		 * Creates every field before jbInit lays them out; the file name and content are
		 * read-only, and only the remark can be edited.
		 */
		protected void initialize() {
			lblFileName = new JLabel();	
			lblFileName.setText(res.getString("lblLicenseFilename"));
			txtFileName = new JABSStringTextField();
			txtFileName.setEnabled(false);
			lblFileName.setLabelFor(txtFileName);
			txtFileName.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			
			lblCreationTimestamp = new JLabel();
			lblCreationTimestamp.setText(res.getString("lblCreationTimestamp"));
			txtCreationTimestamp = new JABSRedisplayDate();
			txtCreationTimestamp.setPreferredSize(ABSGridBagPanel.SHORT_5_FIELD);
			lblCreationTimestamp.setLabelFor(txtCreationTimestamp);
			
			txtContent = new JABSTextArea();
			txtContent.setEditable(false);

			txtRemark = new JABSTextArea();
			txtRemark.setNoOfChars(500);
			
			// The events table uses a model whose isShowAppServer returns true.
			licenseInfoEventTable = new LicenseInfoEventTable(getDialogInfo()){
				@Override
				protected IABSTableModel initTableModel() {
					return new LicenseInfoEventTableModel(){
						@Override
						public boolean isShowAppServer() {
							return true;
						}
					};
				}
			};
			
			
		}		
		
		@Override
		public void jbInit() throws Exception {
			super.jbInit();	
			setTitleDialog(res.getString("titleLicensesManagement"));
			// Must run after super.jbInit and before the grid is built, since addComponent uses
			// the fields created here.
			initialize();
			
			ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
			gridBagPanel.addComponent(lblFileName, 1, 1);
			gridBagPanel.addComponent(txtFileName, 1, 2);
			gridBagPanel.addComponent(lblCreationTimestamp, 1, 3);
			gridBagPanel.addComponent(txtCreationTimestamp, 1, 4);
			JTabbedPane tabLicenseDetail = new JTabbedPane();
			tabLicenseDetail.addTab(res.getString("tabContent"), txtContent); 
			tabLicenseDetail.addTab(res.getString("tabRemark"), txtRemark); 
			tabLicenseDetail.addTab(res.getString("tabEvents"), licenseInfoEventTable); 
			gridBagPanel.addFilledComponent(tabLicenseDetail, 2, 1, 4, 4, 1); 

			setLayout(new BorderLayout());			
			getContentPane().add(toolBar, BorderLayout.NORTH);
			getContentPane().add(gridBagPanel, BorderLayout.CENTER);
			
			try {
				// Loads a fresh copy of the selected license by its ID to fill the form; if this
				// fails, the error is handled and the fields stay empty.
				PersistentObject po = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(selectedRow.getID(), LicenseInfo.class);
				mapObjectToScreen(po);
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
		}
		
		
		@Override
		public boolean actionSave() {
			// The remark is written onto the table's row object, not onto the freshly loaded copy,
			// and then sent to the server.
			mapScreenToObject(selectedRow);
			// Reloads the enclosing table before the superclass save runs; the method returns that
			// save's result.
			populate();
			return super.actionSave();
		}
		
		protected void mapScreenToObject(PersistentObject po) {
			LicenseInfo licenseInfo = (LicenseInfo) po;
			licenseInfo.setRemark(txtRemark.getText());
			try {
				// Any update failure is shown in a dialog; actionSave still continues.
				ProxyAppServer.getInstance().
					getCustomerMgr(getDialogInfo()).
						genericUpdate(licenseInfo);
			} catch (Exception ex){
				ExceptionHandler.handleWithDialog(ex, ex.getMessage());
			}
		}
		
		protected void mapObjectToScreen(PersistentObject po) {
			LicenseInfo li = (LicenseInfo) po;
			txtFileName.setText(li.getLicenseFilename());
			txtContent.setText(li.getCompressedLicense());
			txtRemark.setText(li.getRemark());
			// Formats the creation timestamp with the enclosing table's pattern.
			txtCreationTimestamp.setText(sdf.format(li.getCreationTimestamp()));
			
			// Fills the Events tab with the events of this license.
			licenseInfoEventTable.populate(li);
		}
	}
	
	/**
	 * Table cell renderer that shows a date-time value in the default locale's medium date and
	 * time style.
	 */
	static class TimestampRenderer extends DefaultTableCellRenderer {
	    public TimestampRenderer() {
	    }

	    @Override
	    public Component getTableCellRendererComponent(
	        JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	      String str = null;
	      try {
	    	  	// DateFormat.format accepts a Date or a Number (read as epoch milliseconds); null
	    	  	// or any other type throws an exception.
	    	  	str = DateFormat.getDateTimeInstance(
	    	  	        DateFormat.MEDIUM, DateFormat.MEDIUM).format(value);
	      } catch (Exception ex) {
	    	  // A value that cannot be formatted is shown as an empty cell.
	    	  str = "";	        
	      }

	      return super.getTableCellRendererComponent(
	          table, str, isSelected, hasFocus, row, column);
	    }
	  }
	
	@Override
	protected void configureTable() {
		// Column 1 holds timestamps and is sorted with addSortCriteria.
		table.setCellRenderer(1, new TimestampRenderer());
		table.addSortCriteria(1, false, true);
		// Registers this panel so that selection changes reach valueChanged.
		table.getSelectionModel().addListSelectionListener(this);
	}
	
	/**
	 * Returns the first row flagged as latest license, or null if no row is flagged.
	 */
	private LicenseInfo getCurrentLicense(){
		// Find the latest license.
		List<LicenseInfo> licenseInfos = getTableModel().getDataArray();
		for (LicenseInfo licenseInfo : licenseInfos) {
			if (licenseInfo.isLatestLicense()){
				return licenseInfo;
			}
		}
		return null;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// The selected view row is converted to a model row, so the right object is read when the
		// table is sorted.
		LicenseInfo licenseInfo = (LicenseInfo)tableModel.getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()));
		if (licenseInfo != null){
			// The activate button is disabled for the license that is already latest and enabled
			// for any other; if no object is found, the button keeps its state.
			btnActivateLicense.setEnabled(!licenseInfo.isLatestLicense());			
		}
		
	}

}
