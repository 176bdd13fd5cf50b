package obvatia.bl.pwb;

/** A unique residential item (a labelled piece of a resident's laundry). */
public interface IUniqueResidentialItem {
}
