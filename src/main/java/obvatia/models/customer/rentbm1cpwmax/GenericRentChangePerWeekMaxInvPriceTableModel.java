/*
 * Adds four rent columns, indices 10 to 13, to the parent generic price table: changes per week,
 * max inventory, coefficient and calculated price. Columns 0 to 9 are delegated to the parent. The
 * coefficient shown comes from the row, or from the customer's contract coefficient when the row's
 * value is 0.0 and the row is a CustomerRentPrice. The calculated price is that coefficient
 * multiplied by the row price. Edits to columns 10 to 12 are written to the row and then also
 * passed to the parent's setValueAt.
 */
package obvatia.models.customer.rentbm1cpwmax;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.systemsettingvalues.PriceControlAccess;
import obvatia.bl.price.CustomerRentPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.price.GenericRentPrice;
import obvatia.models.customer.GenericPriceTableModel;
import obvatia.util.ABSStringUtils;

public class GenericRentChangePerWeekMaxInvPriceTableModel  extends GenericPriceTableModel {

  public GenericRentChangePerWeekMaxInvPriceTableModel(DTODialogInfo dialogInfo) {
    super(dialogInfo, 2);
  }


  @Override
  public int getColumnCount() {
    // 14 is the parent's columns 0 to 9 plus the four added here, so the added indices must stay
    // contiguous from 10.
    return 14;
  }

  @Override
  public String getColumnName(int col) {
    String name;
    switch (col) {
      case 10:
        name = res.getString("Changes_per_wk");
        break;
      case 11:
        name = res.getString("colMaxInv");
        break;
      case 12:
        name = res.getString("colCoefficient");
        break;
      case 13:
        name = res.getString("colCalculatedPrice");
        break;

      default:
        name = super.getColumnName(col);
        break;
    }
    return name;
  }

  @Override
  public Class<?> getColumnClass(int col) {
    Class<?> columnClass;
    switch (col) {
      case 10:
      case 11:
        columnClass = Integer.class;
        break;
      case 12:
      case 13:
        columnClass = Double.class;
        break;
      default:
        columnClass = super.getColumnClass(col);
        break;
    }
    return columnClass;
  }


  @Override
  public Object getValueAt(int row, int col) {
    GenericRentPrice genericRentPrice = (GenericRentPrice) getObjectAt(row);
    // Fallback example: a CustomerRentPrice row with coefficient 0.0, contract coefficient 1.2 and
    // price 10 shows 1.2 in column 12. Column 13 is built from 1.2 × 10 = 12 through
    // ABSStringUtils.getDouble with '.' and 3.
    Double coeff = genericRentPrice.getCoefficient();
    if ((coeff == 0.0) && (genericRentPrice instanceof CustomerRentPrice crp)) {
      coeff = crp.getProductListPerCustomer().getCustomer().getContractCoefficient();
    }
    Object value;
    switch (col) {
      case 10:
        value = genericRentPrice.getChangesPerWeek();
        break;
      case 11:
        value = genericRentPrice.getMaxInventory();
        break;
      case 12:
        value = coeff;
        break;
      case 13:
        value = ABSStringUtils.getDouble(coeff * genericRentPrice.getPrice(), '.', 3);
        break;
      default:
        value = super.getValueAt(row, col);
        break;
    }
    return value;
  }

  @Override
  public void setValueAt(Object value, int row, int col) {
    GenericRentPrice genericprice = (GenericRentPrice) getObjectAt(row);

    if (col == 10) {
      // A null in column 10 or 11 is stored as 0. A null coefficient in column 12 is ignored, so
      // the row keeps its previous coefficient.
      genericprice.setChangesPerWeek(value != null ? (Integer) value : 0);
    }
    if (col == 11) {
      genericprice.setMaxInventory(value != null ? (Integer) value : 0);
    }

    if (col == 12 && value != null) {
      genericprice.setCoefficient((Double) value);
    }
    // The edited flag is set for every column, and the parent still receives the value afterwards.
    isAnythingEdited = true;
    super.setValueAt(value, row, col);
  }

  @Override
  public boolean isCellEditable(int row, int col) {
    // column 0 needs an editable price; columns 1, 10, 11 and 12 follow the future-price access rule
    GenericPrice gp = ((GenericPrice) getObjectAt(row));
    if (col == 0) {
      return gp.isEditable() && !PriceControlAccess.isNotEnabledBySSPriceControlAccess(ssPRICECONTROLACCESS, hasUNFCUSTOM);
    }
    // Every other column, including calculated price 13 and the parent columns 2 to 9, is
    // read-only in this model.
    return (col == 1 || col == 10 || col == 11 || col == 12) && (PriceControlAccess.isPriceTypeUnderPriceControlAccessFuturePrice(gp, ssPRICECONTROLACCESS, hasUNFCUSTOM));
  }

}
