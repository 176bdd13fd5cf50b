/*
 * Reuses the service-exception reasons table model and hides its column 5.
 */
package obvatia.models.garment;

public class ProductionRejectionReasonsTableModel extends ServiceExceptionReasonsTableModel {

	@Override
	public boolean isColumnSuposeToShow(int index) {
		switch (index) {
		case 5:
			return false;
		default:
			return true;
		}	
	}
}
