package obvatia.dto.ra;

import java.io.Serializable;

/** Route transactions counted per kind for the reviewed-route dialog. */
public class RouteTransactionForCountDTO implements Serializable {

	/** Kind of counted route transaction, the key of the counts map; the server names the kinds. */
	public enum Type {
	}
}
