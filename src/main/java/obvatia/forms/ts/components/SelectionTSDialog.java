package obvatia.forms.ts.components;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JABSDialog;
import obvatia.forms.ts.TSUtils;
import obvatia.swing.JABSFaddingLabel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JPanel;

/**
 * Modal touch screen dialog in which the operator picks a row: a title, the selection of the
 * subclass (its header panel), the results grid and a close button. The subclass creates its
 * grid in initializeComponents before calling this one's.
 */
public abstract class SelectionTSDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;

	/** The buttons at the bottom; subclasses may add theirs after initializeComponents. */
	protected JPanel buttonPanel;

	protected SelectionTSDialog(DTODialogInfo dialogInfo, Frame owner) {
		super(dialogInfo, owner, true);
		// Runs from this constructor, before the subclass's field initialisers, so the abstract
		// getters must not rely on subclass fields unless they create them on first call.
		initializeComponents();
	}

	public abstract JABSTablePanelTS getResultsTable();

	public abstract String getTitleString();

	public abstract JPanel getHeaderPanel();

	/** Lays the dialog out; called by the constructor. */
	public void initializeComponents() {
		setTitle(getTitleString());
		JABSFaddingLabel lblTitle = new JABSFaddingLabel(getTitleString());
		lblTitle.setFont(TSUtils.LARGE_LABEL_FONT);
		JPanel north = new JPanel(new BorderLayout());
		north.add(lblTitle, BorderLayout.NORTH);
		north.add(getHeaderPanel(), BorderLayout.CENTER);
		JABSTSButton btnClose = new JABSTSButton();
		btnClose.setText(ABSResourceBundle.getBundle("Buttons_Res").getString("btnClose"));
		btnClose.addActionListener(e -> actionClose());
		buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(btnClose);
		// The grid is 80% of the screen width by 450 pixels; on a 1920-pixel screen that is 1536
		// by 450.
		getResultsTable().setPreferredSize(new Dimension((int) getDialogWidth(), 450));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(north, BorderLayout.NORTH);
		getContentPane().add(getResultsTable(), BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	}

	/** Width of the dialog: most of the screen. */
	public double getDialogWidth() {
		// For example, 1920 * 0.8 = 1536.0; the caller truncates it to int.
		return Toolkit.getDefaultToolkit().getScreenSize().getWidth() * 0.8;
	}

	/** Hides the dialog, which ends its modal showing. */
	public void actionClose() {
		// The window and grid stay alive for another showing; actionDestroy releases them.
		setVisible(false);
	}

	/** Lets go of the grid and the window. */
	public void actionDestroy() {
		// The grid is released before the window that holds it.
		getResultsTable().actionDestroy();
		dispose();
	}
}
