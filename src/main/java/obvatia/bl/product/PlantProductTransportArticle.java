package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class PlantProductTransportArticle extends PersistentObject {
}
