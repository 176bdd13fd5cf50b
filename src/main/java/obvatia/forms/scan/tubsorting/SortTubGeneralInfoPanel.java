/*
 * Displays the general sort tub fields (workstation, tub number, status and sorting rule) as label
 * and read-only field pairs in a grid. The constructor creates the components and then lays them
 * out. mapObjectToScreen fills them from a SortTubDetailsDTO. The status text comes from an
 * overridable method, so a subclass can change the wording, as the released screen does.
 */
package obvatia.forms.scan.tubsorting;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.tubsorting.SortTubDetailsDTO;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import javax.swing.JLabel;

/**
 * Common view for Sort Tub details.
 */
public class SortTubGeneralInfoPanel extends ABSGridBagPanel {
	/**
	 * Transient, so it is not serialized; initialize sets it from the same SortTub_Res bundle that
	 * the released screen uses.
	 */
	private transient ABSResourceBundle res;
	
	//General info
	private JLabel lblWorkstation;
	private JABSRedisplayField txtWorkstation;
	private JLabel lblTubNumber;
	private JABSRedisplayField txtTubNumber;
	private JLabel lblStatus;
	private JABSRedisplayField txtStatus;
	private JLabel lblSortingRule;
	private JABSRedisplayField txtSortingRule;

	
	public SortTubGeneralInfoPanel(DTODialogInfo dialogInfo){
		super(dialogInfo);
		// initialize must come before jbInit, which adds the fields that initialize creates; in
		// the other order jbInit would see null fields.
		initialize();
		jbInit();
	}

	private void initialize(){
		res = ABSResourceBundle.getBundle("SortTub_Res");
		
		lblWorkstation = new JLabel(res.getString("lblWorkstation"));
		txtWorkstation = new JABSRedisplayField();
		txtWorkstation.setPreferredSize(ABSGridBagPanel.LONG_4_FIELD);
		lblWorkstation.setLabelFor(txtWorkstation);
		
		lblTubNumber = new JLabel(res.getString("lblTubNumber"));
		txtTubNumber = new JABSRedisplayField();
		txtTubNumber.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		lblTubNumber.setLabelFor(txtTubNumber);
		
		lblStatus = new JLabel(res.getString("lblStatus"));
		txtStatus = new JABSRedisplayField();
		txtStatus.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		lblStatus.setLabelFor(txtStatus);
		
		lblSortingRule = new JLabel(res.getString("lblSortingRule"));
		txtSortingRule = new JABSRedisplayField();
		txtSortingRule.setPreferredSize(ABSGridBagPanel.LONG_4_FIELD);
		lblSortingRule.setLabelFor(txtSortingRule);
	}
	
	private void jbInit() {
		// Three rows: the workstation alone, then tub number and status side by side across
		// columns 1 to 4, then the sorting rule. The two wide fields get the same 3, 1 arguments
		// so they line up.
		int row = 1;
		
		addComponent(lblWorkstation, row, 1);
		addComponent(txtWorkstation, row++, 2, 3, 1);
		
		addComponent(lblTubNumber, row, 1);
		addComponent(txtTubNumber, row, 2);
		
		addComponent(lblStatus, row, 3);
		addFilledComponent(txtStatus, row++, 4);
		
        addComponent(lblSortingRule, row, 1);
        addComponent(txtSortingRule, row, 2, 3, 1);
	}
	
	public void mapObjectToScreen(SortTubDetailsDTO sortTubDetailsDTO){
		txtWorkstation.setText(
				sortTubDetailsDTO.getWorkstationCode(), 
				sortTubDetailsDTO.getWorkstationDescription());
		
		// The numeric tub number is turned into text with String.valueOf, so 12 shows as "12".
		txtTubNumber.setText(String.valueOf(sortTubDetailsDTO.getTubNumber()));
		
		// Goes through the overridable method, so any subclass override decides the text shown.
		txtStatus.setText(getSortTubStatusDescription(sortTubDetailsDTO.getStatus()));
		
		txtSortingRule.setText(sortTubDetailsDTO.getSortingRuleDescription());
	}
	
	/**
	 * Base mapping: 0 gives statusNew, 1 gives statusSortingInUse, 2 gives
	 * statusInUseForItemsWithoutSortRule, and any other code gives an empty string.
	 */
	protected String getSortTubStatusDescription(int status){
		String sortStatusDescription;
		switch(status){
	        case 0:
	        	sortStatusDescription = res.getString("statusNew");
	            break;
	        case 1:
	        	sortStatusDescription = res.getString("statusSortingInUse");
	            break;
	        case 2:
	        	sortStatusDescription = res.getString("statusInUseForItemsWithoutSortRule");
	            break;                
	        default:
	        	sortStatusDescription = "";
	        	break;
		}
		return sortStatusDescription;
	}
}
