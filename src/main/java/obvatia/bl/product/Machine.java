/*
 * A persistent machine: code, description, type, plant, active switch and three lists linking it
 * to compartments, packing families and washing processes. Every field has a plain getter and
 * setter that store and return references unchanged, so list contents are shared with callers.
 * MachinePackingFamily and MachineWashingProcess each hold a Machine back-reference, and this
 * class does not set those when a list is assigned.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

import java.util.List;

public class Machine extends PersistentObject {

    private String description;
    private String code;
    private MachineType machinetype;
    /**
     * Null until a list is set, since there is no initializer; the getter returns the field as is,
     * so check for null before iterating.
     */
    private List<MachineCompartment> allMachineCompartment;
    private boolean active;
    private List<MachinePackingFamily> allMachinePackingFamilies;
    private List<MachineWashingProcess> allMachineWashingProcess;
    private Plant plant;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public MachineType getMachinetype() {
        return machinetype;
    }

    public void setMachinetype(MachineType machinetype) {
        this.machinetype = machinetype;
    }

    public List<MachineCompartment> getAllMachineCompartment() {
        return allMachineCompartment;
    }

    public void setAllMachineCompartment(List<MachineCompartment> allMachineCompartment) {
        this.allMachineCompartment = allMachineCompartment;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public List<MachinePackingFamily> getAllMachinePackingFamilies() {
        return allMachinePackingFamilies;
    }

    public void setAllMachinePackingFamilies(List<MachinePackingFamily> allMachinePackingFamilies) {
        this.allMachinePackingFamilies = allMachinePackingFamilies;
    }

    public List<MachineWashingProcess> getAllMachineWashingProcess() {
        return allMachineWashingProcess;
    }

    public void setAllMachineWashingProcess(List<MachineWashingProcess> allMachineWashingProcess) {
        this.allMachineWashingProcess = allMachineWashingProcess;
    }

    public Plant getPlant() {
        return plant;
    }

    public void setPlant(Plant plant) {
        this.plant = plant;
    }
}
