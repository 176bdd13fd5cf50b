package obvatia.forms.garment;

import obvatia.swing.ABSRBBtnGroupModel;

public class ShipToRBGroupModel extends ABSRBBtnGroupModel {
}
