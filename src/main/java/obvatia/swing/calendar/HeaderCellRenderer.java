/*
 * One label is reused for every header cell. Colours and centring are fixed once in the
 * constructor, so each call only sets the font and the text.
 */
package obvatia.swing.calendar;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer for the day names over the calendar's table: centred, in the header colours.
 */
public class HeaderCellRenderer extends JLabel implements TableCellRenderer {

    private static final long serialVersionUID = 1L;

    public HeaderCellRenderer() {
        setOpaque(true);
        setHorizontalAlignment(SwingConstants.CENTER);
        setBackground(JABSCalendar.COLOR_HEADER_BACKGROUND);
        setForeground(JABSCalendar.COLOR_HEADER_FOREGROUND);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        // The font is read from the table on each call, so the label follows the header's current
        // font.
        setFont(table.getTableHeader().getFont());
        // A null value shows an empty cell rather than the text "null".
        setText(value == null ? "" : value.toString());
        return this;
    }
}
