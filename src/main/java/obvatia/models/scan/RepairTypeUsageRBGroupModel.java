/*
 * Fills the radio-button group with four repair type usages, each RepairType usage code next to
 * its resource text.
 */
package obvatia.models.scan;

import obvatia.bl.scan.RepairType;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * What a repair type is used for (RepairType.REPAIR_TYPE_USAGE_ values).
 */
public class RepairTypeUsageRBGroupModel extends ABSRBBtnGroupModel {

	public RepairTypeUsageRBGroupModel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("RepairType_Res");
		// The two arrays are built in matching order: the usage at each index belongs to the text
		// at the same index of optionText.
		optionValues = new int[] { RepairType.REPAIR_TYPE_USAGE_BOTH_GARMENTS_AND_RESIDENTIAL, RepairType.REPAIR_TYPE_USAGE_GARMENTS_ONLY,
				RepairType.REPAIR_TYPE_USAGE_RESIDENTIAL_ONLY, RepairType.REPAIR_TYPE_USAGE_CONTAINER_ONLY };
		optionText = new String[] { res.getString("optBothGarmentsAndResidential"), res.getString("optGarmentsOnly"),
				res.getString("optResidentialOnly"), res.getString("optContainerOnly") };
	}
}
