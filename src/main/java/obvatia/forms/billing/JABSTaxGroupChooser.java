package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.TaxGroup;
import obvatia.models.billing.TaxGroupListModel;
import obvatia.swing.JABSChooser;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JFrame;
import javax.swing.JList;

/**
 * Description: A Class in order to define the specific model of the Tax Group Chooser.
 * <p>
 * 
 */
@SuppressWarnings("serial")
public class JABSTaxGroupChooser extends JABSChooser {
	ABSResourceBundle res = ABSResourceBundle.getBundle("TaxGroup_Res");

	/**
	 * Constructor requiring an {@link IABSTableModel}
	 */
	public JABSTaxGroupChooser(DTODialogInfo dialogInfo, JFrame frame, IABSTableModel myModel, int accessLevel) {
		this(dialogInfo, frame, myModel, null, accessLevel);
	}

	/**
	 * Another Constructor, we need the context here...
	 */
	public JABSTaxGroupChooser(DTODialogInfo dialogInfo, JFrame frame, IABSTableModel myModel, JABSPresentationObject parentDataEntryForm, int accessLevel) {
		super(dialogInfo, frame, myModel, new TaxGroupListModel(dialogInfo), parentDataEntryForm, accessLevel);
		setTitleLabel(res.getString("titleChooseTaxGroup"));
	}

	/**
	 * Configures the <code>JList</code> to display tax group information. Overrides superclass method to set a custom cell renderer for displaying the
	 * items in the list.
	 */
	protected void configureList() {
		super.configureList();
		// The prototype value sets a fixed cell size so the list does not measure every element.
		list.setPrototypeCellValue("01  Tax Group for 1234567890");
		list.setCellRenderer(new MyCellRenderer());
	}

	/**
	 * Custom cell renderer for displaying a Tax Group in a list.
	 */
	private class MyCellRenderer extends DefaultListCellRenderer {
		ABSResourceBundle res = ABSResourceBundle.getBundle("TaxGroup_Res");

		public MyCellRenderer() {
			super();
		}

		/**
		 * Overrides superclass method to display the Tax Group's code and description in a neat tabular format. Returns <code>this</code> to display the
		 * cell.
		 */
		@Override
		public Component getListCellRendererComponent(JList list, // list we're painting
				Object value, // cell value
				int index, // cell index
				boolean isSelected, // is the cell selected?
				boolean cellHasFocus // does the cell have the focus?
		) {

			// The superclass call sets the selection colours and focus border before the text is
			// replaced.
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			// Any value that is not a TaxGroup, including null, is shown as the no tax group
			// placeholder.
			String s = "<" + res.getString("No_Tax_Group") + ">";
			if (value instanceof TaxGroup) {
				TaxGroup tg = (TaxGroup) value;
				s = tg.getCode();
				// The code is padded to 6 characters; a monospaced font is used so descriptions
				// line up across rows.
				s = ABSStringUtils.rightPad(s, 6, ' ');
				s = s + " \t " + tg.getDescription();
				setFont(new Font("Courier New", Font.PLAIN, 12));
			}
			setText(s);
			return this;
		}
	}// End class MyCellRenderer
}
