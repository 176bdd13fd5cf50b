/*
 * A form for one AutomaticFlag record: jbInit lays out an event field, a flag combo box and three
 * check boxes in a grid; mapObjectToScreen fills them from the record and mapScreenToObject writes
 * the flag and the check boxes back. The event is only copied to the screen, since
 * mapScreenToObject never writes it back.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Flag;
import obvatia.bl.scan.AutomaticFlag;
import obvatia.forms.garment.FlagComboBox;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;

/**
 * An automatic flag: the event that puts it on an item, the flag it puts, and whether that flag can
 * be selected, deleted and transferred.
 */
public class JAutomaticFlag extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private JABSRedisplayField txtEvent;
	FlagComboBox cmbFlag;
	private JABSCheckBox cbSelectable;
	private JABSCheckBox cbDeletable;
	private JABSCheckBox cbTransferable;

	public JAutomaticFlag(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("AutomaticFlags_Res");
		txtEvent = new JABSRedisplayField();
		cmbFlag = FlagComboBox.createComboBox(getDialogInfo());
		cbSelectable = new JABSCheckBox(res.getString("colSelectable"));
		cbDeletable = new JABSCheckBox(res.getString("colDeletable"));
		cbTransferable = new JABSCheckBox(res.getString("colTransferable"));
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("colEvent")), 1, 1);
		// The event field and the flag combo box span three columns and stretch horizontally; the
		// check boxes follow one per row under them in column 2.
		panel.addFilledComponent(txtEvent, 1, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		panel.addComponent(new JLabel(res.getString("colFlag")), 2, 1);
		panel.addFilledComponent(cmbFlag, 2, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		panel.addComponent(cbSelectable, 3, 2);
		panel.addComponent(cbDeletable, 4, 2);
		panel.addComponent(cbTransferable, 5, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		AutomaticFlag af = (AutomaticFlag) po;
		txtEvent.setText(af.getEvent());
		// A record without a flag passes -1 instead of dereferencing a null flag.
		cmbFlag.setSelectedItemByID(af.getFlag() == null ? -1L : af.getFlag().getID());
		cbSelectable.setSelected(af.isSelectable());
		cbDeletable.setSelected(af.isDeletable());
		cbTransferable.setSelected(af.isTransferable());
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		AutomaticFlag af = (AutomaticFlag) po;
		// Whatever is selected in the combo box replaces the record's flag, cast straight to Flag.
		af.setFlag((Flag) cmbFlag.getSelectedItem());
		af.setSelectable(cbSelectable.isSelected());
		af.setDeletable(cbDeletable.isSelected());
		af.setTransferable(cbTransferable.isSelected());
	}
}
