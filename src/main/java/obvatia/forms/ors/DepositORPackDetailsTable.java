/*
 * Shows the contents of the pack row selected in the parent form and lets the user cancel chosen
 * packs. getCollection takes five IDs from the parent's DTODepositORPacks and loads detail rows
 * from the ORS manager on the app server. Every selection change calls refreshToolbar. It enables
 * Details only for a single selected row, and Cancel only when the stay-code check in
 * areSelectedRowsInStayDeposit passes. actionCancel sends [ID, charge number] pairs to a cancel
 * dialog that is built once and reused. That dialog is hidden when the data entry dialog closes
 * and disposed on destroy.
 */
package obvatia.forms.ors;

import obvatia.dto.ors.DTODepositORPackContents;
import obvatia.dto.ors.DTODepositORPacks;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.models.ors.DepositORPackDetailsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.sql.Date;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/** Table where details of packs are displayed on DepositORPacks table UI*/
public class DepositORPackDetailsTable 
extends JABSTablePanel
implements ListSelectionListener
{
	/** Language Code specific for thailand*/
	private static final String THAI = "TH";
	
	/** Resource Bundle*/
	private ABSResourceBundle res = ABSResourceBundle.getBundle("DepositORPacks_Res");
	
	/** Button for cancling pack*/
	private JABSButton btnCancel;
	
	/** Pack cancel dialog*/
	private ORPackStatusControlCancelPacksDlg cancelPacksDlg;

	public DepositORPackDetailsTable(JABSPresentationObjectGeneric parentDataEntryForm, String title)
	{
		super(parentDataEntryForm.getDialogInfo(), false, 98);
		setParentPresentationObject(parentDataEntryForm);
		setTitle(title);
		
		// Several rows can be selected so that multiple packs are cancelled at once. The listener
		// makes the toolbar follow every selection change.
		getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		table.getSelectionModel().addListSelectionListener(this);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog()
	throws Exception
	{
		// The dialog is built over the same table model that backs this grid.
		return new ORPackStatusControlPackDetailsDialog(getDialogInfo(), 1, tableModel);
	}

	@Override
	protected IABSTableModel initTableModel()
	{
		return new DepositORPackDetailsTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel()
	{
		// Seven columns map model indices 0 to 6, and index 1 is the narrow one at 50 pixels.
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(1, 50));
		tcm.addColumn(new TableColumn(2, 100));
		tcm.addColumn(new TableColumn(3, 100));
		tcm.addColumn(new TableColumn(4, 100));
		tcm.addColumn(new TableColumn(5, 100));
		tcm.addColumn(new TableColumn(6, 100));
		return tcm;
	}

	@Override
	public Collection getCollection(SelectionCriteria sc)
	throws Exception
	{
		// al stays null when there is no parent DTO or the server call fails, so the caller
		// receives null in those cases.
		ArrayList al = null;
		if(sc == null)
			sc = new SelectionCriteria();

		// The parent's current object supplies the product, size definition, finishing method,
		// production BU and BU IDs that scope the detail query.
		DTODepositORPacks dtoDepositORPacks = (DTODepositORPacks) getParentObjectSimple();

		if(dtoDepositORPacks != null)
		{
			try{
				// Failures go to ExceptionHandler instead of propagating, which leaves al as null.
				al = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).getDepositORPackDetails(sc, dtoDepositORPacks.getProductID(), dtoDepositORPacks.getSizeDefinitionID(), dtoDepositORPacks.getFinishingMethodID(),
						dtoDepositORPacks.getProdBuID(), dtoDepositORPacks.getBuID());
			}catch(Exception e){ExceptionHandler.handle(e);}
		}
		return al;
	}

	@Override
	protected void createActionsAndButtons()
	{
		super.createActionsAndButtons();
		// Field initializers run only after the superclass constructor returns, so res is loaded
		// here if this runs while it is still null.
		if(res==null)
			res = ABSResourceBundle.getBundle("DepositORPacks_Res");
		// The inherited Modify button is relabelled and given a new icon so it serves as the
		// Details button.
		btnModify.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/details.gif"));
		btnModify.setText(res.getString("btnDetails"));
		btnModify.setToolTipText(res.getString("btnDetails"));
		if(ABSSettings.isShowToolbarText())
			btnModify.setABSText();
	}

	@Override
	protected ArrayList getButtonsToolBarSpecial()
	{
		ArrayList listToolBar = new ArrayList();
		// The Cancel button is the only special toolbar button this grid adds.
		listToolBar.add(initializeCancelButton());
		return listToolBar;
	}
	
	/** Initializes Cancel Button
	 * @return JABSButton*/
	protected JABSButton initializeCancelButton()
	{
		if(res==null)
			res = ABSResourceBundle.getBundle("DepositORPacks_Res");
		btnCancel = new JABSButton(true);
		btnCancel.setText(res.getString("btnCancel"));
		btnCancel.setToolTipText(res.getString("btnCancel"));
		btnCancel.setTABTraverseable(false);
		// The button starts disabled, and refreshToolbar enables it once rows that pass the
		// stay-code check are selected.
		btnCancel.setEnabled(false);
		btnCancel.addActionListener(ev -> actionCancel());
		btnCancel.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Cancel.gif"));
		return btnCancel;
	}
	
	/** Canceles the packs from keeping deposit*/
	private void actionCancel()
	{
		// The dialog is created on first use and kept. Its anonymous subclass supplies a
		// reason-code combo built with the "DepositORPacks" key.
		if(cancelPacksDlg == null)
		{
			cancelPacksDlg = new ORPackStatusControlCancelPacksDlg(getDialogInfo(), getParentFrame(), res.getString("titleCancelPacks"), false, this)
			{
				
				@Override
				public ReasonCodeComboBox initCmbReasonCode()
				{
					return ReasonCodeComboBox.createComboBox(getDialogInfo(), true, "DepositORPacks");
				}
				
			};
		}

		List<List<Object>> IDsToCancel = new ArrayList<List<Object>>();
		String productCode = null, productDescription = null, chargeNumber = null;
		int[] selectedRows = table.getSelectedRows();
		for (int i = 0; i < selectedRows.length; i++)
		{
			// View rows are converted to model rows so the right DTO is read when the view order
			// differs from the model.
			DTODepositORPackContents dto = (DTODepositORPackContents) tableModel.getObjectAt(table.convertViewRowToModelRow(selectedRows[i]));
			productCode = dto.getProductCode();
			productDescription = dto.getProductDesc();
			// Concatenating with an empty string turns the charge number into text, which is
			// stored second in each pair after the pack ID.
			chargeNumber = "" + dto.getChargeNumber();
			List<Object> pair = new ArrayList<Object>();
			pair.add(dto.getID());
			pair.add(chargeNumber);
			IDsToCancel.add(pair);
		}
		cancelPacksDlg.setIDsToCancel(IDsToCancel);
		// With two or more packs, the dialog shows the "Multiple" text and no description. With
		// exactly one, it shows that pack's code and description. With none selected, both stay
		// null.
		if(IDsToCancel.size() > 1)
			cancelPacksDlg.setProductInfoToCancel(res.getString("Multiple"), null);
		else
			cancelPacksDlg.setProductInfoToCancel(productCode, productDescription);
		cancelPacksDlg.setVisible(true);
	}

	@Override
	public int getAccessLevel()
	{
		return 1;
	}

	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		refreshToolbar();
	}
	
	@Override
	protected void refreshToolbar()
	{
		super.refreshToolbar();
		// Details needs exactly one selected row. Cancel needs a non-empty grid and a passing
		// check. With no rows selected, that check loops over nothing and returns true.
		boolean gridFilled = tableModel.getRowCount() != 0;		
		btnModify.setEnabled((gridFilled) && (table.getSelectedRowCount() == 1));
		btnCancel.setEnabled((gridFilled) && (areSelectedRowsInStayDeposit()) );
	}

	/** Checks if selected row in stay deposit
	 * @return boolean*/
	private boolean areSelectedRowsInStayDeposit()
	{
		// The method returns false at the first row whose stay code is "46", or is "45" with a BU
		// ID different from the current business unit. Rows that are not DTODepositORPackContents
		// are skipped. For example, rows with codes "45" in the current BU and then "46" give
		// false on the second row.
		int[] selected = table.getSelectedRows();
		for (int i = 0; i < selected.length; i++)
		{
			Object obj = tableModel.getObjectAt(table.convertViewRowToModelRow(selected[i]));
			if(obj instanceof DTODepositORPackContents)
			{
				DTODepositORPackContents dto = (DTODepositORPackContents) obj;
				if(dto.getStayCode().equals(String.valueOf(46)) || (dto.getStayCode().equals(String.valueOf(45)) && dto.getBuID() != ABSSettings.getCurrentBusinessUnit().getID()))
					return false;
			}
		}
		return true;
	}

	@Override
	public void deleteRecord(long id)
	throws Exception
	{}
	
	@Override
	protected void configureTable() {
		// The expiration renderer is installed on model column 14.
		table.setCellRenderer(14, new ExpirationDateCellRenderer());
	}

	static public class ExpirationDateCellRenderer extends DefaultTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
			if(value == null) {
				// A null value renders as empty text rather than the string "null".
				return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
			} else if (value instanceof Date) {
				String str = null;
				try{ 
					DateFormat df = null;
					
			    	// If the default locale's language is "th" in any letter case, dates use the
			    	// English medium format. Otherwise they use the default locale's medium
			    	// format.
			    	if (THAI.equalsIgnoreCase(Locale.getDefault().getLanguage())){
			    		df = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH);
			    	} else {
			    		df = DateFormat.getDateInstance(DateFormat.MEDIUM);
			    	}
			    	str = df.format(value);
				}catch (Exception ex){
					// If formatting fails, the cell shows empty text but the expiry colouring
					// below still applies.
					str = "";
				}
				Component comp = super.getTableCellRendererComponent(table, str, isSelected, hasFocus, row, col);
				// A date on or before today makes compareSQLDates return zero or less, so the cell
				// gets the red background.
				if (ABSDateUtils.compareSQLDates((Date)value, new Date(System.currentTimeMillis()))<=0) {
					// expired
					setBackground(ABSStyleProperties.NEW_RED_COLOR);
				}
				// The renderer is made opaque so the background colour is actually painted.
				setOpaque(true);
				return comp;
			} else {
				// Values that are not dates are rendered unchanged by the default renderer.
				return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
			}
		}
	}
	
	@Override
	public boolean actionDestroy(boolean poolJPO)
	{
		if(cancelPacksDlg != null)
		{
			// After disposal the reference is cleared, so a later actionCancel builds a fresh
			// dialog.
			cancelPacksDlg.dispose();
			cancelPacksDlg = null;
		}
		return super.actionDestroy(poolJPO);
	}
	
	@Override
	public boolean actionCloseDataEntryDialog()
	{
		if(cancelPacksDlg != null)
			cancelPacksDlg.setVisible(false);
		return super.actionCloseDataEntryDialog();
	}
}
