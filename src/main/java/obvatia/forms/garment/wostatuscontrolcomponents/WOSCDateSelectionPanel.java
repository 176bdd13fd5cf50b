/*
 * Row of controls for filtering work orders by date: a combo box of date kinds and a from/to pair
 * of date fields. Option 1 means no date filter, keeps the fields disabled and adds no condition.
 * Options 2 to 6 each map to one work-order date column in buildSelectionCriteria. By default a
 * change in the combo calls refresh to enable or disable the fields, unless the caller supplies
 * its own listener.
 */
package obvatia.forms.garment.wostatuscontrolcomponents;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JABSPanel;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

public class WOSCDateSelectionPanel extends JABSPanel {
	private JLabel lblDateSelection;
	private JABSOptionsComboBox cmbDateSelection;
	private JLabel lblDateFrom;
	private JABSDateField txtDateFrom;
	private JABSDateField txtDateTo;
	private JLabel lblTo;
	
	public WOSCDateSelectionPanel(DTODialogInfo dialogInfo) {
		this(dialogInfo, null);
	}	

	/**
	 * Components must exist before addComponents places them, so the order of these two calls
	 * matters.
	 */
	public WOSCDateSelectionPanel(DTODialogInfo dialogInfo, ActionListener dateSelectionListener) {
		super(dialogInfo);		
		initializeComponents(dateSelectionListener);
		addComponents();
	}

	protected void initializeComponents(ActionListener dateSelectionListener) {
		ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res");
		
		lblDateSelection = new JLabel(res.getString("lblDateSelection"));
		
		cmbDateSelection = new DateSelectionRBBtnGroup().createComboBox(getDialogInfo());
		cmbDateSelection.setSelectedOption(1);
		// A caller-supplied listener replaces refresh, so that caller must call refresh itself to
		// keep the date fields in step with the combo.
		cmbDateSelection.addActionListener(dateSelectionListener != null ? dateSelectionListener : (e -> refresh()));
		cmbDateSelection.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		
		lblDateFrom = new JLabel(res.getString("lblFrom"));

		txtDateFrom = new JABSDateField();
		// Starts disabled to match option 1, which is selected above.
		txtDateFrom.setEnabled(false);
		
		txtDateTo = new JABSDateField();
		txtDateTo.setEnabled(false);
		
		lblTo = new JLabel();
		lblTo.setText(res.getString("lblTo"));
	}
	
	public void refresh() {
		// option 1 selects no date range, so the date fields are disabled
		txtDateFrom.setEnabled(cmbDateSelection.getSelectedOption() != 1);
		txtDateTo.setEnabled(cmbDateSelection.getSelectedOption() != 1);		
	}

	protected void addComponents() {
		setLayout(new FlowLayout(FlowLayout.LEFT));
		add(lblDateSelection);
		add(cmbDateSelection);
		add(lblDateFrom);
		add(txtDateFrom);
		add(lblTo);
		add(txtDateTo);
	}

	public JLabel getLblDateSelection() {
		return lblDateSelection;
	}

	public JABSOptionsComboBox getCmbDateSelection() {
		return cmbDateSelection;
	}

	public JLabel getLblDateFrom() {
		return lblDateFrom;
	}

	public JABSDateField getTxtDateFrom() {
		return txtDateFrom;
	}

	public JABSDateField getTxtDateTo() {
		return txtDateTo;
	}

	public JLabel getLblTo() {
		return lblTo;
	}

	/**
	 * Options 2 to 6 add "column >= from" and, unless custTable is true, "column <= to". Example:
	 * option 3 gives neededDate >= from AND neededDate <= to. Option 1 and any other value return
	 * criteria with no condition.
	 */
	public SelectionCriteria buildSelectionCriteria(boolean custTable){
	    String woColumnForCondition;
	    
	    //Initialize selection criteria
		SelectionCriteria sc = new SelectionCriteria();
	
		//Select column
		switch (cmbDateSelection.getSelectedOption()) {
			case 2:
				woColumnForCondition = "entryDate";
				break;

			case 3:
				woColumnForCondition = "neededDate";
				break;

			case 4:
				woColumnForCondition = "requestDate";
				break;

			case 5:
				woColumnForCondition = "INTERNALSHIPPINGDATE";
				break;

			case 6:
				woColumnForCondition = "expectedCompleteDate";
				break;
			
			default:
				woColumnForCondition = null;
				break;
		}	
		
		//Add condition: from date as lower bound, to date as upper bound
		if(woColumnForCondition != null){
			sc.addCondition(woColumnForCondition, SelectionCriteria.GREATER_OR_EQUAL, txtDateFrom.getSQLDate(), SelectionCriteria.AND);
			if(!custTable){
				sc.addCondition(woColumnForCondition, SelectionCriteria.LOWER_OR_EQUAL, txtDateTo.getSQLDate(), SelectionCriteria.AND);
			}
		}
		
		//Return built selection criteria
		return sc;
	}
	
	/**
	 * Hiding option 1 also moves the selection to option 2, so a date column is always chosen.
	 * refresh then enables the date fields.
	 */
	public void setOptionAllVisible(boolean visible) {
    	cmbDateSelection.setOptionVisible(1, visible);
    	cmbDateSelection.setSelectedOption(visible ? 1 : 2);
    	refresh();
    }
	
	/**
	 * Releases the combo box and both date fields. Each one is skipped if it is null.
	 */
	public void actionDestroy() {
		if(cmbDateSelection != null) {
			cmbDateSelection.actionDestroy();
		}

		if(txtDateFrom != null) {
			txtDateFrom.actionDestroy();
		}

		if(txtDateTo != null) {
			txtDateTo.actionDestroy();
		}
	}
}
