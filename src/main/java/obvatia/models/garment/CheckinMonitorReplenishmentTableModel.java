/*
 * Drives the put-away table of replenishment work orders for a check-in: each row can be marked
 * and given a quantity to put away and a quality grade, and it shows a stock-room area, row and
 * location. Marking a row sets its quantity to the outstanding replenishment, and a typed quantity
 * is bounded by the panel's check-in quantity and by that outstanding amount. Area, row and
 * location are filled lazily: when getValueAt finds one missing, refreshRowLocationInfo asks the
 * parent dialog's row-location button for default locations and copies the first one onto the row.
 * getLinesForProcessing returns the marked rows whose quantity is positive.
 */
package obvatia.models.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.StockRoomLocation;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.dto.DTOCode;
import obvatia.dto.garment.DTOCheckinMonitor;
import obvatia.dto.garment.DTOCheckinMonitorReplenishment;
import obvatia.forms.garment.CheckinMonitorReplenishmentTable;
import obvatia.forms.garment.CheckinMonitorTable;
import obvatia.forms.garment.JCheckinMonitorPutAway;
import obvatia.forms.garment.QualityGradeComboBox;
import obvatia.forms.garment.RowLocationButton;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

public class CheckinMonitorReplenishmentTableModel extends ABSPOTableModel {
	/**
	 * Being transient, this field is null after deserialization, which is why getColumnName
	 * reloads the bundle when it finds null.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CheckinMonitor_Res");
	/**
	 * Provides the check-in quantity bound and the path to the parent put-away form used by
	 * refreshRowLocationInfo.
	 */
	CheckinMonitorReplenishmentTable tablePanel;

	public CheckinMonitorReplenishmentTableModel(CheckinMonitorReplenishmentTable tablePanel) {
		super();
		this.tablePanel = tablePanel;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		DTOCheckinMonitorReplenishment dto = (DTOCheckinMonitorReplenishment)getObjectAt(rowIndex);
		
		switch (columnIndex)
		{
			case 0: return dto.isSelected();
			case 1: return dto.getWorkOrderNumber();
			case 2: return dto.getOrderDate();
			case 3: return dto.getReplenishmentQty();
			case 4: return dto.getCancelledQty();
			case 5: return dto.getPutAwayQty();
			// -999 marks an unset quantity and shows as blank.
			case 6: int qty = dto.getToPutAwayQty();
					return qty == -999?"":dto.getToPutAwayQty();
					
			// The grade is shown only for marked rows, as the code passed through RightPad to
			// width 6, then " | ", then the description, or "" when there is no description.
			case 7: String grade = "";
					if (dto.getPutAwayGrade() != null && dto.isSelected()) {
						String desc = dto.getPutAwayGrade().getDescription() != null ? dto.getPutAwayGrade().getDescription() : "";
						grade = dto.getPutAwayGrade() != null? ABSStringUtils.RightPad(dto.getPutAwayGrade().getCode(), 6, ' ') + " | " + desc : "";
					}
					return grade;
					
			// Each of columns 8 to 10 triggers a refresh when its own value is null. A refresh
			// that finds a default location sets all three, so later reads skip it; if none is
			// found, the values stay null and every read of these cells runs the refresh again.
			case 8: 
					if (dto.getArea() == null) {
						refreshRowLocationInfo(dto);
					}				
					return dto.getArea();
					
			case 9: 
					if (dto.getRow() == null) {
						refreshRowLocationInfo(dto);
					}
					return dto.getRow();
					
			case 10: 
				if (dto.getLocation() == null) { 
					refreshRowLocationInfo(dto);
				}
				return dto.getLocation();
		}

		return null;
	}

	public String getColumnName(int column) {
		String columnName = "";
		if (res == null) {
			res = ABSResourceBundle.getBundle("CheckinMonitor_Res");
		}

		switch (column) {
			case 0: columnName = res.getString("colMark"); break;
			case 1: columnName = res.getString("colWorkOrderNumber"); break;
			case 2: columnName = res.getString("colOrderdate"); break;
			case 3: columnName = res.getString("colReplenishmentQty"); break;
			case 4: columnName = res.getString("colCancelledQty"); break;
			case 5: columnName = res.getString("colFilledQty1"); break;
			case 6: columnName = res.getString("colPutAwayQty1"); break;
			case 7: columnName = res.getString("colPutAwayGrade"); break;
			case 8: columnName = res.getString("colArea"); break;
			case 9: columnName = res.getString("colRow"); break;
			case 10: columnName = res.getString("colLocation"); break;
		}

		return columnName;
	}

	public Class getColumnClass(int columnIndex) {
		Class columnClass = null;
		switch (columnIndex) {
			case 0: columnClass = Boolean.class; break;
			case 1: columnClass = Long.class; break;
			case 2: columnClass = Date.class; break;
			case 3: columnClass = Integer.class; break;
			case 4: columnClass = Integer.class; break;
			case 5: columnClass = Integer.class; break;
			case 6: columnClass = Integer.class; break;
			// setValueAt expects a QualityGrade object for this column, while getValueAt returns
			// the formatted String.
			case 7: columnClass = QualityGrade.class; break;
			case 8: columnClass = String.class; break;
			case 9: columnClass = String.class; break;
			case 10: columnClass = String.class; break;
			default: columnClass = String.class;
		}
		return columnClass;
	}

	public String getColumnProperty(int columnIndex) {
		return null;
	}

