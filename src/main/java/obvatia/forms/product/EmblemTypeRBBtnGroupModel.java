package obvatia.forms.product;

import obvatia.swing.ABSRBBtnGroupModel;

public class EmblemTypeRBBtnGroupModel extends ABSRBBtnGroupModel {
}
