/*
 * Shows a packing note's outstanding delivery variations in a table whose first view column is a
 * green or red checkbox flag, and lets the user hand the flagged ones to the delivery note.
 * populate builds the query from the packing note given to setPackingNote, loads the rows and
 * flags them all. Checkbox edits, row selection changes and each render of the flag column call
 * setBtnEnable, so the toolbar labels and enablement follow the flags. The Add button passes the
 * flagged IDs to the parent JDeliveryNote and then keeps only the unflagged rows. statusMarkedAll,
 * shared by setAllColumns, setBtnEnable and the Mark all button, decides whether the next click
 * marks or unmarks every row.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.PackingNote;
import obvatia.models.delivery.DeliveryNoteOutstandingVariationsTableModel;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSDefaultCellEditor;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.ABSEditableTableModel;
import obvatia.swing.table.IABSColourCellRenderer;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Panel listing outstanding delivery variations for one packing note. Each row's cell 4 (the Add
 * column) is its selection flag; toolbar buttons follow that flag.
 */
public class DeliveryNoteOutstandingVariationsTable extends JABSTablePanel	implements ListSelectionListener {

	/**
	 * Assigned only in getButtonsToolBarSpecial, so that method has to have run before the
	 * constructor reads the title text and before any button method here runs.
	 */
	protected transient ABSResourceBundle res;
    JABSButton btnMarkAll;
    JABSButton btnPrintPrePackingNote;
    JABSButton btnAddToDeliveryNote;

    protected AvailableDeliveryNotes assignToRouteDlg;
    protected boolean usePointOfSale;
    protected boolean isCustomerBDE;
    protected TableColumn tc;
    /**
     * Source of the query filters in populate and of the status code that can lock the Add button;
     * while null, populate does nothing and printPrePackingNote returns at once.
     */
    private PackingNote packingNote;
    /**
     * The Add action casts this to JDeliveryNote, so a parent of another type ends in the
     * exception handler instead of adding anything.
     */
    private JABSPresentationObject parentPresentation;
    /**
     * Handed to the table model on every fetch in getCollection.
     */
    private ArrayList columnSelected;
    /**
     * True once every row is flagged; the Mark all button calls setAllColumns with its negation,
     * so a click unmarks when this is true and marks otherwise.
     */
    private boolean statusMarkedAll;
    private ArrayList addedPnl;

    /**
     * One icon shared by the checkbox editor and the colour renderer for a flagged cell.
     */
    final ImageIcon selIcon = ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/ApplyHot.gif");

    /**
     * The parent must be non-null, since its dialog info is read in the super call; when its own
     * parent is a JDataEntryDialog, that dialog's save button is relabelled with the Add to
     * delivery text.
     */
    public DeliveryNoteOutstandingVariationsTable(JABSPresentationObject parentDataEntryForm) {
	super(parentDataEntryForm.getDialogInfo(), false, 96, true, true, true, true);
	setTitle(res.getString("titleOutstanding"));
	setAccessLevel(parentDataEntryForm.getAccessLevel());
	setParentPresentationObject(parentDataEntryForm);
	// Several rows can be selected at once; the listener added next refreshes the toolbar on each
	// selection change.
	table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	table.getSelectionModel().addListSelectionListener(this);
	if ((parentDataEntryForm != null) && (parentDataEntryForm.getParentDataEntryForm() != null) && (parentDataEntryForm.getParentDataEntryForm() instanceof JDataEntryDialog)) {
	    ((JDataEntryDialog) parentDataEntryForm.getParentDataEntryForm()).setbtnSaveText(res.getString("btnAddToDelivery"));
	}
	parentPresentation = parentDataEntryForm;
	columnSelected = new ArrayList();
	statusMarkedAll = false;
    }

    public void setPackingNote(PackingNote packNote) {
	packingNote = packNote;
    }

    /**
     * Mark all simply follows status; Add follows it too unless the packing note's status code is
     * 30 or 40, which keeps Add disabled. A missing note, status or code counts as neither code.
     */
    public void setEnableMarkBtn(boolean status) {
	btnMarkAll.setEnabled(status);
	if ((packingNote == null)
		|| (packingNote.getStatus() == null)
		|| (packingNote.getStatus().getCode() == null)
		|| !(packingNote.getStatus().getCode().equals("30") || (packingNote.getStatus().getCode().equals("40")))) {
	    btnAddToDeliveryNote.setEnabled(status);
	} else {
	    btnAddToDeliveryNote.setEnabled(false);
	}
    }

