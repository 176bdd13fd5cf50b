/*
 * Shows the contents of a pack as a grid of product cells spread over pages that are swapped
 * through a CardLayout. setInitData sorts the items by row and position and groups the rows onto
 * pages of at most eight rows. It builds one cell per item and records each cell by item ID in
 * allPackContentComponents. highLightCurrentItem and refreshData look cells up in that map, so
 * they depend on setInitData having run for the same items. Page moves go through navigateToPage,
 * which keeps currentPage in step with the visible card and fires a property change.
 */
package obvatia.ts.ors;

import obvatia.ABSClientUtils;
import obvatia.dto.ors.DTOAssemblePackContents;
import obvatia.ts.UI.JABSRoundedPanel;
import obvatia.ts.UI.TSSettingsUI;
import obvatia.ts.newts.TSSettingsNewTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.RenderingHints;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JPackContentsPanel extends JABSRoundedPanel {
    public static final Logger logger = LogManager.getLogger();

    public static final String PAGE_CHANGED_PROPERTY_NAME = "currentPageChanged";

    /**
     * Resource bundle for the error texts put into WrongConfigurationException; it is transient,
     * so it is not serialized with the panel.
     */
    private transient ABSResourceBundle res;
    /**
     * Holds one MyPagePanel per page, each added under its page number as a string, which is the
     * name passed to cardLayout.show.
     */
    private JPanel cardPanel;
    private CardLayout cardLayout;
    /**
     * One-based number of the page on show; pages run from 1 to noOfPages.
     */
    private int currentPage;
    /**
     * Count of pages built by the last setInitData, taken from the last page number it reached.
     */
    private int noOfPages;
    /**
     * The list handed to setInitData, kept by reference, so the in-place sort and the quantity
     * updates act on the caller's list and DTOs.
     */
    private ArrayList<DTOAssemblePackContents> packContents;
    /**
     * Maps each item ID to its cell; setInitData clears it and buildComponent refills it. A
     * repeated ID keeps only the last cell built.
     */
    private HashMap<Long, MyComponentPanel> allPackContentComponents = new HashMap<>();

    /**
     * Builds the empty card panel before it is added, so cardPanel is non-null when add runs; it
     * stays without pages until setInitData.
     */
    public JPackContentsPanel() {
        res = ABSResourceBundle.getBundle("TSAppAssembleORPacks_Res");
        jbInit();
        setBorder(BorderFactory.createLineBorder(TSSettingsNewTS.COLOR_BTN_PRESSED_BACKGROUND, 3, true));
        setLayout(new BorderLayout());
        add(cardPanel);
    }

    private void jbInit() {
        // Fixed 500x200 preferred and minimum size for the page area, whatever the number of rows
        // on a page.
        Dimension dim = new Dimension(500, 200);
        cardLayout = new CardLayout();
        cardPanel = new JPanel(cardLayout);
        cardPanel.setBackground(TSSettingsUI.COUNT_BUTTON_COLOR);
        cardPanel.setPreferredSize(dim);
        cardPanel.setMinimumSize(dim);
    }

    /**
     * Walks the items in list order, which after setInitData is row then position ascending, and
     * returns the first one not yet fully packed. When every item is packed it falls back to the
     * last item; a null or empty list gives null. With rows 1 and 2 where only row 2 has an
     * unpacked item, the row 2 item is returned.
     */
    public DTOAssemblePackContents getFirstContentToPack() {
        if (this.packContents != null && !this.packContents.isEmpty()) {
            Iterator<DTOAssemblePackContents> it = this.packContents.iterator();
            DTOAssemblePackContents dto = null;

            while(it.hasNext()) {
                dto = it.next();
                if (dto.isNotPackedComplete()) {
                    return dto;
                }
            }

            return this.packContents.get(this.packContents.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * currentPage is set before the event fires, so listeners that read it see the new page.
     * Component.firePropertyChange for ints sends nothing when the old and new page are equal. No
     * range check is done here.
     */
    private void navigateToPage(int pageNr) {
        int oldValue = this.currentPage;
        this.currentPage = pageNr;
        this.cardLayout.show(this.cardPanel, "" + this.currentPage);
        this.firePropertyChange("currentPageChanged", oldValue, this.currentPage);
    }

    /**
     * Does no bounds check; isNextPagePossible tells whether a page exists after currentPage.
     */
    public void showNextPage() {
        this.navigateToPage(this.currentPage + 1);
    }

    /**
     * True while currentPage is below noOfPages; with three pages, page 2 gives true and page 3
     * gives false.
     */
    public boolean isNextPagePossible() {
        return this.currentPage < this.noOfPages;
    }

    public void showPreviousPage() {
        this.navigateToPage(this.currentPage - 1);
    }

    /**
     * Page 1 is the first page, so only pages 2 and above have a previous one.
     */
    public boolean isPreviousPagePossible() {
        return this.currentPage > 1;
    }

    /**
     * Marks the cell whose ID matches the given item as current and clears the mark on every other
     * cell; passing null clears all marks. On a match the view jumps to that cell's page, read
     * from its parent page panel. Each item in packContents needs a cell in
     * allPackContentComponents, which setInitData builds for its list.
     */
    public void highLightCurrentItem(DTOAssemblePackContents currentPackContent) {
        if (this.packContents != null) {
            Iterator<DTOAssemblePackContents> it = this.packContents.iterator();
            DTOAssemblePackContents dto = null;

            while(it.hasNext()) {
                dto = it.next();
                boolean current = currentPackContent != null && dto.getID() == currentPackContent.getID();
                if (current) {
                    this.navigateToPage(this.allPackContentComponents.get(dto.getID()).getParentPagePanel().getPageNumber());
                }

                this.allPackContentComponents.get(dto.getID()).markAsCurrent(current);
            }
        }

    }

    /**
     * Counts the distinct rows already placed on the page, so a page with eight rows is full. The
     * page must already be in rowsPerPage.
     */
    private boolean isPageFilled(int pageNumber, HashMap<Integer, HashMap<Integer, ArrayList<DTOAssemblePackContents>>> rowsPerPage) {
        HashMap<Integer, ArrayList<DTOAssemblePackContents>> rows = rowsPerPage.get(pageNumber);
        return rows.keySet().size() >= MyPagePanel.MAX_NO_OF_ROWS_PER_PAGE;
    }

    /**
     * Rebuilds everything from scratch. It drops the existing cards and cells, sorts the list in
     * place, groups the rows onto pages and lays out each page, and only then gives each cell its
     * quantities. Throws WrongConfigurationException when a row holds more than four items or
     * repeats a position.
     */
    public void setInitData(ArrayList<DTOAssemblePackContents> contents) throws JPackContentsPanel.WrongConfigurationException {
        this.packContents = contents;
        this.noOfPages = 0;
        int pageNumber = 1;
        this.cardPanel.removeAll();
        this.allPackContentComponents.clear();
        if (this.packContents != null) {
            int prevRow = -1;
            DTOAssemblePackContents dto = null;
            // Sorting by row then position puts all items of a row next to each other. The
            // grouping loop below needs that, because it opens a new row only when the row number
            // changes.
            Collections.sort(this.packContents, new MyComparator(true));
            logger.debug("ALL Pack Contents:");
            Iterator it = this.packContents.iterator();
            while(it.hasNext()) {
                dto = (DTOAssemblePackContents)it.next();
                logger.debug("row/position: " + dto.getRowNumber() + "/" + dto.getPositionNumber());
            }

            Integer pKey = pageNumber;
            Integer rKey = null;
            HashMap<Integer, HashMap<Integer, ArrayList<DTOAssemblePackContents>>> rowsPerPage = new HashMap();
            rowsPerPage.put(pKey, new HashMap());
            it = this.packContents.iterator();

            while(it.hasNext()) {
                dto = (DTOAssemblePackContents)it.next();
                // A change of row number starts a new row; if the current page already holds eight
                // rows, the row goes on a fresh page. Example: rows 1 to 10 give page 1 with rows
                // 1-8 and page 2 with rows 9 and 10.
                if (dto.getRowNumber() != prevRow) {
                    rKey = dto.getRowNumber();
                    if (this.isPageFilled(pageNumber, rowsPerPage)) {
                        ++pageNumber;
                        pKey = pageNumber;
                        rowsPerPage.put(pKey, new HashMap());
                    }

                    ((HashMap)rowsPerPage.get(pKey)).put(rKey, new ArrayList());
                    prevRow = dto.getRowNumber();
                }

                ((ArrayList)((HashMap)rowsPerPage.get(pKey)).get(rKey)).add(dto);
            }

            // Builds one MyPagePanel per page, with its rows stacked vertically.
            Iterator pageIt = rowsPerPage.keySet().iterator();

            while(pageIt.hasNext()) {
                int pNr = (int)pageIt.next();
                pKey = pNr;
                MyPagePanel pagePanel = new MyPagePanel(pNr);
                pagePanel.setLayout(new BoxLayout(pagePanel, BoxLayout.PAGE_AXIS));
                HashMap<Integer, ArrayList<DTOAssemblePackContents>> rows = (HashMap)rowsPerPage.get(pKey);
                ArrayList<Integer> allRows = new ArrayList();

                Integer rowNr;
                Iterator rowsIt;
                for(rowsIt = rows.keySet().iterator(); rowsIt.hasNext(); allRows.add(rowNr)) {
                    rowNr = (Integer)rowsIt.next();
                }

                Collections.sort(allRows);

                // empty placeholder rows keep the filled rows at the bottom of the page
                JPanel rowPanel;
                // With two filled rows, cnt runs from 3 to 8, adding six empty rows above them.
                for(int cnt = allRows.size() + 1; cnt <= MyPagePanel.MAX_NO_OF_ROWS_PER_PAGE; ++cnt) {
                    rowPanel = new JPanel(new BorderLayout());
                    rowPanel.setOpaque(false);
                    pagePanel.add(rowPanel);
                }

                // Rows are added from the highest row number down, so the lowest row ends up at
                // the bottom; page 2 in the example shows row 10 above row 9.
                for(int cnt = allRows.size() - 1; cnt >= 0; --cnt) {
                    rKey = allRows.get(cnt);
                    ArrayList<DTOAssemblePackContents> componentsPerRow = rows.get(rKey);
                    Collections.sort(componentsPerRow, new MyComparator(true));
                    rowPanel = pagePanel.buildOneRow(componentsPerRow);
                    pagePanel.add(rowPanel);
                }

                // The card name is the page number as a string, the same name navigateToPage
                // shows.
                this.cardPanel.add(pagePanel, "" + pagePanel.getPageNumber());
            }
        }

        // The first page is always shown after a rebuild. No page-change event is fired for it,
        // and currentPage is set to 1.
        this.noOfPages = pageNumber;
        if (this.noOfPages > 0) {
            this.currentPage = 1;
            this.cardLayout.show(this.cardPanel, "1");
        }

        // Pushes each item's quantities onto its cell once the whole layout exists; buildComponent
        // has registered a cell for each item of the list during the page build.
        if (this.packContents != null) {
            Iterator contentsIt = this.packContents.iterator();

            while(contentsIt.hasNext()) {
                DTOAssemblePackContents dto = (DTOAssemblePackContents)contentsIt.next();
                MyComponentPanel comp = this.allPackContentComponents.get(dto.getID());
                comp.setQuantities(dto.getQtyAssembledPc(), dto.getQtyAssembledPca(), dto.getAmount());
                comp.repaint();
            }
        }

    }

    /**
     * Linear search by ID; returns the first match, or null for a null list or when nothing
     * matches.
     */
    private DTOAssemblePackContents findDto(long id, ArrayList<DTOAssemblePackContents> contents) {
        if (contents != null) {
            Iterator contentsIt = contents.iterator();

            while(contentsIt.hasNext()) {
                DTOAssemblePackContents dto = (DTOAssemblePackContents)contentsIt.next();
                if (id == dto.getID()) {
                    return dto;
                }
            }
        }

        return null;
    }

    /**
     * Copies the four assembled quantities from the matching new DTO into each held DTO, then
     * updates and repaints its cell. Matching is by ID: items in the new list that are not held
     * are ignored, and held items with no match keep their values. The layout is not rebuilt, so
     * added items or moved rows need setInitData.
     */
    public void refreshData(ArrayList<DTOAssemblePackContents> contents) {
        if (this.packContents != null) {
            Iterator contentsIt = this.packContents.iterator();

            while(contentsIt.hasNext()) {
                DTOAssemblePackContents dto = (DTOAssemblePackContents)contentsIt.next();
                DTOAssemblePackContents newDto = this.findDto(dto.getID(), contents);
                if (newDto != null) {
                    dto.setQtyAssembledNonUniquePc(newDto.getQtyAssembledNonUniquePc());
                    dto.setQtyAssembledNonUniquePca(newDto.getQtyAssembledNonUniquePca());
                    dto.setQtyAssembledUniquePc(newDto.getQtyAssembledUniquePc());
                    dto.setQtyAssembledUniquePca(newDto.getQtyAssembledUniquePca());
                    MyComponentPanel comp = this.allPackContentComponents.get(dto.getID());
                    // The totals are read back through getQtyAssembledPc and getQtyAssembledPca
                    // after the four setters, so the cell shows whatever those getters derive from
                    // them.
                    comp.setQuantities(dto.getQtyAssembledPc(), dto.getQtyAssembledPca(), dto.getAmount());
                    comp.repaint();
                }
            }
        }

    }

    /**
     * One product cell: a label with the product code on a filled background, whose font shows
     * whether the item is current, still to assemble, or done.
     */
    private class MyComponentPanel extends JPanel {
        private final Font fontCurrentItem;
        private final Font fontAssembledItem;
        private final Font fontNotAssembledItem;
        private MyPagePanel parentPagePanel;
        private boolean current;
        private int qtyFilledPc;
        private int qtyFilledPca;
        private int totalQty;
        private JLabel lbl;
        /**
         * Background fill, taken from the hex value of getFinMethodColor, or the default
         * background when that value is null.
         */
        private Color backgroundColorWhenFilled;

        public MyComponentPanel(LayoutManager layoutManage, MyPagePanel parentPagePanel, JLabel lbl, DTOAssemblePackContents dto) {
            super(layoutManage);
            this.fontCurrentItem = new Font("Dialog", Font.BOLD, 24);
            this.fontAssembledItem = new Font("Dialog", Font.PLAIN, 14);
            this.fontNotAssembledItem = new Font("Dialog", Font.PLAIN, 18);
            this.current = false;
            this.qtyFilledPc = 0;
            this.qtyFilledPca = 0;
            this.totalQty = 1;
            this.lbl = lbl;
            if (dto.getFinMethodColor() == null) {
                this.backgroundColorWhenFilled = TSSettingsNewTS.COLOR_BACKGROUND;
            } else {
                this.backgroundColorWhenFilled = ABSStringUtils.getColorFromHexaValue(dto.getFinMethodColor());
            }

            // The label's text color is chosen from the background's luma, so the text stands out
            // against light and dark fills.
            lbl.setForeground(ABSClientUtils.getForegroundColorBasedOnLuma(this.backgroundColorWhenFilled));
            // Runs changeFont, so the label font is set before the cell is shown; the initial
            // totalQty of 1 is replaced here.
            this.setQuantities(dto.getQtyAssembledPc(), dto.getQtyAssembledPca(), dto.getAmount());
            this.setOpaque(true);
            this.parentPagePanel = parentPagePanel;
        }

        public MyPagePanel getParentPagePanel() {
            return this.parentPagePanel;
        }

        public void markAsCurrent(boolean current) {
            this.current = current;
            this.changeFont();
        }

        /**
         * Negative inputs are clamped to zero before they are stored, then the font is recomputed;
         * callers repaint afterwards.
         */
        public void setQuantities(int qtyFilledPc, int qtyFilledPca, int totalQty) {
            if (qtyFilledPc < 0) {
                qtyFilledPc = 0;
            }

            if (qtyFilledPca < 0) {
                qtyFilledPca = 0;
            }

            if (totalQty < 0) {
                totalQty = 0;
            }

            this.qtyFilledPc = qtyFilledPc;
            this.qtyFilledPca = qtyFilledPca;
            this.totalQty = totalQty;
            this.changeFont();
        }

        /**
         * Current wins over fill state; otherwise the item counts as unassembled while totalQty
         * exceeds qtyFilledPc plus qtyFilledPca. Total 5 with 2 and 2 gives 5 > 4 and the 18-point
         * font; with 3 and 2 it gives the 14-point font.
         */
        private void changeFont() {
            if (this.current) {
                this.lbl.setFont(this.fontCurrentItem);
            } else if (this.totalQty > this.qtyFilledPc + this.qtyFilledPca) {
                this.lbl.setFont(this.fontNotAssembledItem);
            } else {
                this.lbl.setFont(this.fontAssembledItem);
            }

            this.lbl.repaint();
            // revalidate is needed because a new font changes the label's preferred size.
            this.revalidate();
        }

        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            Graphics2D graphics = (Graphics2D)g;
            int width = this.getWidth();
            int height = this.getHeight();
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // Caps qtyFilledPca so the two filled counts never add up to more than totalQty; total
            // 5 with 3 and 4 stores 2. This changes the stored field, not just the drawing.
            if (this.qtyFilledPc + this.qtyFilledPca > this.totalQty) {
                this.qtyFilledPca = this.totalQty - this.qtyFilledPc;
            }

            Color bk = this.backgroundColorWhenFilled;
            // Both gradient ends use the same color, so the fill is solid.
            GradientPaint gpFilled = new GradientPaint(0.0F, 0.0F, bk, 0.0F, (float)height, bk);
            graphics.setPaint(gpFilled);
            graphics.fillRect(0, 0, width, height);
            graphics.setStroke(new BasicStroke(3.0F));
            Color borderColor = Color.BLACK;
            GradientPaint gpb = new GradientPaint(0.0F, 0.0F, borderColor, 0.0F, (float)height, borderColor);
            graphics.setPaint(gpb);
            // The border is 5 pixels wide for the current cell and 2 otherwise; width - 1 and
            // height - 1 keep the rectangle inside the bounds.
            graphics.setStroke(new BasicStroke(this.current ? 5.0F : 2.0F));
            graphics.drawRect(0, 0, width - 1, height - 1);
        }
    }

    /**
     * One page of rows, built by setInitData; pageNumber ties it to its card name and lets a cell
     * report which page it is on.
     */
    private class MyPagePanel extends JPanel {
        /**
         * Row and column limits; setInitData starts a new page after eight rows and buildOneRow
         * rejects rows of more than four items.
         */
        public static final int MAX_NO_OF_ROWS_PER_PAGE = 8;
        public static final int MAX_NO_OF_COLS_PER_ROW = 4;
        private int noOfRowsFilled = 0;
        private int pageNumber;

        public MyPagePanel(int pageNumber) {
            this.pageNumber = pageNumber;
            logger.debug("ADD PAGE #" + pageNumber);
        }

        /**
         * Lays one row out left to right in the given order. Fails with
         * WrongConfigurationException when there are more than four items or two share a position;
         * the message ends with the row, or the row and position. The list must not be empty,
         * since the first item's row is read.
         */
        public JPanel buildOneRow(ArrayList<DTOAssemblePackContents> dtos) throws JPackContentsPanel.WrongConfigurationException {
            if (dtos.size() > MAX_NO_OF_COLS_PER_ROW) {
                throw new JPackContentsPanel.WrongConfigurationException(JPackContentsPanel.this.res.getString("msgWrongConf") + "\r\n" + JPackContentsPanel.this.res.getString("msgWrongConf1") + " " + dtos.get(0).getRowNumber());
            } else {
                DTOAssemblePackContents dto = null;
                ArrayList<Integer> positions = new ArrayList();
                JPanel panel = new JPanel();
                panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
                JPackContentsPanel.logger.debug("\t Add row: " + dtos.get(0).getRowNumber() + " positions: ");

                for(int i = 0; i < dtos.size(); ++i) {
                    dto = dtos.get(i);
                    if (positions.contains(dto.getPositionNumber())) {
                        throw new JPackContentsPanel.WrongConfigurationException(JPackContentsPanel.this.res.getString("msgWrongConf") + "\r\n" + JPackContentsPanel.this.res.getString("msgWrongConf2") + " " + dto.getRowNumber() + " " + dto.getPositionNumber());
                    }

                    positions.add(dto.getPositionNumber());
                    // Each cell is wrapped in a panel with a 5-pixel gap top and bottom and 3
                    // pixels left and right.
                    JPanel p = new JPanel(new BorderLayout());
                    p.add(this.buildComponent(this, dto), "Center");
                    p.setBorder(BorderFactory.createEmptyBorder(5, 3, 5, 3));
                    panel.add(p);
                    JPackContentsPanel.logger.debug(dto.getPositionNumber() + ", ");
                }

                return panel;
            }
        }

        public boolean isFilled() {
            return this.noOfRowsFilled >= MAX_NO_OF_ROWS_PER_PAGE;
        }

        public int getPageNumber() {
            return this.pageNumber;
        }

        /**
         * Creates the cell for one item and registers it by ID in allPackContentComponents, which
         * is how the outer panel finds it later.
         */
        private JPanel buildComponent(MyPagePanel pagePanel, DTOAssemblePackContents dto) {
            JLabel lbl = new JLabel(dto.getProduct().getCode(), SwingConstants.CENTER);
            lbl.setFont(TSSettingsNewTS.FONT_TEXT);
            JPackContentsPanel.MyComponentPanel panel = JPackContentsPanel.this.new MyComponentPanel(new BorderLayout(), pagePanel, lbl, dto);
            panel.add(lbl, "Center");
            // A 1x1 preferred size keeps the product code text from setting the cell's preferred
            // size.
            panel.setPreferredSize(new Dimension(1, 1));
            JPackContentsPanel.this.allPackContentComponents.put(dto.getID(), panel);
            return panel;
        }
    }

    /**
     * Checked exception carrying a localized message about a bad row layout.
     */
    public static class WrongConfigurationException extends Exception {
        public WrongConfigurationException(String message) {
            super(message);
        }
    }

    /**
     * Orders items by row number, ascending when ascendingOnRow is true and descending otherwise,
     * then by position ascending; a null item sorts first.
     */
    private static class MyComparator implements Comparator<DTOAssemblePackContents>, Serializable {
        private boolean ascendingOnRow;

        public MyComparator(boolean ascendingOnRow) {
            this.ascendingOnRow = ascendingOnRow;
        }

        public int compare(DTOAssemblePackContents o1, DTOAssemblePackContents o2) {
            if (o1 == null) {
                return -1;
            } else if (o2 == null) {
                return 1;
            } else {
                // The sign flip applies only to rows; positions always compare ascending.
                int result = (this.ascendingOnRow ? 1 : -1) * this.compareInt(o1.getRowNumber(), o2.getRowNumber());
                return result != 0 ? result : this.compareInt(o1.getPositionNumber(), o2.getPositionNumber());
            }
        }

        /**
         * Compares without subtraction, so extreme int values cannot overflow the result.
         */
        private int compareInt(int i1, int i2) {
            if (i1 < i2) {
                return -1;
            } else {
                return i1 > i2 ? 1 : 0;
            }
        }
    }
}
