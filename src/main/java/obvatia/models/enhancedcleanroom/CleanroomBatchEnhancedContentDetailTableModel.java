/*
 * Extends the batch content table with three columns at indices 7 to 9: container, packing note
 * number and sterilization lot. Indices 0 to 6 are delegated to the parent for names, values and
 * classes, and every row is drawn in black.
 */
package obvatia.models.enhancedcleanroom;

import obvatia.dto.enhancedcleanroom.DTOEnhancedCleanroomBatchContent;
import obvatia.util.ABSResourceBundle;

import java.awt.Color;

public class CleanroomBatchEnhancedContentDetailTableModel extends CleanroomBatchEnhancedContentTableModel {

  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CleanRoomBatchProcessing_Res");

  @Override
  public String getColumnName(int index) {
    switch(index){
      case 7:
        return res.getString("colContainer");
      case 8:
        return res.getString("colPackingNoteNumber");
      case 9:
        return res.getString("colSterilizationLot");
      default:
        return super.getColumnName(index);
    }
  }

  @Override
  public int getColumnCount() {
    return 10;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    // super.getColumnCount() is the parent's 7, not this class's 10, so this check separates
    // inherited columns from the added ones.
    if(columnIndex < super.getColumnCount()) {
      return super.getValueAt(rowIndex, columnIndex);
    }
    else {
      DTOEnhancedCleanroomBatchContent cleanroomBatchContentDTO = (DTOEnhancedCleanroomBatchContent) getObjectAt(rowIndex);
      if(columnIndex == 7) {
        return cleanroomBatchContentDTO.getCustomerContainer();
      }
      else {
        if(columnIndex == 8) {
          return cleanroomBatchContentDTO.getPackingNoteNumber();
        }
        if (columnIndex == 9) {
          return cleanroomBatchContentDTO.getSterilizationLotNumber();
        }
      }
      // An index of 10 or above ends here with null.
      return null;
    }
  }

  @Override
  public Class<?> getColumnClass(int col) {
    switch(col) {
      case 7:
        return String.class;
      case 8:
        return Long.class;
      case 9:
        return String.class;
        default:
          return super.getColumnClass(col);
    }
  }

  /**
   * Replaces the parent's red marking, so no row is highlighted in this view.
   */
  @Override
  public Color getForegroundColorForRow(int rowIndex) {
    return Color.BLACK;
  }
}
