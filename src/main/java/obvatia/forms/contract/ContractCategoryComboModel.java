/*
 * Builds the option values and texts of the contract category choice from two flags. Primary (3)
 * always comes first; secondary (1) and route service (4) are added when their flags are set.
 */
package obvatia.forms.contract;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Categories of a contract: 3 primary and, when asked, 1 secondary; 4 route service contracts
 * exist only while settlement is active.
 */
public class ContractCategoryComboModel extends ABSRBBtnGroupModel {

	public static final int SECONDARY = 1;
	public static final int PRIMARY = 3;
	public static final int ROUTE_SERVICE = 4;

	public ContractCategoryComboModel(boolean withSecondary, boolean settlementActive) {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Contract_Res");
		List<Integer> values = new ArrayList<>();
		List<String> texts = new ArrayList<>();
		values.add(PRIMARY);
		texts.add(res.getString("lblContractCategoryPrimary"));
		if (withSecondary) {
			values.add(SECONDARY);
			texts.add(res.getString("lblContractCategorySecondary"));
		}
		if (settlementActive) {
			values.add(ROUTE_SERVICE);
			texts.add(res.getString("lblContractCategoryRouteService"));
		}
		// Values and texts are filled in the same order, so optionValues[i] matches optionText[i].
		// For example, withSecondary false and settlementActive true gives the values {3, 4}.
		optionValues = values.stream().mapToInt(Integer::intValue).toArray();
		optionText = texts.toArray(new String[0]);
	}
}
