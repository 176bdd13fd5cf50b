/*
 * Two-column table model for plant PDF export settings: the report name and an editable
 * export-to-PDF check box, with headers from Plant_Res.
 */
package obvatia.models.plant;

import obvatia.bl.plant.PlantPDFExport;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class PlantPDFExportTableModel extends ABSPOTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("Plant_Res");

    public Object getValueAt(int row, int col) {
        final PlantPDFExport plantpdfexport = (PlantPDFExport) getObjectAt(row);
        switch (col) {

            case 0:
                return plantpdfexport.getReportName();
            case 1:
                return plantpdfexport.isExportPDF();

            default:
                return null;
        }
    }

    public void setValueAt(Object value, int row, int col) {
        final PlantPDFExport plantpdfexport = (PlantPDFExport) getObjectAt(row);
        switch (col) {
            case 1:
                // Only column 1 is written. The new flag is kept on the object, its db flag is set
                // to 'U', and nothing is sent to the server here.
                plantpdfexport.setExportPDF((Boolean) value);
                plantpdfexport.setDbFlag('U');
                break;
        }
    }

    public boolean isCellEditable(int row, int col) {
        // Matches setValueAt: only column 1 accepts edits.
        return col == 1;

    }

    public int getColumnCount() {
        return 2;
    }

    public String getColumnName(int col) {
        String columnName;
        switch (col) {
            case 0:
                columnName = res.getString("ReportName");
                break;
            case 1:
                columnName = res.getString("ExportPDF");
                break;
            default:
                // An unknown column gets an empty header, and getColumnClass below likewise falls
                // back to String.
                columnName = "";
        }
        return columnName;
    }

    @Override
    public Class getColumnClass(int col) {
        Class columnClass;
        switch (col) {

            case 0:
                columnClass = String.class;
                break;
            case 1:
                columnClass = Boolean.class;
                break;
            default:
                columnClass = String.class;
        }
        return columnClass;
    }
}
