package obvatia.forms.garment;

import obvatia.swing.ABSRBBtnGroupModel;

public class WearerFunctionRelatedBtnGroup extends ABSRBBtnGroupModel {
}
