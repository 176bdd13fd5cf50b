package obvatia.ts.cleanroom;

import obvatia.bl.scan.CleanRoomBoxLocation;
import obvatia.ts.ButtonTS;

import javax.swing.SwingConstants;

/**
 * Button of a cleanroom box: its location number, the product sorted into it and how many of that
 * product it still holds; the text shows all three.
 */
public class BoxButtonCR extends ButtonTS {

	private static final long serialVersionUID = 1L;

	private final transient CleanRoomBoxLocation crbl;
	private final int boxLocation;
	private final String productDescription;
	/**
	 * The count can change. setProductCount also rebuilds the button text.
	 */
	private int productCount;

	public BoxButtonCR(CleanRoomBoxLocation crbl, int boxLocation, String productDescription, int productCount) {
		this.crbl = crbl;
		this.boxLocation = boxLocation;
		this.productDescription = productDescription;
		setHorizontalAlignment(SwingConstants.CENTER);
		setProductCount(productCount);
	}

	public CleanRoomBoxLocation getCRBL() {
		return crbl;
	}

	public int getBoxLocation() {
		return boxLocation;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public int getProductCount() {
		return productCount;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
		// The three values sit on three centred lines: the location number in bold, then the
		// description (empty when null), then the count. For example: 12, Towel, 3.
		setText("<html><center><b>" + boxLocation + "</b><br>" + (productDescription == null ? "" : productDescription) + "<br>" + productCount
				+ "</center></html>");
	}
}
