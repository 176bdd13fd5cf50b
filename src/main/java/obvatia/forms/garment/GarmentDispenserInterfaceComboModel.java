package obvatia.forms.garment;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * Interface through which a garment dispenser exchanges its data: 0 none, 1 file, 2 web service.
 */
public class GarmentDispenserInterfaceComboModel extends ABSRBBtnGroupModel {

	public GarmentDispenserInterfaceComboModel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("GarmentDispenser_Res");
		// Label order gives the values in the class comment, so None, File and Web service must
		// stay in this order.
		configureABSRBBtnGroup(false,
				res.getString("interfaceNone"),
				res.getString("interfaceFile"),
				res.getString("interfaceWebService"));
	}
}
