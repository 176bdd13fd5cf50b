package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.StockRoomLocation;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Button that chooses the stock room location (row and location) where a quantity of a product
 * size and grade is put away. The locations that can take it are read from the server; the
 * first of them is the default one.
 */
public class RowLocationButton extends JABSButton {

	private static final long serialVersionUID = 1L;
	private final transient DTODialogInfo dialogInfo;
	private transient StockRoom stockRoom;
	private transient Product product;
	private transient SizeDefinition size;
	private transient QualityGrade grade;
	private boolean customerOwned;
	private int quantity;
	private final transient List<StockRoomLocation> defaultLocations = new ArrayList<>();
	private transient StockRoomLocation selectedLocation;

	public RowLocationButton(DTODialogInfo dialogInfo) {
		super(ABSResourceBundle.getBundle("CheckinMonitor_Res").getString("btnRowLocation"));
		this.dialogInfo = dialogInfo;
		addActionListener(e -> chooseLocation());
	}

	/** What is to be put away; the customer is not used to choose a location. */
	public void setFields(StockRoom stockRoom, Product product, SizeDefinition size, Object customer, boolean customerOwned,
			QualityGrade grade, int quantity) {
		this.stockRoom = stockRoom;
		this.product = product;
		this.size = size;
		this.customerOwned = customerOwned;
		this.grade = grade;
		this.quantity = quantity;
	}

	/** Reads the locations that can take the quantity and selects the given one, or else the first. */
	public void selectLocation(StockRoomLocation location) {
		// Cleared first, so a missing stock room or a failed read leaves no locations from an
		// earlier product.
		defaultLocations.clear();
		if (stockRoom == null) {
			// Without a stock room the previous selectedLocation is kept.
			return;
		}
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("stockroom_id", SelectionCriteria.EQUAL, stockRoom.getID(), SelectionCriteria.AND);
		// A missing product, size or grade is sent as -1 rather than leaving its condition out.
		sc.addCondition("product_id", SelectionCriteria.EQUAL, product != null ? product.getID() : -1L, SelectionCriteria.AND);
		sc.addCondition("size_id", SelectionCriteria.EQUAL, size != null ? size.getID() : -1L, SelectionCriteria.AND);
		sc.addCondition("quality_id", SelectionCriteria.EQUAL, grade != null ? grade.getID() : -1L, SelectionCriteria.AND);
		sc.addCondition("customerOwned", SelectionCriteria.EQUAL, customerOwned ? "Y" : "N", SelectionCriteria.AND);
		sc.addCondition("quantity", SelectionCriteria.EQUAL, quantity, SelectionCriteria.AND);
		try {
			defaultLocations.addAll(ProxyAppServer.getInstance().getStockRoomMgr(dialogInfo).getAvailableLocations(sc, false));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// A given location wins even if it is not among the loaded ones. Otherwise the first is
		// taken, or null when none came back.
		selectedLocation = location != null ? location : defaultLocations.isEmpty() ? null : defaultLocations.get(0);
	}

	public ArrayList<StockRoomLocation> getDefaultLocations() {
		// Callers get a copy, so they cannot change the button's list.
		return new ArrayList<>(defaultLocations);
	}

	public StockRoomLocation getSelectedLocation() {
		return selectedLocation;
	}

	private void chooseLocation() {
		// The first click without loaded locations reads them, which also resets the selection to
		// the first one.
		if (defaultLocations.isEmpty()) {
			selectLocation(null);
		}
		Object[] choices = defaultLocations.stream().map(l -> l.getRowCode() + " / " + l.getLocationCode()).toArray();
		// With nothing to choose, no dialog is shown.
		if (choices.length == 0) {
			return;
		}
		Object chosen = JOptionPane.showInputDialog(this, getText(), getText(), JOptionPane.QUESTION_MESSAGE, null, choices, choices[0]);
		// Choices are built in the order of defaultLocations, so the index maps back to the
		// location. Cancel returns null, matches nothing and keeps the selection.
		for (int i = 0; i < choices.length; i++) {
			if (choices[i].equals(chosen)) {
				selectedLocation = defaultLocations.get(i);
				// With null as the old value, the property change event fires even if the same
				// location is chosen again.
				firePropertyChange("selectedLocation", null, selectedLocation);
			}
		}
	}
}
