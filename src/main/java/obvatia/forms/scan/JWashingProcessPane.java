/*
 * Modal picker that shows a list of washing processes seven rows at a time, each row a colour
 * swatch label beside a button that carries the process description in the current language, or
 * its code. setVisible(true) resets to the first page and clears the selection text, the page
 * buttons move minIndex by seven and call updateDisplay to redraw the slots, and clicking a row
 * stores that process and enables OK. OK and Cancel record the closing option and dispose, so
 * callers read getClosingOperation and getSelectedWashingProcess after the modal setVisible call
 * returns. The window position is saved to ABSSettings on hiding and restored on showing.
 */
package obvatia.forms.scan;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.WashingProcess;
import obvatia.forms.JABSDialog;
import obvatia.scan.ABSScanSettings;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSFirstButton;
import obvatia.swing.button.JABSLastButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class JWashingProcessPane extends JABSDialog implements ActionListener {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Scan_Res");
    /**
     * Number of row slots built once in initialize; the list is paged in blocks of this size.
     */
    private static final int NO_OF_ROWS = 7;
    private static final Dimension FLAG_LBL_DIMENSION = new Dimension(45, 45);
    private static final Dimension FLAG_BTN_DIMENSION = new Dimension(450, 45);
    public static final int OK_OPTION = 1;
    public static final int CANCEL_OPTION = 2;
    private JABSFaddingLabel titleLabel = new JABSFaddingLabel();
    private JLabel lblSelected = new JLabel();
    private JABSRedisplayField txtSelected = new JABSRedisplayField();
    /**
     * Starts as CANCEL_OPTION and only the OK button sets OK_OPTION, so on a new pane, closing
     * through the window frame reports cancel.
     */
    private int closingOperation = CANCEL_OPTION;
    private JABSOKButton btnOk = new JABSOKButton(false);
    private JABSCancelButton btnCancel = new JABSCancelButton(false);
    private JABSFirstButton btnPgUp = new JABSFirstButton(false);
    private JABSLastButton btnPgDown = new JABSLastButton(false);
    /**
     * Slot arrays are page-relative: slot i shows flags.get(minIndex + i).
     */
    private JLabel[] lblFlag = new JLabel[NO_OF_ROWS];
    private JButton[] btnFlag = new JButton[NO_OF_ROWS];
    private List<WashingProcess> flags;
    /**
     * List index of the first visible row; noOfRows is how many of the seven slots hold a process
     * on the current page, 0 for an empty list.
     */
    private int minIndex;
    private int noOfRows;
    private WashingProcess selectedWashingProcess;
    /**
     * Selection held before the latest row click; Cancel restores it.
     */
    private WashingProcess prevSelectedWashingProcess;

    public JWashingProcessPane(DTODialogInfo dialogInfo, Frame f, List<WashingProcess> flags) {
        super(dialogInfo, f);
        this.flags = flags;
        initialize();
    }

    public JWashingProcessPane(DTODialogInfo dialogInfo, Dialog f, List<WashingProcess> flags) {
        super(dialogInfo, f);
        this.flags = flags;
        initialize();
    }

    public void setVisible(boolean visible) {
        // Each showing starts on page one with empty selection text and OK disabled;
        // selectedWashingProcess itself is not reset here.
        if (visible) {
            minIndex = 0;
            noOfRows = Math.min(NO_OF_ROWS, flags.size());
            updateDisplay();
            txtSelected.setText("");
            btnOk.setEnabled(false);
        }
        // Hiding saves the position before super hides the window; showing restores it, where a
        // stored (0,0) counts as nothing saved and the default place is kept.
        if (!visible) {
            savePosition();
        } else if (ABSSettings.getFlagScreenXCoordinate() != 0
                || ABSSettings.getFlagScreenYCoordinate() != 0) {
            setLocation(ABSSettings.getFlagScreenXCoordinate(),
                    ABSSettings.getFlagScreenYCoordinate());
        }
        // The dialog is modal, so for true this call blocks until the dialog is hidden or
        // disposed.
        super.setVisible(visible);
    }

    /**
     * Fills slots 0..noOfRows-1 from minIndex on, hides the rest, and enables the page buttons by
     * position. With 17 processes and minIndex 14, noOfRows is 3: slots 0..2 show items 14..16,
     * slots 3..6 are hidden, PgUp is enabled and PgDown disabled because 14 + 3 is not below 17.
     */
    private void updateDisplay() {
        for (int i = minIndex; i < minIndex + noOfRows; i++) {
            WashingProcess washingProcess = flags.get(i);
            lblFlag[i - minIndex].setVisible(true);
            lblFlag[i - minIndex]
                    .setBackground(ABSStringUtils.getColorFromHexaValue(washingProcess.getColor()));
            DescriptionObject dobj = washingProcess.getDescription(ABSSettings.getCurrentLanguage());
            btnFlag[i - minIndex].setVisible(true);
            // Falls back to the code when getDescription returns null for the current language.
            btnFlag[i - minIndex]
                    .setText(dobj == null ? washingProcess.getCode() : dobj.getDescription());
        }
        // The index stays absolute, so i - minIndex runs from noOfRows to 6, the unused slots.
        for (int i = minIndex + noOfRows; i < minIndex + NO_OF_ROWS; i++) {
            lblFlag[i - minIndex].setVisible(false);
            btnFlag[i - minIndex].setVisible(false);
        }
        btnPgUp.setEnabled(minIndex > 0);
        btnPgDown.setEnabled(minIndex + noOfRows < flags.size());
        repaint();
    }

    private void savePosition() {
        // A (0,0) position is never stored, matching setVisible, which treats zero coordinates as
        // unsaved.
        if (getX() != 0 || getY() != 0) {
            ABSSettings.setFlagScreenXCoordinate(getX());
            ABSSettings.setFlagScreenYCoordinate(getY());
        }
    }

    protected void actionAfterSavingFlag(ArrayList uiFlags) {
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == btnOk) {
            closingOperation = OK_OPTION;
            dispose();
        }
        if (e.getSource() == btnCancel) {
            selectedWashingProcess = prevSelectedWashingProcess;
            closingOperation = CANCEL_OPTION;
            dispose();
        }
        if (e.getSource() == btnPgUp) {
            // PgUp is enabled only when minIndex > 0, and pages start at multiples of seven, so
            // stepping back always lands on a full page.
            minIndex -= NO_OF_ROWS;
            noOfRows = NO_OF_ROWS;
            updateDisplay();
        }
        if (e.getSource() == btnPgDown) {
            minIndex += NO_OF_ROWS;
            // The last page may be short: with 17 processes, going from minIndex 7 to 14 gives
            // min(7, 3) = 3 rows.
            noOfRows = Math.min(NO_OF_ROWS, flags.size() - minIndex);
            updateDisplay();
        }
        // Row buttons map back through minIndex, so slot 2 on the page starting at 7 selects
        // flags.get(9); hidden slots cannot be clicked, so the index stays within the list.
        for (int i = 0; i < NO_OF_ROWS; i++) {
            if (e.getSource() == btnFlag[i]) {
                prevSelectedWashingProcess = selectedWashingProcess;
                selectedWashingProcess = flags.get(i + minIndex);
                txtSelected.setText(btnFlag[i].getText());
                btnOk.setEnabled(true);
            }
        }
    }

    /**
     * Builds the fixed layout once: seven rows in grid rows 1..7 with the swatch in column 1 and
     * the button filled across two columns, the selected-text row beneath, OK and Cancel on the
     * west of the bottom bar and the page buttons on the east.
     */
    private void initialize() {
        setModal(true);
        setDefaultCloseOperation(JWashingProcessPane.DISPOSE_ON_CLOSE);
        titleLabel.setText(res.getString("titleJWashingProcessPane"));
        titleLabel.setFont(UIManager.getFont("ABSTitleLabel.font"));
        lblSelected.setText(res.getString("lblSelectedText_Text"));
        lblSelected.setFont(ABSScanSettings.IDCODE_FONT);
        txtSelected.setFont(ABSScanSettings.IDCODE_FONT);
        txtSelected.setPreferredSize(ABSScanSettings.IDCODE_DIMENSION);
        btnOk.setText(res.getString("btnOk_Text"));
        btnOk.setHorizontalTextPosition(SwingConstants.CENTER);
        btnOk.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnOk.addActionListener(this);
        btnOk.setFont(ABSScanSettings.BUTTON_FONT);
        btnCancel.setText(res.getString("btnCancel_Text"));
        btnCancel.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCancel.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnCancel.addActionListener(this);
        btnCancel.setFont(ABSScanSettings.BUTTON_FONT);
        btnPgUp.setText(res.getString("btnPgUp_Text"));
        btnPgUp.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPgUp.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnPgUp.addActionListener(this);
        btnPgUp.setFont(ABSScanSettings.BUTTON_FONT);
        btnPgDown.setText(res.getString("btnPgDown_Text"));
        btnPgDown.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPgDown.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnPgDown.addActionListener(this);
        btnPgDown.setFont(ABSScanSettings.BUTTON_FONT);
        // All seven slots are created even for shorter lists; updateDisplay hides those without a
        // process.
        for (int i = 0; i < NO_OF_ROWS; i++) {
            lblFlag[i] = new JLabel();
            lblFlag[i].setOpaque(true);
            lblFlag[i].setPreferredSize(FLAG_LBL_DIMENSION);
            btnFlag[i] = new JButton();
            btnFlag[i].setPreferredSize(FLAG_BTN_DIMENSION);
            btnFlag[i].addActionListener(this);
            btnFlag[i].setFont(ABSScanSettings.IDCODE_FONT);
        }
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        for (int i = 0; i < NO_OF_ROWS; i++) {
            gridBagPanel.addComponent(lblFlag[i], i + 1, 1);
            gridBagPanel.addFilledComponent(btnFlag[i], i + 1, 2, 2, 1, GridBagConstraints.HORIZONTAL);
        }
        JPanel innerPanel = new JPanel();
        innerPanel.setLayout(new BorderLayout());
        innerPanel.add(gridBagPanel, BorderLayout.NORTH);
        ABSGridBagPanel freeTextPanel = new ABSGridBagPanel(getDialogInfo());
        freeTextPanel.addComponent(lblSelected, 1, 1);
        freeTextPanel.addFilledComponent(txtSelected, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL);
        innerPanel.add(freeTextPanel, BorderLayout.SOUTH);
        JPanel toolBarWest = new JPanel();
        toolBarWest.add(btnOk);
        toolBarWest.add(btnCancel);
        JPanel toolBarEast = new JPanel();
        toolBarEast.add(btnPgUp);
        toolBarEast.add(btnPgDown);
        JPanel toolBox = new JPanel();
        toolBox.setLayout(new BorderLayout());
        toolBox.add(toolBarWest, BorderLayout.WEST);
        toolBox.add(Box.createHorizontalGlue(), BorderLayout.CENTER);
        toolBox.add(toolBarEast, BorderLayout.EAST);
        getContentPane().add(titleLabel, BorderLayout.NORTH);
        getContentPane().add(innerPanel, BorderLayout.CENTER);
        getContentPane().add(toolBox, BorderLayout.SOUTH);
        // Closing with the window frame disposes without touching closingOperation or the
        // selection.
        addWindowListener(new MyWindowListener());
        pack();
    }

    public WashingProcess getSelectedWashingProcess() {
        return selectedWashingProcess;
    }

    public int getClosingOperation() {
        return closingOperation;
    }

    /**
     * Disabling Cancel still leaves the window frame able to close the dialog.
     */
    public void enableCancelOption(boolean enable) {
        btnCancel.setEnabled(enable);
    }

    private class MyWindowListener extends WindowAdapter {

        public void windowClosing(WindowEvent e) {
            dispose();
        }
    }

}
