/*
 * Shows a read-only header of work order, quantity to do, customer, product size, grade and a
 * short/over count above a table of scanned contents, with rows whose status is not the approved
 * text drawn in red. Header values come from the shared parameter map of
 * MultiReadFixedParametersManager and are read when the header is built. refreshQuantities
 * compares the quantity to do with the count of validated rows and recolours both quantity fields,
 * and clearTable reruns it. The columns shown depend on the usage mode parameter, and the table
 * never loads rows through getCollection.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.scan.MultiReadDirectIssuePoolBatchContents;
import obvatia.forms.customer.JABSRedisplayCustomer;
import obvatia.models.scan.MultiReadDirectIssuePoolBatchContentsTableModel;
import obvatia.scan.multiread.MultiReadFixedParametersManager;
import obvatia.scan.multiread.view.table.TableDimensionsFactory;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.util.Collection;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class MultiReadDirectIssuePoolBatchContentsTable extends MultiReadBatchContentsTable {

	protected JLabel lblOrder;
	protected JABSRedisplayField txtOrder;
	protected JLabel lblToDo;
	protected JABSRedisplayDate txtToDo;
	/**
	 * Quantity to do from the TO_DO_QTY parameter, 0 when the key is absent; it stays null until
	 * fillHeaderInfo runs.
	 */
	protected Long toDoQTY;
	protected JLabel lblCustomer;
	protected JABSRedisplayCustomer txtCustomer;
	protected JLabel lblProductSize;
	protected JABSRedisplayField txtProductSize;
	protected JLabel lblGrade;
	protected JABSRedisplayField txtGrade;
	protected JLabel lblShort;
	protected JABSRedisplayField txtShort;
	protected Long shortQTY;


	/**
	 * Passes 0 as the parent's config value, then installs RejectedRowsRenderer for String-class
	 * columns only, so the red marking reaches just the columns whose model class is String.
	 */
	public MultiReadDirectIssuePoolBatchContentsTable(DTODialogInfo dialogInfo, Frame f) {
		super(dialogInfo, f, 0);

		titleLabel.setVisible(false); // hide header title
		table.setDefaultRenderer(String.class, new RejectedRowsRenderer());

		removeFooter();
	}


	/**
	 * Shows model columns 0 and 2 at width 400 and skips model column 1; usage mode 2 adds model
	 * column 3, giving three columns instead of two.
	 */
	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();

		// The parameter map is read only when the column model is built, so a later change of
		// usage mode does not add or remove the column.
		Map<String, Object> info = MultiReadFixedParametersManager.getInstance().getParams();

		tcm.addColumn(new TableColumn(0, 400));
		tcm.addColumn(new TableColumn(2, 400));

		// The USAGE_MODE value must be an Integer when present, otherwise the (int) cast throws
		// ClassCastException.
		if (info.containsKey(HeaderInfoKeys.USAGE_MODE.name()) && (int) info.get(HeaderInfoKeys.USAGE_MODE.name()) == 2) {
			// Usage mode 2 shows one more column.
			tcm.addColumn(new TableColumn(3, 400));
		}

		return tcm;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new MultiReadDirectIssuePoolBatchContentsTableModel();
	}


	@Override
	protected void createHeaderPanel() {
		ABSGridBagPanel headerPanelLocal = new ABSGridBagPanel(getDialogInfo());

		// Loads the bundle only if it is still unset; refreshQuantities and the renderer also read
		// res, so it must be set before either runs.
		if (res == null) {
			res = ABSResourceBundle.getBundle("MultiReadScan_Res");
		}

		// Work-Order
	    lblOrder = new JLabel(res.getString("lblWorkOrder"));
	    setLabelFont(lblOrder, new Font("Arial", Font.PLAIN, 13));
	    txtOrder = new JABSRedisplayField();
	    txtOrder.setFont(new Font("Arial", Font.PLAIN, 13));
	    txtOrder.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

	    // Qty To Do
	    lblToDo = new JLabel(res.getString("lblToDo"));
	    setLabelFont(lblToDo, new Font("Arial", Font.PLAIN, 13));
	    txtToDo = new JABSRedisplayDate();
	    txtToDo.setFont(new Font("Arial", Font.PLAIN, 13));
	    txtToDo.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
	    txtToDo.setHorizontalAlignment(SwingConstants.RIGHT);

	    // Customer
	    lblCustomer = new JLabel(res.getString("lblCustomer"));
	    setLabelFont(lblCustomer, new Font("Arial", Font.PLAIN, 13));
	    txtCustomer = new JABSRedisplayCustomer();
	    txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

	    // Product size
	    lblProductSize = new JLabel(res.getString("lblProductSize"));
	    setLabelFont(lblProductSize, new Font("Arial", Font.PLAIN, 13));
	    txtProductSize = new JABSRedisplayField();
	    txtProductSize.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

	    // Grade
	    lblGrade = new JLabel(res.getString("lblGrade"));
	    setLabelFont(lblGrade, new Font("Arial", Font.PLAIN, 13));
	    txtGrade = new JABSRedisplayField();
	    txtGrade.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

	    // Short, readonly value emphasized depending on qty to do and approved qty consistency
	    lblShort = new JLabel(res.getString("lblShort"));
	    setLabelFont(lblShort, new Font("Arial", Font.PLAIN, 13));
	    txtShort = new JABSRedisplayField();
	    txtShort.setFont(new Font("Arial", Font.PLAIN, 13));
	    txtShort.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
	    txtShort.setHorizontalAlignment(SwingConstants.RIGHT);

	    // Todo
	    JPanel panelTodo = new JPanel(new BorderLayout());
	    panelTodo.add(lblToDo, BorderLayout.CENTER);
	    panelTodo.add(txtToDo, BorderLayout.EAST);
	    lblToDo.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

	    // Short
	    JPanel panelShort = new JPanel(new BorderLayout());
	    panelShort.add(lblShort, BorderLayout.CENTER);
	    panelShort.add(txtShort, BorderLayout.EAST);
	    lblShort.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

	    // Each label is placed at position 1 and its value at position 2; customer and product
	    // size span two cells and fill horizontally, while the to-do and short panels take
	    // position 3 anchored east.
	    headerPanelLocal.addComponent(lblOrder, 1, 1);
	    headerPanelLocal.addComponent(txtOrder, 1, 2);
	    headerPanelLocal.addAnchoredComponent(panelTodo, 1, 3, 1, 1, GridBagConstraints.EAST);

	    headerPanelLocal.addComponent(lblCustomer, 2, 1);
	    headerPanelLocal.addFilledComponent(txtCustomer, 2, 2, 2, 1, GridBagConstraints.HORIZONTAL);

	    headerPanelLocal.addComponent(lblProductSize, 3, 1);
	    headerPanelLocal.addFilledComponent(txtProductSize, 3, 2, 2, 1, GridBagConstraints.HORIZONTAL);

	    headerPanelLocal.addComponent(lblGrade, 4, 1);
	    headerPanelLocal.addComponent(txtGrade, 4, 2);
	    headerPanelLocal.addAnchoredComponent(panelShort, 4, 3, GridBagConstraints.EAST);

		// Wrapping the grid at NORTH of a BorderLayout keeps it at its preferred height instead of
		// stretching with the outer panel.
		headerPanel = new JPanel(new BorderLayout());
		headerPanel.add(headerPanelLocal, BorderLayout.NORTH);

		// Runs last because it writes into the fields created above, which are still null before
		// this point.
		fillHeaderInfo();
	}


	/**
	 * String.valueOf turns a missing key into the text "null". The quantity values must be Long or
	 * absent, since they are cast to Long before the null check.
	 */
	protected void fillHeaderInfo() {
		Map<String, Object> info = MultiReadFixedParametersManager.getInstance().getParams();

		txtOrder.setText(String.valueOf(info.get(HeaderInfoKeys.WO_NUMBER.name())));
		toDoQTY = (Long) info.get(HeaderInfoKeys.TO_DO_QTY.name()) != null ? (Long) info.get(HeaderInfoKeys.TO_DO_QTY.name()) : 0;
		txtCustomer.setCustomer((Customer) info.get(HeaderInfoKeys.CUSTOMER.name()));
		txtProductSize.setText(String.valueOf(info.get(HeaderInfoKeys.PRODUCT_SIZE_DESC.name())));
		txtGrade.setText(String.valueOf(info.get(HeaderInfoKeys.GRADE.name())));
		shortQTY = (Long) info.get(HeaderInfoKeys.SHORT_QTY.name()) != null ? (Long) info.get(HeaderInfoKeys.SHORT_QTY.name()) : 0;

	    // Fonts are applied after the texts because setRedisplayFieldFont picks the font from the
	    // current text.
	    setRedisplayFieldFont(txtCustomer, new Font("Arial", Font.PLAIN, 13));
	    setRedisplayFieldFont(txtProductSize, new Font("Arial", Font.PLAIN, 13));
	    setRedisplayFieldFont(txtGrade, new Font("Arial", Font.PLAIN, 13));

		refreshQuantities();
	}


	public void refreshQuantities() {
		// put quantities in appropriate fields
	    txtToDo.setText(String.valueOf(toDoQTY));

	    // default style, switched to red below when qty to do is not positive
	    txtToDo.setBackground(Color.WHITE);
	    txtToDo.setForeground(Color.BLACK);
	    txtToDo.setDisabledTextColor(Color.BLACK);

	    // A to-do quantity of zero or less is drawn white on red; the defaults above reset any
	    // earlier red state.
	    if (toDoQTY != null && toDoQTY <= 0) {
	    	txtToDo.setBackground(ABSStyleProperties.NEW_RED_COLOR);
	    	txtToDo.setForeground(Color.WHITE);
	    	txtToDo.setDisabledTextColor(Color.WHITE);
	    }

	    // Qty To Do governs short count
	    long scannedOkQty = getNoOfApprovedItems();
	    // Equal counts take this branch, so the short value shown here is always 0.
	    if (scannedOkQty == toDoQTY.longValue()) {
	    	txtShort.setText(String.valueOf(toDoQTY.longValue() - scannedOkQty));
		    txtShort.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
		    txtShort.setForeground(Color.WHITE);
		    txtShort.setDisabledTextColor(Color.WHITE);
		    lblShort.setText(res.getString("lblShort"));
	    } else if (scannedOkQty < toDoQTY) { // NOT YET ENOUGH
	    	txtShort.setText(String.valueOf(toDoQTY.longValue() - scannedOkQty));
		    lblShort.setText(res.getString("lblShort"));
		    txtShort.setBackground(ABSStyleProperties.NEW_RED_COLOR);
		    txtShort.setForeground(Color.WHITE);
		    txtShort.setDisabledTextColor(Color.WHITE);
	    } else {
	    	txtShort.setText(String.valueOf(scannedOkQty - toDoQTY.longValue())); // OVER --> display excess quantity
		    txtShort.setBackground(ABSStyleProperties.NEW_YELLOW_COLOR);
		    txtShort.setForeground(Color.BLACK);
		    txtShort.setDisabledTextColor(Color.BLACK);
		    lblShort.setText(res.getString("lblOver"));
	    }

	    // redraw labels
	    lblShort.repaint();
	    txtShort.repaint();
	}


	/**
	 * Recomputes the short count from the rows left after the parent clears the table, so the
	 * header matches the table.
	 */
	@Override
	public void clearTable() {
		super.clearTable();
		refreshQuantities();
	}


	@Override
	public Collection<?> getCollection(SelectionCriteria conditions) throws Exception {
		// this table never loads its contents through a selection, so nothing is returned
		return null;
	}


	/**
	 * Counts the model rows whose isValidatedOK is true. Every element must be a
	 * MultiReadDirectIssuePoolBatchContents, otherwise the cast throws ClassCastException.
	 */
	@Override
	public long getNoOfApprovedItems() {
	    return getTableModel().getDataArray().stream()
		    					.filter(e -> ((MultiReadDirectIssuePoolBatchContents) e)
		    							.isValidatedOK())
		    					.count();
	}


	@Override
	protected void createAddToolPanel() {
		// no add tool panel for this table
	}


	@Override
	protected boolean isSwitchToolBarOrder() {
		return false;
	}


	/**
	 * Builds a new JLabel for each cell and ignores selection and focus, so selected rows are not
	 * highlighted.
	 */
	private class RejectedRowsRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex) {
			JLabel lbl =  new JLabel();
			String strValue = (value != null) ? value.toString() : "";
			lbl.setText(strValue);
			FontForJapanese jpFont = new FontForJapanese();
			if (jpFont.shouldUseJapaneseFont((value != null) ? value.toString() : "")) {
				lbl.setFont(jpFont.getFontForJapanese());
			} else {
				lbl.setFont(MultiReadDirectIssuePoolBatchContentsTable.this.getDefaultFont());
			}

			// Opaque is needed because a JLabel paints no background by default, and the row
			// colours below would not show.
			lbl.setOpaque(true);
			// alternate row coloring; rows whose status (model column 2) is not the
			// approved text are drawn in red instead
			lbl.setBackground((rowIndex % 2 == 0)
								? UIManager.getColor("ABSTable.alternateBackground") : Color.WHITE);
			lbl.setForeground(Color.BLACK);

			// Reads the status from model column 2 using the view row index. A null status keeps
			// the alternating colour, and any value unequal to the localized approved text,
			// including a non-String value, turns the row red.
			if (table.getModel().getValueAt(rowIndex, 2) != null
					&& !res.getString("lblApproved").equals(table.getModel().getValueAt(rowIndex, 2))) {
				lbl.setBackground(ABSStyleProperties.NEW_RED_COLOR);
				lbl.setForeground(Color.WHITE);
			}

			return lbl;
		}
	}


	// utils
	public Font getDefaultFont() {
		// The same table dimensions source supplies the default font for the inscan renderer.
		return TableDimensionsFactory.getTableDimensions().getDefaultFont();
	}

	/**
	 * Uses the given font only when the label text does not call for the Japanese font; null text
	 * is checked as an empty string, so the label text must be set first.
	 */
	private static void setLabelFont(JLabel label, Font labelFont) {
		FontForJapanese jpFont = new FontForJapanese();
		if (jpFont.shouldUseJapaneseFont((label.getText() != null) ? label.getText() : "")) {
			label.setFont(jpFont.getFontForJapanese());
		} else {
			label.setFont(labelFont);
		}
	}

	/**
	 * Same rule as setLabelFont for redisplay fields; fillHeaderInfo calls it only after the field
	 * texts are set.
	 */
	private static void setRedisplayFieldFont(JABSRedisplayField value, Font labelFont) {
		FontForJapanese jpFont = new FontForJapanese();
		if (jpFont.shouldUseJapaneseFont((value.getText() != null) ? value.getText() : "")) {
			value.setFont(jpFont.getFontForJapanese());
		} else {
			value.setFont(labelFont);
		}
	}
}
