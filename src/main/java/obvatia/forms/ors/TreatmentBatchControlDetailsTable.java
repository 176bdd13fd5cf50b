/*
 * Shows one cleanroom batch as a read-only header above a table of the batch's contents loaded
 * from the scan manager. The header holds the batch number, treatment type, status, remark, and
 * creation and closure times. Selecting rows enables a Flags button that opens a flag picker.
 * Confirming the picker stores the chosen flag, with the current date and free text, on the unique
 * item of every selected row, then reloads the table with the criteria last used. A renderer on
 * column 7 puts the codes of a row's flags into its tooltip.
 */
package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Flag;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.bl.ors.CleanroomBatchContent;
import obvatia.bl.scan.UniqueItemFlag;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.ors.TreatmentBatchControlDetailsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.JFlagPane;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TreatmentBatchControlDetailsTable extends JABSTablePanel {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("TreatmentBatchControl_Res");
	private CleanroomBatch cleanroomBatch;
	
	private JABSRedisplayField txtBatchNumber;
	private JABSRedisplayField txtTreatmentType;
	private JABSRedisplayField txtRemark;
	private JABSRedisplayField txtStatus;
	
	private JABSDateField dfCreationDateTime;
	private JABSDateField dfClosureDateTime;
	

	private JABSButton btnFlags;
	
	private JFlagPane flagSelectionPane;
	/**
	 * Set by getCollection on every load, so the reload after flagging repeats the last query; it
	 * is null until the first load.
	 */
	private SelectionCriteria lastSelectionCriteria;

	/**
	 * The batch must be stored before initialize fills the header and before populateTable uses
	 * its ID; the table is loaded last.
	 */
	public TreatmentBatchControlDetailsTable(DTODialogInfo dialogInfo, CleanroomBatch cleanroomBatch) {
		super(dialogInfo, true, 96, false, false, false, false);
		setTitle(null);
		this.cleanroomBatch=cleanroomBatch;
		initialize();
		addEventsOnComponents();
		populateTable();
	}
	
	private void addEventsOnComponents() {
		table.getSelectionModel().addListSelectionListener(ev -> onTableItemSelected());
	}

	/**
	 * The Flags button is enabled only while at least one row is selected; the helper returns an
	 * empty list, not null, when nothing is selected.
	 */
	private void onTableItemSelected() {
		List<CleanroomBatchContent> selectedBatches = getSelectedCleanroomBatchContents();
		btnFlags.setEnabled(selectedBatches != null && !selectedBatches.isEmpty());
	}
	
    /**
     * Dereferences the header fields, so it must run after createHeaderPanel has assigned them;
     * with a null batch the fields keep their empty state.
     */
    private void initialize() {
    	
        table.setRowSelectionAllowed(true);
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        
        if(this.cleanroomBatch != null){
        	txtBatchNumber.setText(String.valueOf(this.cleanroomBatch.getCleanRoomBatchNumber()));
        	dfCreationDateTime.setDate(new Date(this.cleanroomBatch.getCreationDate().getTime()));
            txtTreatmentType.setText(this.cleanroomBatch.getTreatmentTypeDescription(ABSSettings.getCurrentLanguage()));
            // A batch with no closing date yet gets an empty closure field, not a stale or default
            // date.
            if(this.cleanroomBatch.getClosingDate() != null) {
            	dfClosureDateTime.setDate(new Date(this.cleanroomBatch.getClosingDate().getTime()));
            }
            else {
            	dfClosureDateTime.setDate(null);
            }
            txtStatus.setText(CleanroomBatch.getStatusDescription(this.cleanroomBatch.getBatchStatus()));
            txtRemark.setText(this.cleanroomBatch.getRemark());
        }
    }
    
	@Override
	protected TableColumnModel initTableColumnModel() {
        // Six columns of width 100 map to model indexes 0 to 5 in order.
        TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(1, 100));
		tcm.addColumn(new TableColumn(2, 100));
		tcm.addColumn(new TableColumn(3, 100));
		tcm.addColumn(new TableColumn(4, 100));
		tcm.addColumn(new TableColumn(5, 100));
 		return tcm;
	}

    protected void createHeaderPanel() {
    	
    	// The bundle is loaded again here so res is set whenever this method runs, even if that
    	// happens before the field initializer has run.
    	res = ABSResourceBundle.getBundle("TreatmentBatchControl_Res");
    	// row advances after the fourth component of each line, giving three header rows of two
    	// label-and-field pairs each.
    	int row = 1;
    	ABSGridBagPanel containerPanel = new ABSGridBagPanel(getDialogInfo());
        headerPanel = new JPanel(new BorderLayout());
        
        JLabel lblBatchNumber = new JLabel(res.getString("lblBatchNumber"));
        txtBatchNumber = new JABSRedisplayField();
        txtBatchNumber.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        
        JLabel lblCreationDateTime = new JLabel(res.getString("lblCreationDateTime"));
        dfCreationDateTime = new JABSDateField();
        dfCreationDateTime.setEnabled(false);
        
        containerPanel.addComponent(lblBatchNumber, row, 1, 1, 1);
        containerPanel.addComponent(txtBatchNumber, row, 2, 1, 1);
        containerPanel.addComponent(lblCreationDateTime, row, 3, 1, 1);
        containerPanel.addComponent(dfCreationDateTime, row++, 4, 1, 1);
        
        JLabel lblTreatmentType = new JLabel(res.getString("lblTreatmentType"));
        txtTreatmentType = new JABSRedisplayField();
        txtTreatmentType.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        
        JLabel lblStatus = new JLabel(res.getString("lblStatus"));
        this.txtStatus = new JABSRedisplayField();
        txtStatus.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        containerPanel.addComponent(lblTreatmentType, row, 1, 1, 1);
        containerPanel.addComponent(txtTreatmentType, row, 2, 1, 1);
        containerPanel.addComponent(lblStatus, row, 3, 1, 1);
        containerPanel.addComponent(txtStatus, row++, 4, 1, 1);
        
        JLabel lblRemark = new JLabel(res.getString("lblRemark"));
        txtRemark = new JABSRedisplayField();
        txtRemark.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        
        JLabel lblClosureDateTime = new JLabel(res.getString("lblClosureDateTime"));
        dfClosureDateTime = new JABSDateField();
        dfClosureDateTime.setEnabled(false);
        containerPanel.addComponent(lblRemark, row, 1, 1, 1);
        containerPanel.addComponent(txtRemark, row, 2, 1, 1);
        containerPanel.addComponent(lblClosureDateTime, row, 3, 1, 1);
        containerPanel.addComponent(dfClosureDateTime, row++, 4, 1, 1);
        
    	headerPanel.add(containerPanel, BorderLayout.WEST);
    }

	@Override
	protected ArrayList<JABSButton> getButtonsToolBarSpecial() {
		// Reloaded for the same reason as in createHeaderPanel, since the button text comes from
		// this bundle.
		res = ABSResourceBundle.getBundle("TreatmentBatchControl_Res");
		ArrayList<JABSButton> listToolBar = new ArrayList<>();
		btnFlags = new JABSButton(true);
		btnFlags.setText(res.getString("btnFlags"));
		btnFlags.addActionListener(ev -> openFlagSelection());
		btnFlags.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/flag.gif"));
		// Starts disabled; onTableItemSelected enables it once a row is selected.
		btnFlags.setEnabled(false);
		listToolBar.add(btnFlags);
		return listToolBar;
	}
	
	private void openFlagSelection() {
		// Any earlier flag pane is disposed first, so at most one is open from this panel.
		if (flagSelectionPane != null) {
			flagSelectionPane.dispose();
			flagSelectionPane = null;
		}
		ArrayList<?> flagList = null;
		try {
			// Loads the flags selectable for this dialog; a ServerArchipelException here means no
			// pane is shown and the error goes to ExceptionHandler.
			flagList = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
					.getAllSelectableFlagsForDialog((short) 1, "TreatmentBatchControl", true, false);
			flagSelectionPane = new JFlagPane(getDialogInfo(), (Frame) null, flagList, false) {
				public void actionOK() {
					ArrayList<UniqueItemFlag> al = new ArrayList<UniqueItemFlag>();
					UniqueItemFlag uif = new UniqueItemFlag(selectedFlag, new Date(System.currentTimeMillis()),
							getFreeTextValue());
					uif.setDbFlag('I');
					// The same one-entry list is stored for each selected row's unique item, so
					// three selected rows give three store calls, each with this one flag.
					al.add(uif);
					try {
						List<CleanroomBatchContent> selectedBatches = TreatmentBatchControlDetailsTable.this.getSelectedCleanroomBatchContents();
						for(CleanroomBatchContent b : selectedBatches) {
							ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).storeAllUniqueItemFlags(b.getUniqueItem().getID(), al, false, false);
						}
						idCodeField.shutdown();
						actionAfterSavingFlag(al);
						dispose();
					} catch (Exception ex) {
						// On any failure the pane is not disposed, and an error dialog with the
						// localized message is shown instead.
						ExceptionHandler.handleWithDialog(ex,
								TreatmentBatchControlDetailsTable.this.res.getString("Cannot_add_flag_")); //$NON-NLS-1$
					}
				}
			};
			flagSelectionPane.setFreeTextLabel(res.getString("lblRemark"));
			flagSelectionPane.setTitle(res.getString("titleFlags"));
			ImageIcon iconlogo = ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/abslogo.png"); //$NON-NLS-1$
			flagSelectionPane.setIconImage(iconlogo.getImage());
			flagSelectionPane.setLocationRelativeTo(this);
			flagSelectionPane.setVisible(true);
			// Reloads the table with the criteria from the last getCollection call so the flag
			// column reflects what was stored.
			populate(lastSelectionCriteria);
		} catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
		}
	}

	private List<CleanroomBatchContent> getSelectedCleanroomBatchContents() {
		List<CleanroomBatchContent> list=new ArrayList<CleanroomBatchContent>();
		int[] selection = table.getSelectedRows();
		CleanroomBatchContent selectedCleanroomBatch;
		for (int i = 0; i < selection.length; i++) {
			// Selected rows are view indexes and are converted to model indexes before reading the
			// model, because sorting can make the two differ.
			selection[i] = table.convertRowIndexToModel(selection[i]);
			selectedCleanroomBatch = (CleanroomBatchContent) tableModel.getObjectAt(selection[i]);
			list.add(selectedCleanroomBatch);
		}
		return list;
	}
	
	private void populateTable() {
		// A null batch or one whose ID is 0 or less triggers no query, leaving the table empty.
		if( this.cleanroomBatch != null && this.cleanroomBatch.getID() > 0 ){
			SelectionCriteria conditions = new SelectionCriteria();
			conditions.addCondition("CLEANROOMBATCH", SelectionCriteria.EQUAL, Long.valueOf(this.cleanroomBatch.getID()), SelectionCriteria.AND);
			// The charge-number filter, equal to 1, is added only when the model reports column 11
			// as shown.
			if(getTableModel().isColumnSuposeToShow(11)){
				conditions.addCondition("CHARGENUMBER", SelectionCriteria.EQUAL, Integer.valueOf(1), SelectionCriteria.AND);
			}
			populate(conditions);
		}
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// No data entry dialog is offered for these rows.
		return null;
	}
	
	
	protected void configureTable() {
		table.setCellRenderer(7, new FlagsCellRenderer());
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new TreatmentBatchControlDetailsTableModel();
	}

	@Override
	public Collection<CleanroomBatchContent> getCollection(SelectionCriteria conditions) throws Exception {
		// Remembered so openFlagSelection can repeat the same query after a flag is stored.
		this.lastSelectionCriteria=conditions;
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getCleanroomBatchContents(conditions);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
	}
	
	private final class FlagsCellRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// The tooltip is set only for non-null cell values, and the view row is converted to
			// the model row before its CleanroomBatchContent is read.
			if (comp instanceof JLabel && value != null) {
				JLabel label = (JLabel) comp;
				int modelRow = ((JABSTable) table).convertViewRowToModelRow(row);
				if (getTableModel().getObjectAt(modelRow) instanceof CleanroomBatchContent) {
					CleanroomBatchContent cbc = (CleanroomBatchContent) getTableModel().getObjectAt(modelRow);
					List<Flag> flags = cbc.getFlags();
					StringBuilder text = new StringBuilder();
					// Codes are joined only when a row has more than one flag; flags A and B give
					// the tooltip "A,B", while one flag or none gives an empty tooltip.
					if (flags != null && flags.size() > 1) {
						for (Flag f : flags) {
							text.append(f.getCode() + ",");
						}
						// drop the trailing separator
						text.delete(text.length()-1, text.length());
					}
					label.setToolTipText(text.toString());
				}
			}
			return comp;
		}
	}
}