	public int getColumnCount() {
		return 11;
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		DTOCheckinMonitorReplenishment dto = (DTOCheckinMonitorReplenishment)getObjectAt(rowIndex);
		// The checkbox and the grade are always editable, but the quantity can be edited only on a
		// marked row.
		return (columnIndex == 6 && dto.isSelected()) || columnIndex == 0 || columnIndex == 7;
	}

	/**
	 * Set values to cell
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		DTOCheckinMonitorReplenishment dto = (DTOCheckinMonitorReplenishment)getObjectAt(rowIndex);
		if (aValue == null) {
			return;
		}

		if (columnIndex == 6) {
			// Outstanding amount: for example, 30 replenished and 10 already put away gives 20.
			// With a check-in quantity of 15, entering 18 fails the first check; with 25 checked
			// in, 22 fails the second and 20 is stored.
			int needed = dto.getReplenishmentQty() - dto.getPutAwayQty();
			if ((Integer)aValue > tablePanel.getQtyCheckin()) {
				JOptionPane.showMessageDialog(tablePanel, res.getString("msgCannotPutAway1"), res.getString("Error"),
						JOptionPane.ERROR_MESSAGE);
			} else if ((Integer)aValue > needed) {
				JOptionPane.showMessageDialog(tablePanel, res.getString("msgCannotPutAway2"), res.getString("Error"),
						JOptionPane.ERROR_MESSAGE);
			} else {
				dto.setToPutAwayQty((Integer)aValue);
				fireTableDataChanged();
			}
		}

		if (columnIndex == 0) {
			dto.setSelected((Boolean)aValue);
			// Selecting a row defaults the quantity to put away to the outstanding amount of
			// replenishment minus already put away. That default is not checked against the
			// checked-in quantity above.
			if (dto.isSelected()) {
				int qty = dto.getReplenishmentQty() - dto.getPutAwayQty();
				dto.setToPutAwayQty(qty);
			}
			fireTableDataChanged();
		}

		if (columnIndex == 7) {
			// The chosen QualityGrade is turned into a DTOCode that carries its description in the
			// current language, or null when there is none; no table event is fired, so the
			// display updates on the next repaint.
			QualityGrade qg = (QualityGrade)aValue;
			
			DTOCode qualityGrade = new DTOCode(qg.getID(), qg.getCode(),qg.getDescription(ABSSettings.getCurrentLanguage())!= null?qg.getDescription(ABSSettings.getCurrentLanguage()).getDescription():null);
			dto.setPutAwayGrade(qualityGrade);
		}
	}

	/**
	 * Builds the combo box offered as the grade editor by passing dialogInfo and two fixed flags
	 * to QualityGradeComboBox.createComboBox.
	 */
	public static QualityGradeComboBox createQualityGradeComboBox(DTODialogInfo dialogInfo) {
		return QualityGradeComboBox.createComboBox(dialogInfo, false, true);
	}

	/**
	 * Returns list of dto's which are marked for processing
	 * 
	 * @return
	 */
	public List<DTOCheckinMonitorReplenishment> getLinesForProcessing() {
		List dataArray = getDataArray();
		if (dataArray == null || dataArray.isEmpty()) {
			return Collections.emptyList();
		}

		List<DTOCheckinMonitorReplenishment> rv = new ArrayList<DTOCheckinMonitorReplenishment>();
		Iterator it = dataArray.iterator();
		while (it.hasNext()) {
			DTOCheckinMonitorReplenishment dto = (DTOCheckinMonitorReplenishment)it.next();
			// Only marked rows with a real positive quantity qualify; both -999 and 0 are
			// excluded.
			if (dto.isSelected() && dto.getToPutAwayQty() > 0) {
				rv.add(dto);
			}
		}

		return rv;
	}

	protected void refreshRowLocationInfo(DTOCheckinMonitorReplenishment line) {
		if (line == null)
			return;

		// Assumes the panel's parent presentation object is a JCheckinMonitorPutAway whose parent
		// form is a CheckinMonitorTable.CheckinMonitorDialog; any other arrangement throws a
		// ClassCastException.
		JCheckinMonitorPutAway j = (JCheckinMonitorPutAway)tablePanel.getParentPresentationObjectGeneric();
		DTOCheckinMonitor dto = j.getObject();

		RowLocationButton btnRowLocation = ((CheckinMonitorTable.CheckinMonitorDialog)j.getParentDataEntryForm()).getBtnRowLocation();

		// Sets params to button before showing 'Select location' screen
		btnRowLocation.setFields(((CheckinMonitorTable.CheckinMonitorDialog)j.getParentDataEntryForm()).getStockroom(), 
								new Product(dto.getProduct().getID()), new SizeDefinition(dto.getSize().getID()), null,
								line.isCustomerOwned(), new QualityGrade(dto.getGrade().getID()),line.getPutAwayQty());
        // The default locations are read only after selectLocation has run with the fields set
        // just above, so these steps must stay in this order.
        btnRowLocation.selectLocation(null);            
        
        ArrayList<StockRoomLocation> stockRoomLocations = btnRowLocation.getDefaultLocations();
        if (!stockRoomLocations.isEmpty())
        {
            // Only the first default location is used; its area, row, location and ID are copied
            // together so the three columns stay consistent.
            StockRoomLocation stl = stockRoomLocations.get(0);
            line.setArea(stl.getAreaCode());
            line.setRow(stl.getRowCode());
            line.setLocation(stl.getLocationCode());
            line.setSelectedStockroomLocationID(stl.getID());
        }
        
        // The shared button's enabled state is set from the mark of whichever line was refreshed
        // last.
        btnRowLocation.setEnabled(line.isSelected());
	}
}
