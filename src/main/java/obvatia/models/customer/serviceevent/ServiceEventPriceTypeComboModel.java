package obvatia.models.customer.serviceevent;

import obvatia.swing.ABSRBBtnGroupModel;

public class ServiceEventPriceTypeComboModel extends ABSRBBtnGroupModel {
}
