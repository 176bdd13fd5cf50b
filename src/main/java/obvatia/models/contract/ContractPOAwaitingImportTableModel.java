/*
 * Table model for contract purchase orders waiting to be imported, with one
 * DTOEDI_I_ContractPOHeader per row across twelve columns. Only the selection check box in column
 * 0 is editable, and setValueAt stores it on the DTO. Reading column 0 also sets the state of the
 * owning ContractPOAwaitingImportTable's import button, so the button follows the selection each
 * time that column is read. The error column uses the nested ErrorRBBtnGroup, a radio button group
 * model built from three localized error labels.
 */
package obvatia.models.contract;

import obvatia.dto.contract.DTOEDI_I_ContractPOHeader;
import obvatia.forms.contract.ContractPOAwaitingImportTable;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ContractPOAwaitingImportTableModel extends ABSPOTableModel {
   private transient ABSResourceBundle res;
   /**
    * Kept as JABSTablePanel but cast back to ContractPOAwaitingImportTable in getValueAt; the
    * constructor accepts only that type, so the cast matches.
    */
   private JABSTablePanel parentTable;
   
   public ContractPOAwaitingImportTableModel(ContractPOAwaitingImportTable contractPOAwaitingImportTable) {
      res = ABSResourceBundle.getBundle("ContractPOAwaitingImport_Res");
      parentTable = contractPOAwaitingImportTable;
   }

   public int getColumnCount() { return 12; }

   public String getColumnName(int col) {
      String string;
      switch (col) {
         case 0 : string = res.getString("colSelect"); break;
         case 1 : string = res.getString("colUSPSOrderNumber"); break;
         case 2 : string = res.getString("colFedStrip"); break;
         case 3 : string = res.getString("colImportCustomer"); break;
         case 4 : string = res.getString("colAbssoluteCustomerNumber"); break;
         case 5 : string = res.getString("colAbssoluteCustomerName"); break;
         case 6 : string = res.getString("colBUCode"); break;
         case 7 : string = res.getString("colBUName"); break;
         case 8 : string = res.getString("colProducts"); break;
         case 9 : string = res.getString("colValue"); break;
         case 10 : string = res.getString("colStartDate"); break;
         case 11 : string = res.getString("colError"); break;
         default : string = "";
      }
      return string;
   }

   /**
    * Column 0 is a Boolean check box, 8 is the Integer product count, 9 is the Double value and 11
    * is the error radio group; all other columns are String.
    */
   public Class getColumnClass(int col) {
      Class c;
      switch (col) {
         case 0 : c = Boolean.class; break;
         case 8 : c = Integer.class; break;
         case 9 : c = Double.class; break;
         case 11 : c = ErrorRBBtnGroup.class; break;
         default : c = String.class;
      }
      return c;
   }

   public Object getValueAt(int rowIndex, int columnIndex) {
      DTOEDI_I_ContractPOHeader cpo = (DTOEDI_I_ContractPOHeader)getObjectAt(rowIndex);
      Object o;
      switch (columnIndex) {
         case 0 : 
            // When the row being read is selected, the button is enabled at once without scanning
            // the other rows.
            if (cpo.isSelected()) {
               ((ContractPOAwaitingImportTable) parentTable).enableImportBtn(true);
            } else {
               // For an unselected row, every row is scanned for a selection. With rows [false,
               // true, false], reading row 0 finds row 1 selected and keeps the button enabled.
               // With all rows false, the button is disabled. Each such read costs a pass over all
               // rows.
               boolean atLeastOneISSelected = getDataArray().stream()
                     .anyMatch(t -> ((DTOEDI_I_ContractPOHeader) t).isSelected());
               ((ContractPOAwaitingImportTable) parentTable).enableImportBtn(atLeastOneISSelected);
            }
            o = cpo.isSelected();
            break;
         case 1 : o = cpo.getUspsOrderNumber(); break;
         case 2 : o = cpo.getFedstripNumber(); break;
         case 3 : o = cpo.getImportCustomerName(); break;
         case 4 : o = cpo.getAbssoluteCustomerNumber(); break;
         case 5 : o = cpo.getAbssoluteCustomerName(); break;
         case 6 : o = cpo.getBusinessUnitCode(); break;
         case 7 : o = cpo.getBusinessUnitName(); break;
         case 8 : o = cpo.getProductsCount(); break;
         case 9 : o = cpo.getValue(); break;
         case 10 : o = cpo.getStartDate(); break;
         case 11 : o = cpo.getError(); break;
         default : o = null;
      }
      return o;
   }

   public boolean isCellEditable(int row, int col) {
      return col == 0;
   }

   public void setValueAt(Object value, int rowIndex, int columnIndex) {
      // Only Boolean values for column 0 are stored; anything else is ignored.
      if (columnIndex == 0 && value instanceof Boolean) {
         DTOEDI_I_ContractPOHeader cpo = (DTOEDI_I_ContractPOHeader)getObjectAt(rowIndex);
         cpo.setSelected((Boolean)value);
      }
   }

   /**
    * Class used for the error column. Its constructor loads the same bundle itself and sets up the
    * group with three error labels in a fixed order: missing FedStrip, PO number already in use,
    * and error on a PO line.
    */
   public static class ErrorRBBtnGroup extends ABSRBBtnGroupModel {
      public ErrorRBBtnGroup() {
         ABSResourceBundle res = ABSResourceBundle.getBundle("ContractPOAwaitingImport_Res");
         configureABSRBBtnGroup(false, new String[] {res.getString("errorMissingFedStrip"), 
               res.getString("errorPONumberAlreadyInUse"), 
               res.getString("errorOnPOLine")});
      }
   }
}
