/*
 * Container repair price with no customer link; the no-argument constructor gives ID -1.
 */
package obvatia.bl.price;

public class GeneralContainerRepPrice extends GenericContainerRepairPrice {
	
	public GeneralContainerRepPrice() {
		this(-1L);		
	}
     
	public GeneralContainerRepPrice(long id) {
		super(id);		
	}
	
}
