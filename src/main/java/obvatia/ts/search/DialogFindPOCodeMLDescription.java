/*
 * Base for find dialogs without search options that show objects in a code column and a
 * description column, through a generic table model for codes with multilingual descriptions;
 * subclasses only supply the objects.
 */
package obvatia.ts.search;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.table.ABSCodeMLDescriptionTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.DialogFind;

import java.awt.Frame;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Find dialog listing objects by code and description (in the current language); the subclass
 * gives the objects.
 */
public abstract class DialogFindPOCodeMLDescription extends DialogFind {

	private static final long serialVersionUID = 1L;

	protected DialogFindPOCodeMLDescription(DTODialogInfo dialogInfo, Frame parent) {
		super(dialogInfo, parent, NOSEARCH_OPTIONS);
	}

	@Override
	protected IABSTableModel createTableModel() {
		return new ABSCodeMLDescriptionTableModel();
	}

	@Override
	protected TableColumnModel createTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Model column 0 (the code) gets 150 pixels and column 1 (the description) gets 450.
		tcm.addColumn(new TableColumn(0, 150));
		tcm.addColumn(new TableColumn(1, 450));
		return tcm;
	}
}
