package obvatia.forms.product;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.AggSupplierProductSize;
import obvatia.bl.product.ProdSizeAggSupplProdSize;

import java.util.ArrayList;

/**
 * Row of the linked sizes grid: a size of a supplier product with the laundry product sizes
 * linked to it. The row takes the ID of the supplier size.
 */
public class DTOLinkedLaundrySizesToSupplierSize extends PersistentObject implements IPOChild {

	private static final long serialVersionUID = 1L;
	private final AggSupplierProductSize suppProductSize;
	private ArrayList<ProdSizeAggSupplProdSize> prodSizes;
	private char dbFlag = ' ';

	public DTOLinkedLaundrySizesToSupplierSize(AggSupplierProductSize suppProductSize, ArrayList<ProdSizeAggSupplProdSize> prodSizes) {
		this.suppProductSize = suppProductSize;
		// A null list becomes an empty one, so a new row can be iterated without a null check.
		this.prodSizes = prodSizes != null ? prodSizes : new ArrayList<>();
		// The row's ID is the supplier size's ID, so the supplier size must not be null.
		setID(suppProductSize.getID());
	}

	public AggSupplierProductSize getSuppProductSize() {
		return suppProductSize;
	}

	public ArrayList<ProdSizeAggSupplProdSize> getProdSizes() {
		return prodSizes;
	}

	public void setProdSizes(ArrayList prodSizes) {
		this.prodSizes = prodSizes;
	}

	@Override
	public char getDbFlag() {
		return dbFlag;
	}

	@Override
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
