/*
 * Persistent object that carries two lists side by side: an untyped first list and a second list
 * of GarmentBatchCustDep entries. Both are set through the setters, from the constructor or from
 * fillDefaultValues.
 */
package obvatia.dto;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.GarmentBatchCustDep;

import java.util.ArrayList;
import java.util.List;

public class DualListDTO extends PersistentObject {
    /**
     * Raw List, so its element type is not checked by the compiler.
     */
    private List list1;
    private List<GarmentBatchCustDep> list2;

    public DualListDTO(long recId, List list1, List<GarmentBatchCustDep> list2) {
        super(recId);

        this.setList1(list1);
        this.setList2(list2);
    }

    @Override
    public void fillDefaultValues() {
        // Replaces both lists with new empty ones, discarding any lists passed to the constructor.
        this.setList1(new ArrayList());
        this.setList2(new ArrayList<GarmentBatchCustDep>());
    }

    public List getList1() {
        return list1;
    }

    public void setList1(List list1) {
        this.list1 = list1;
    }

    /**
     * Returns the typed field as a raw List, so callers lose the GarmentBatchCustDep element type.
     */
    public List getList2() {
        return list2;
    }

    public void setList2(List<GarmentBatchCustDep> list2) {
        this.list2 = list2;
    }
}
