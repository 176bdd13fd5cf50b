package obvatia.forms.garment.wostatuscontrolcomponents;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.Status;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the status of a work order (its numeric code) as the status code and description on
 * the colour of its stage: new and waiting (below 15) yellow, in progress (15 to 29) blue,
 * completed (30) green, cancelled (40) grey.
 */
public class StatusColorCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;
	private final transient Map<Integer, String> descriptions = new HashMap<>();

	public StatusColorCellRenderer(DTODialogInfo dialogInfo) {
		// A failed load is only logged. The column then shows the raw values, still coloured.
		try {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("type", SelectionCriteria.EQUAL, "WO", SelectionCriteria.AND);
			List<Status> statuses = ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).genericGetAll(sc, Status.class);
			if (statuses != null) {
				for (Status status : statuses) {
					try {
						// The key is the numeric code and the text is "code description".
						descriptions.put(Integer.valueOf(status.getCode()), status.getCode() + " " + status.getDescription());
					} catch (NumberFormatException ex) {
						// a status whose code is not a number is never shown in this column
					}
				}
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
		}
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Values that are neither numbers nor numeric text become -1, which gives no colour.
		int code = value instanceof Number n ? n.intValue() : parse(value);
		// An unknown code shows the value as it is, and null shows as empty.
		String text = descriptions.getOrDefault(code, value == null ? "" : value.toString());
		Component c = super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
		// Selected rows keep the selection colours of the table.
		if (!isSelected) {
			Color color = getStatusColor(code);
			c.setBackground(color != null ? color : table.getBackground());
			c.setForeground(color != null ? Color.WHITE : table.getForeground());
		}
		return c;
	}

	private static int parse(Object value) {
		try {
			return value == null ? -1 : Integer.parseInt(value.toString().trim());
		} catch (NumberFormatException ex) {
			return -1;
		}
	}

	/** Colour of a work order status code (null: none). */
	public static Color getStatusColor(int code) {
		// A negative code means none, so the table's own colours are used.
		if (code < 0) {
			return null;
		}
		if (code == 40) {
			return ABSStyleProperties.freshGrey;
		}
		// Every code from 30 up except 40 is green, for example 35 or 50. So 14 is yellow, while
		// 15 and 29 are blue.
		if (code >= 30) {
			return ABSStyleProperties.NEW_GREEN_COLOR;
		}
		if (code >= 15) {
			return ABSStyleProperties.freshBlue;
		}
		return ABSStyleProperties.NEW_YELLOW_COLOR;
	}
}