    /**
     * Recomputes the toolbar from the flags. Example: flags true,false enable Add (subject to the
     * status codes) and show Mark all, since an unflagged row remains; flags true,true show Unmark
     * all and set statusMarkedAll. With no rows both checks fail, so Add is disabled,
     * statusMarkedAll drops to false and then, as no unflagged row exists either, the label
     * becomes Unmark all with statusMarkedAll true.
     */
    private void setBtnEnable() {

	boolean isOneColumnSel = isOneColumnSelected(true);

	setEnableSaveBtn(isOneColumnSel);
	if (!isOneColumnSel) {
	    statusMarkedAll = false;
	}
	if (isOneColumnSelected(false)) {
	    btnMarkAll.setText(res.getString("btnMarkAll_Text"));
	    btnMarkAll.setToolTipText(res.getString("btnMarkAll_Text"));
	    btnMarkAll.setABSText();
	} else {
	    btnMarkAll.setText(res.getString("btnUnMarkAll_Text"));
	    btnMarkAll.setToolTipText(res.getString("btnUnMarkAll_Text"));
	    btnMarkAll.setABSText();
	    statusMarkedAll = true;
	}
    }

    public void valueChanged(ListSelectionEvent e) {
	setBtnEnable();

    }

    /**
     * Reloads the rows through the inherited populate after the columns are shown.
     */
    @Override
    public void actionsAfterShowColumns() {
	populate();
    }

    protected DataEntryFormIC createDataEntryDialog() throws Exception {
	return null;
    }

    protected IABSTableModel initTableModel() {
        return new DeliveryNoteOutstandingVariationsTableModel() {

        };
    }

    public void deleteRecord(long id) throws Exception {
    }

    /**
     * View order is model columns 0, 1, 5, 6, 7, 2, 3, 4; model column 0, placed first at width
     * 75, is the one configureTable gives the checkbox editor and colour renderer.
     */
    protected TableColumnModel initTableColumnModel() {
	TableColumnModel tcm = new DefaultTableColumnModel();
	tcm.addColumn(new TableColumn(0, 75)); // selection
	tcm.addColumn(new TableColumn(1, 80));
	tcm.addColumn(new TableColumn(5, 80));
	tcm.addColumn(new TableColumn(6, 80));
	tcm.addColumn(new TableColumn(7, 80));

	tcm.addColumn(new TableColumn(2, 80));
	tcm.addColumn(new TableColumn(3, 80));
	tcm.addColumn(new TableColumn(4, 80));
	return tcm;
    }

