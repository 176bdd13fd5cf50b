/*
 * Shows the contents of an enhanced clean room batch in seven columns: product, finishing method,
 * size (each as code and description) and delivered quantity, with one content DTO per row.
 * Besides cell values, it colours rows through getForegroundColorForRow, turning a row red when
 * its quantity is positive and isPlpcActive is false. Labels come from a processing bundle loaded
 * at construction.
 */
package obvatia.models.enhancedcleanroom;

import obvatia.dto.enhancedcleanroom.DTOEnhancedCleanroomBatchContent;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSColoredRowTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.Color;

public class CleanroomBatchEnhancedContentTableModel  extends ABSPOTableModel implements IABSTableModel, IABSColoredRowTableModel{

  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CleanRoomBatchProcessing_Res");

  public CleanroomBatchEnhancedContentTableModel() {
    super();
  }

   @Override
    public int getColumnCount() {
      // The detail subclass compares against this value to tell inherited columns from its own.
      return 7;
    }
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
    DTOEnhancedCleanroomBatchContent cleanroomBatchContentDTO = (DTOEnhancedCleanroomBatchContent) getObjectAt(rowIndex);
      switch (columnIndex) {
        case 0:
          return cleanroomBatchContentDTO.getProductCode();
        case 1:
          return cleanroomBatchContentDTO.getProductDescription();
        case 2:
          return cleanroomBatchContentDTO.getFinishingMethodCode();
        case 3:
          return cleanroomBatchContentDTO.getFinishingMethodDescription();
        case 4:
          return cleanroomBatchContentDTO.getSizeCode();
        case 5:
          return cleanroomBatchContentDTO.getSizeDescription();
        case 6:
          return cleanroomBatchContentDTO.getQuantity();
      }
      // Indices outside 0 to 6 give null.
      return null;
    }

    @Override
    public String getColumnName(int col) {
      switch (col) {
        case 0:
          return res.getString("colProductCode");
        case 1:
          return res.getString("colProductDescription");
        case 2:
          return res.getString("colFinMethod");
        case 3:
          return res.getString("colFinMethodDescription");
        case 4:
          return res.getString("colSize");
        case 5:
          return res.getString("colSizeDescription");
        case 6:
          return res.getString("colDeliveredQty");
      }
      return null;
    }

    @Override
    public Class<?> getColumnClass(int col) {
      // Only the quantity column is numeric; codes and descriptions are all text.
      if (col == 6) {
        return Integer.class;
      }
      return String.class;
    }

    @Override
    public Color getForegroundColorForRow(int rowIndex) {
      DTOEnhancedCleanroomBatchContent cleanroomBatchContentDTO = (DTOEnhancedCleanroomBatchContent) getObjectAt(rowIndex);
      // A missing row object yields null instead of a colour.
      if (cleanroomBatchContentDTO == null) {
        return null;
      }
      Color color = Color.BLACK;
      // For example, quantity 5 with isPlpcActive false gives red, while quantity 0, or any active
      // row, stays black.
      if (!cleanroomBatchContentDTO.isPlpcActive()  && cleanroomBatchContentDTO.getQuantity() > 0) {
        color = Color.RED;
      }
      return color;
    }
}
