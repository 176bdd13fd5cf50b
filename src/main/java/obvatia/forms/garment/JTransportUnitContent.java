/*
 * Shows one transport unit of a shipment list: the list number, the unit number and a table of the
 * shipment list lines in that unit. The current object is a ShipmentListLine, and
 * mapObjectToScreen takes the shipment list ID and the transport unit number from it and passes
 * them to the lines table.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ShipmentListLine;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;

/**
 * Read-only view of a transport unit of a shipment list: the unit of the line shown and every
 * line in it.
 */
public class JTransportUnitContent extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private JABSRedisplayField txtShipmentList;
	private JABSRedisplayField txtTransportUnit;
	private ShipmentListLineWOTable linesTable;

	public JTransportUnitContent(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new ShipmentListLine());
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");
		txtShipmentList = new JABSRedisplayField();
		txtTransportUnit = new JABSRedisplayField();
		linesTable = new ShipmentListLineWOTable(this);
		linesTable.setAccessLevel(1);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblShipmentListNumber")), 1, 1);
		panel.addComponent(txtShipmentList, 1, 2);
		panel.addComponent(new JLabel(res.getString("lblTransportUnitNumber")), 2, 1);
		panel.addComponent(txtTransportUnit, 2, 2);
		panel.addFilledComponent(linesTable, 3, 1, 2, 1, GridBagConstraints.BOTH);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		ShipmentListLine line = (ShipmentListLine) po;
		// A line without a shipment list gives nothing to look up, so the table is cleared and the
		// two header fields are left as they were.
		if (line.getShipmentList() == null) {
			linesTable.clearTable();
			return;
		}
		txtShipmentList.setText(String.valueOf(line.getShipmentList().getShipmentListNumber()));
		txtTransportUnit.setText(String.valueOf(line.getTransportUnitNumber()));
		// Rows are selected by shipment list ID and unit number together. For example, list 1200
		// with unit 3 shows only the lines of that unit.
		linesTable.populate(line.getShipmentList().getID(), line.getTransportUnitNumber());
	}
}
