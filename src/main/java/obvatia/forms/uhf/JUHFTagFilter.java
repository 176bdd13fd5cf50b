/*
 * Edit form for a UHF tag filter. jbInit builds labelled fields for the scan prefix filter, the
 * replace prefix, the replacement, the RSSI offset and a container-tag check box. The two map
 * methods copy these values between the fields and a UHFTagFilter in both directions. A new
 * UHFTagFilter is set as the current object when the form is constructed. The static formatPrefix
 * groups a hexadecimal prefix into blocks of four for display, but neither map method applies it.
 */
package obvatia.forms.uhf;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.uhf.UHFTagFilter;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * A filter on the UHF tags that a reader reports: tags starting with the scan prefix are taken,
 * with the replace prefix changed into the replacement, and with an RSSI offset; a container tag
 * marks a container.
 */
public class JUHFTagFilter extends JABSPresentationObject {

	private JABSStringTextField txtScanPrefixFilter;
	private JABSStringTextField txtReplacePrefix;
	private JABSStringTextField txtReplaceWith;
	private JABSNumberTextField txtRSSIOffset;
	private JABSCheckBox cbContainerTag;

	public JUHFTagFilter(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new UHFTagFilter());
	}

	/** A hexadecimal prefix as shown: upper case in groups of four digits, for example "3008 33B2 DD". */
	public static String formatPrefix(String prefix) {
		// Null gives an empty string rather than an exception.
		if (prefix == null) {
			return "";
		}
		// Spaces are removed first, so text that is already grouped gets regrouped. For example,
		// "ab12 c" becomes "AB12C" and then "AB12 C".
		String digits = prefix.replace(" ", "").toUpperCase();
		StringBuilder formatted = new StringBuilder();
		for (int i = 0; i < digits.length(); i += 4) {
			// A space goes before every group except the first. Math.min stops the last group at
			// the end of the text, so it can be shorter than four.
			formatted.append(formatted.length() > 0 ? " " : "").append(digits, i, Math.min(i + 4, digits.length()));
		}
		return formatted.toString();
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("UHFTagFilter_Res");
		txtScanPrefixFilter = hexField();
		// Only the scan prefix field is marked not-null here.
		txtScanPrefixFilter.setNotNull(true);
		txtReplacePrefix = hexField();
		txtReplaceWith = hexField();
		txtRSSIOffset = new JABSNumberTextField(4);
		txtRSSIOffset.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		cbContainerTag = new JABSCheckBox(res.getString("txtIsContainerTag"));
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, res.getString("lblScanPrefixFilter"), txtScanPrefixFilter);
		addRow(panel, 2, res.getString("lblReplacePrefix"), txtReplacePrefix);
		addRow(panel, 3, res.getString("lblReplaceWith"), txtReplaceWith);
		addRow(panel, 4, res.getString("lblRSSIOffset"), txtRSSIOffset);
		// The check box sits in the field column of row 5, with no label beside it.
		panel.addComponent(cbContainerTag, 5, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	private static JABSStringTextField hexField() {
		// Shared setup keeps the three prefix fields alike: upper case, alphanumeric input and the
		// long field width.
		JABSStringTextField field = new JABSStringTextField(32);
		field.setUppercase(true);
		field.setAlfaNumeric(true);
		field.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		return field;
	}

	private static void addRow(ABSGridBagPanel panel, int row, String label, java.awt.Component field) {
		JLabel lbl = new JLabel(label);
		// setLabelFor ties each label to its field. Labels go in column 1 and fields in column 2
		// of the given row.
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, 1);
		panel.addComponent(field, row, 2);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		UHFTagFilter filter = (UHFTagFilter) object;
		txtScanPrefixFilter.setText(filter.getScanPrefixFilter());
		txtReplacePrefix.setText(filter.getReplacePrefix());
		txtReplaceWith.setText(filter.getReplaceWith());
		// The offset goes in as a number through setValue. mapScreenToObject reads it back with
		// getValue and casts it to int.
		txtRSSIOffset.setValue(filter.getRSSIOffset());
		cbContainerTag.setSelected(filter.isContainerTag());
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		UHFTagFilter filter = (UHFTagFilter) object;
		// The texts are stored as the fields hold them, without passing through formatPrefix.
		filter.setScanPrefixFilter(txtScanPrefixFilter.getText());
		filter.setReplacePrefix(txtReplacePrefix.getText());
		filter.setReplaceWith(txtReplaceWith.getText());
		filter.setRSSIOffset((int) txtRSSIOffset.getValue());
		filter.setContainerTag(cbContainerTag.isSelected());
	}
}
