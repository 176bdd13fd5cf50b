package obvatia.forms.scan;

import obvatia.bl.scan.OutOfCirculationHistory;

public class OutOfCirculationHistoryPerCustomer extends OutOfCirculationHistory {
}
