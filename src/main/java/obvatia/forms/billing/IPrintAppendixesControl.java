/*
 * Contract for a control that holds invoice appendixes, refreshes after a selection and can be
 * enabled; enableField does nothing unless overridden.
 */
package obvatia.forms.billing;

import obvatia.bl.billing.InvoiceAppendix;

import java.util.List;

public interface IPrintAppendixesControl {
	
	public List getAppendixes();
	public void setAppendixes(List<InvoiceAppendix> appendixes);
	public void refreshAfterSelectingAppendixes();
	public void setEnabled(boolean enable);
	default public void enableField() {}

}
