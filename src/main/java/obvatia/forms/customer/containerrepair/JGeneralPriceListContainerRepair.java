/*
 * Price list form for container repair types: the products tab holds a
 * GeneralContainerRepairPriceTable titled from the resource bundle, and the contracts table is set
 * to null.
 */
package obvatia.forms.customer.containerrepair;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.customer.JGenericPriceList;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;

import java.awt.Dimension;

public class JGeneralPriceListContainerRepair extends JGenericPriceList {

	public JGeneralPriceListContainerRepair(DTODialogInfo dialogInfo) {
		super(dialogInfo, 17);
	}
	
	@Override
	protected JABSTablePanel getTableForPriceType() {
		return productsTable;
	}

	@Override
	protected void initializeContractsTab() {
		contractsTable = null;
	}

	@Override
	protected void initialize() {
		ABSResourceBundle resPriceList = ABSResourceBundle.getBundle("GeneralPriceList_Res");
		super.initialize();
		// Assigned after super.initialize, so this table is the one getTableForPriceType hands
		// back.
		productsTable = new GeneralContainerRepairPriceTable(this);
		productsTable.setTitle(resPriceList.getString("tabContainerRepairTypes"));
		productsTable.setPreferredSize(new Dimension(400, 300));
		
		productsTabTitle = resPriceList.getString("tabContainerRepairTypes");
	}
}