    /**
     * Returns null when there is no parent presentation or when the server call throws, the
     * failure having been reported through ExceptionHandler.
     */
    public Collection getCollection(SelectionCriteria sc) throws Exception {
	if (getParentPresentationObject() == null) {
	    return null;
	}
	try {
	    ((DeliveryNoteOutstandingVariationsTableModel) getTableModel()).setColumnSelected(columnSelected);
            return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).
		getAllDeliveryVariations(sc, false);
	}
	catch (Exception ex) {
	    ExceptionHandler.handle(ex);
	}
	return null;
    }

    /**
     * Does nothing unless the packing note has both a delivery date and a distribution point, so
     * the table keeps its current rows then. Filters are the same distribution point, a delivery
     * date on or before the note's, and the note's ID under both OutstandingAmount and
     * CalcDelOnPN; afterwards setAllColumns(true) flags every row, so a fresh load starts fully
     * marked.
     */
    public void populate(SelectionCriteria sc) {
	if ((packingNote != null) && (packingNote.getDeliveryDate() != null) && (packingNote.getDistributionPoint() != null)) {
	    // A null criteria is replaced by an empty one so the conditions below have somewhere to
	    // go.
	    if (sc == null) {
		sc = new SelectionCriteria();
	    }
	    sc.addConditionWithDeletePrevious("distributionpoint_id", SelectionCriteria.EQUAL, packingNote.getDistributionPoint().getID(), SelectionCriteria.AND);
	    sc.addConditionWithDeletePrevious("deliverydate", SelectionCriteria.LOWER_OR_EQUAL, packingNote.getDeliveryDate(), SelectionCriteria.AND);
	    sc.addConditionWithDeletePrevious("OutstandingAmount", SelectionCriteria.EQUAL, packingNote.getID(), SelectionCriteria.AND);
	    sc.addConditionWithDeletePrevious("CalcDelOnPN", SelectionCriteria.EQUAL, packingNote.getID(), SelectionCriteria.AND);
	    super.populate(sc);
            setAllColumns(true);

	}
    }

    /**
     * Same status-code rule as setEnableMarkBtn, applied to the Add button alone.
     */
    private void setEnableSaveBtn(boolean setEnable) {

	if ((packingNote == null)
		|| (packingNote.getStatus() == null)
		|| (packingNote.getStatus().getCode() == null)
		|| !(packingNote.getStatus().getCode().equals("30") || (packingNote.getStatus().getCode().equals("40")))) {
	    btnAddToDeliveryNote.setEnabled(setEnable);
	} else {
	    btnAddToDeliveryNote.setEnabled(false);
	}
    }
    
    /**
     * True when the server's database code matches the BDE customer code ignoring case; a failed
     * lookup is reported and yields false, which hides the print button.
     */
    private boolean isBDE() {
	boolean bde = false;
	try {
	    bde = CustomerCode.BDE.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
	} catch (Exception e) {
	    ExceptionHandler.handle(e);
	}
	return bde;
    }

    protected ArrayList getButtonsToolBarSpecial() {
        // Loaded first because every button label below is read from it.
        res = ABSResourceBundle.getBundle("DeliveryNote_Res");

	// Mark all
	btnMarkAll = new JABSButton(true);
	btnMarkAll.setText(res.getString("btnMarkAll_Text"));
	btnMarkAll.setToolTipText(res.getString("btnMarkAll_Text"));
	btnMarkAll.setTABTraverseable(false);
	btnMarkAll.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/printinvoice.gif"));
	// With statusMarkedAll true this unmarks every row, otherwise it marks them all.
	btnMarkAll.addActionListener(e-> setAllColumns(!statusMarkedAll));
	//Print pre-packingNote
	btnPrintPrePackingNote = new JABSButton(true);
	btnPrintPrePackingNote.setText(res.getString("btnPrintPre_Text"));
	btnPrintPrePackingNote.setToolTipText(res.getString("btnPrintPre_Text"));
	btnPrintPrePackingNote.setTABTraverseable(false);
	btnPrintPrePackingNote.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/printinvoice.gif"));
	btnPrintPrePackingNote.addActionListener(e -> printPrePackingNote());
	// Save
	btnAddToDeliveryNote = new JABSButton(true);
	btnAddToDeliveryNote.setText(res.getString("btnAddToDelivery"));
	btnAddToDeliveryNote.setToolTipText(res.getString("btnAddToDelivery"));
	btnAddToDeliveryNote.setTABTraverseable(false);
	btnAddToDeliveryNote.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Add.gif"));
	// Refused with an error dialog when the parent says this workstation may not add or modify
	// weights for the note's delivery date; the table is left unchanged then.
	btnAddToDeliveryNote.addActionListener(e -> {
        try {
            if (((JDeliveryNote) parentPresentation).isWorkstationNotAllowAddModifyWeigths(packingNote.getDeliveryDate())) {
                JOptionPane.showMessageDialog(parentPresentation, res.getString("msgYou_are_not_allowed"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                return;
            }

            // The flagged IDs are collected before the rebuild below, since the rebuild drops
            // exactly those rows.
            ArrayList colSelected = getColumnSelected();
            ((JDeliveryNote) parentPresentation).storeDelVarAdded(colSelected);
            ArrayList intRow;
            intRow = new ArrayList();
            // Keeps only the unmarked rows, i.e. those whose cell 4 is Boolean false. Rows are
            // read in view order through convertViewRowToModelRow.
            for (int i = 0; i < tableModel.getRowCount(); i++) {
                Object row = tableModel.getObjectAt(this.table.convertViewRowToModelRow(i));
                if (((ABSEditableTableModel) tableModel).getValueAtForNotVisibleColumn(this.table.convertViewRowToModelRow(i), 4).equals(false)) {
                    intRow.add(row);
                }
            }
            // The model is refilled with the unflagged rows and re-sorted; selecting the first row
            // then lets the selection listener refresh the toolbar.
            tableModel.removeAllRows();
            tableModel.setDataArray(intRow);
            table.sort();

            if (tableModel.getRowCount() > 0) {
                table.setRowSelectionInterval(0, 0);
            }
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    });

	// List order is toolbar order: Mark all, Print pre-packing note, Add.
	ArrayList listToolBar = new ArrayList();

	listToolBar.add(btnMarkAll);
	listToolBar.add(btnPrintPrePackingNote);
	listToolBar.add(btnAddToDeliveryNote);
	// The print button is built on every database but shown only on BDE.
	btnPrintPrePackingNote.setVisible(isBDE());
	return listToolBar;
    }

    /**
     * Writes status into model column 0 of every row, relabels Mark all to the opposite action,
     * applies the status-code rule to Add and enables print only when there is at least one row.
     * statusMarkedAll is set last so the next Mark all click reverses this call.
     */
    public void setAllColumns(boolean status) {
	int rows = this.getTableModel().getRowCount();
	for (int i = 0; i < rows; i++) {
	    this.getTableModel().setValueAt(status, i, 0);
	}
	if (status) {
	    btnMarkAll.setText(res.getString("btnUnMarkAll_Text"));
	} else {
	    btnMarkAll.setText(res.getString("btnMarkAll_Text"));
	}
	this.btnMarkAll.setABSText();
	btnMarkAll.setToolTipText(btnMarkAll.getText());
	setEnableSaveBtn(status);
	this.btnPrintPrePackingNote.setEnabled(rows > 0);

	this.repaint();
	this.statusMarkedAll = status;
    }

    /**
     * Previews the pre-packing-note report for the current packing note. The customer's language
     * only sets PARAM_FILTER_ON_CUST_LANGUAGECODE: true when it translates descriptions or when
     * the lookup throws, false when it does not; a null customer language stops without printing.
     */
    private void printPrePackingNote() {
	try {
	    if (packingNote == null) {
		return;
	    }

	    boolean filterOnLanguage = true;

	    try {
		Language language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(packingNote.getCustomer().getID());
		if (language == null) {
		    return;
		}
		if (!language.isTranslateDescription()) {
		    // Fallback to the plant language, reloaded by ID; it stays inside this block and only
		    // the filter flag leaves it.
		    language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
                    language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
		    filterOnLanguage = false;
		}

	    } catch (Exception e) {
		ExceptionHandler.handle(e);
	    }
	    ReportEngineNew ren = new ReportEngineNew("Packingnote.rpt");

	    List<ReportParam> parameters = new ArrayList<>();
	    ReportParam rp = null;
	    // The note number reaches the report as a stored parameter: createReportParams below saves
	    // this list and returns the run ID passed as PARAM_REPORT_RUN_ID.
	    rp = new ReportParam(packingNote.getNoteNumber());
	    parameters.add(rp);

	    ren.setParameter("{?REPRINT}", "false");
	    Language language = null;
	   

        // Report language is the user's current language when it translates descriptions,
        // otherwise the plant's; either way it is reloaded by ID before its code is read.
        if (ABSSettings.getCurrentLanguage().isTranslateDescription()) {
	    	language = ABSSettings.getCurrentLanguage();
	    } else {
	    	language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();            
	    }
	    language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
	    ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(language.getCode()));
	    ren.setParameter("{?REPRINT}", String.valueOf("N"));
	    ren.setParameter("{?PARAM_FILTER_ON_CUST_LANGUAGECODE}", String.valueOf(filterOnLanguage));
	    ren.setParameter("{?PARAM_PREPACKINGNOTE}", String.valueOf("Y"));
	    long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
        ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));             
        
	    PrintingEngineManager.getInstance().printPreview(ren);
	} catch (Exception e) {
	    ExceptionHandler.handle(e);
	}
    }

    /**
     * Walks the model rows by position and collects the column 0 value of each row whose cell 4
     * prints as "true", so a Boolean true and the String "true" both count; rows with a null
     * column 0 are skipped, and a null or empty data array gives an empty list.
     */
    private ArrayList getColumnSelected() {
	ArrayList list = new ArrayList();
	List allRows = tableModel.getDataArray();
	if ((allRows != null) && (!allRows.isEmpty())) {
	    Iterator itList = allRows.iterator();
	    int rowNr = 0;
	    while (itList.hasNext()) {
		itList.next();
		if (((ABSEditableTableModel) tableModel).getValueAtForNotVisibleColumn(rowNr, 0) != null) {
		    if ("true".equals(String.valueOf(((ABSEditableTableModel) tableModel).getValueAtForNotVisibleColumn(rowNr, 4)))) { //selected
			list.add(((ABSEditableTableModel) tableModel).getValueAtForNotVisibleColumn(rowNr, 0));
		    }
		}
		rowNr++;
	    }
	}
	return list;
    }

    /**
     * True as soon as one row's cell 4 equals the requested Boolean or is the String "true"; false
     * for an empty table. Each data object is mapped back to its model index through getIndexOf.
     */
    private boolean isOneColumnSelected(boolean selected) {
	List allRows = tableModel.getDataArray();
	Iterator itList = allRows.iterator();
	while (itList.hasNext()) {
	    Object add = ((ABSEditableTableModel) tableModel).getValueAtForNotVisibleColumn(tableModel.getIndexOf(itList.next()), 4);
	    if ((add.equals(selected)) || ("true".equals(add))) { //selected
		return true;
	    }
	}
	return false;
    }

    public ArrayList getAddedPNLines() {
	return this.addedPnl;
    }

    
    /**
     * Sorts ascending on column 1 and gives model column 0 a checkbox editor that turns green with
     * the tick icon when selected and red otherwise; its setSelected also calls setBtnEnable, so
     * toggling a flag updates the toolbar at once.
     */
    protected void configureTable() {
	table.addSortCriteria(1, true, true);// ascending
	table.sort();
	JABSCheckBox editorCheck = new JABSCheckBox() {
	    public void setSelected(boolean val) {
		super.setSelected(val);
		setOpaque(true);
		if (val) {
		    setIcon(selIcon);
		    setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
		} else {
		    setIcon(null);
		    setBackground(ABSStyleProperties.NEW_RED_COLOR);
		}
		setBtnEnable();
	    }
	};
	editorCheck.setHorizontalAlignment(JLabel.CENTER);
	table.setCellEditor(0, new ABSDefaultCellEditor(editorCheck));
	table.setCellRenderer(0, new ColorCellRenderer());

    }

    /**
     * Draws a flag cell as colour and icon only: the text is blanked, and a Boolean true or a
     * case-insensitive "true" String gives green with the tick, any other value red. A null value
     * only clears the icon; every render also calls setBtnEnable, keeping the toolbar in step with
     * changes made outside the editor.
     */
    class ColorCellRenderer extends DefaultTableCellRenderer implements IABSColourCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
	    setOpaque(true);
	    DefaultTableCellRenderer comp = (DefaultTableCellRenderer) super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
	    comp.setHorizontalAlignment(JLabel.CENTER);
	    comp.setOpaque(true);
	    if (value != null) {
		boolean bSel = false;
		if (value instanceof Boolean) {
		    bSel = (Boolean) value;
		} else {
		    bSel = "true".equalsIgnoreCase((String) value);
		}
		comp.setText("");
		if (bSel) {
		    comp.setIcon(selIcon);
		    comp.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
		} else {
		    comp.setIcon(null);
		    comp.setBackground(ABSStyleProperties.NEW_RED_COLOR);
		}
	    } else {
		comp.setIcon(null);
	    }
	    setBtnEnable();
	    return comp;
	}

    }
    
    /**
     * Disables all three toolbar buttons; later calls to setAllColumns, setBtnEnable or
     * setEnableMarkBtn can enable some of them again.
     */
    public void disableToolbarButtons() {
	btnMarkAll.setEnabled(false);
	btnPrintPrePackingNote.setEnabled(false);
	btnAddToDeliveryNote.setEnabled(false);
    }

}
