/*
 * Converts between a WorkstationUHFReader domain object and a flat, serializable transfer object,
 * in both directions. The forward static method hands the reader configuration and the workstation
 * to their own DTO converters. It links the workstation DTO to the configuration's id. It then
 * lifts the tag validation settings, the region's fixed-frequency flag, the brand number and the
 * frequency list into plain fields. The reverse method rebuilds a configuration and a workstation
 * from those DTOs, then writes the flat fields back onto fresh region, model and brand objects and
 * onto the workstation. No state is kept between calls, and each conversion builds new objects.
 */
package obvatia.dto.uhfconcentrator;

import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.uhf.UhfReaderBrand;
import obvatia.bl.uhf.UhfReaderConfiguration;
import obvatia.bl.uhf.UhfReaderFrequency;
import obvatia.bl.uhf.UhfReaderModel;
import obvatia.bl.uhf.UhfRegion;
import obvatia.bl.uhf.WorkstationUHFReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one workstation's reader setup as plain fields so that it can be serialized. The static
 * converters below fill the nested DTOs and the flat fields together, while the setters let
 * callers build an instance by hand.
 */
public class WorkstationUhfReaderConfigurationDTO implements Serializable {

    /**
     * Reader configuration
     */
    private ReaderConfigurationDTO readerConfigurationEntity;

    /**
     * Work station
     */
    private WorkstationUHFConcentratorDTO workstationEntity;

    /**
     * Tag validation interval
     */
    private long tagValidationInterval;

    /**
     * Tag validation max batch size
     */
    private long tagValidationMaxBatchSize;

    /**
     * Region disable fixed frequency mode
     */
    private boolean regionDisableFixedFreqMode;

    /**
     * Reader brand number
     */
    private long readerBrandNumber;

    /**
     * A list with all UHF reader frequencies
     */
    private List<UhfReaderFrequencyDTO> allUhfReaderFrequencies;

    /**
     * @return the readerConfigurationEntity
     */
    public ReaderConfigurationDTO getReaderConfigurationEntity() {
        return readerConfigurationEntity;
    }

    /**
     * @param readerConfigurationEntity the readerConfigurationEntity to set
     */
    public void setReaderConfigurationEntity(ReaderConfigurationDTO readerConfigurationEntity) {
        this.readerConfigurationEntity = readerConfigurationEntity;
    }

    /**
     * @return the workstationEntity
     */
    public WorkstationUHFConcentratorDTO getWorkstationEntity() {
        return workstationEntity;
    }

    /**
     * @param workstationEntity the workstationEntity to set
     */
    public void setWorkstationEntity(WorkstationUHFConcentratorDTO workstationEntity) {
        this.workstationEntity = workstationEntity;
    }

    /**
     * @return the tagValidationInterval
     */
    public long getTagValidationInterval() {
        return tagValidationInterval;
    }

    /**
     * @param tagValidationInterval the tagValidationInterval to set
     */
    public void setTagValidationInterval(long tagValidationInterval) {
        this.tagValidationInterval = tagValidationInterval;
    }

    /**
     * @return the tagValidationMaxBatchSize
     */
    public long getTagValidationMaxBatchSize() {
        return tagValidationMaxBatchSize;
    }

    /**
     * @param tagValidationMaxBatchSize the tagValidationMaxBatchSize to set
     */
    public void setTagValidationMaxBatchSize(long tagValidationMaxBatchSize) {
        this.tagValidationMaxBatchSize = tagValidationMaxBatchSize;
    }

    /**
     * @return the regionDisableFixedFreqMode
     */
    public boolean isRegionDisableFixedFreqMode() {
        return regionDisableFixedFreqMode;
    }

    /**
     * @param regionDisableFixedFreqMode the regionDisableFixedFreqMode to set
     */
    public void setRegionDisableFixedFreqMode(boolean regionDisableFixedFreqMode) {
        this.regionDisableFixedFreqMode = regionDisableFixedFreqMode;
    }

    /**
     * @return the readerBrandNumber
     */
    public long getReaderBrandNumber() {
        return readerBrandNumber;
    }

    /**
     * @param readerBrandNumber the readerBrandNumber to set
     */
    public void setReaderBrandNumber(long readerBrandNumber) {
        this.readerBrandNumber = readerBrandNumber;
    }

    /**
     * @return the allUhfReaderFrequencies
     */
    public List<UhfReaderFrequencyDTO> getAllUhfReaderFrequencies() {
        // Returns the stored list itself, so changes the caller makes to it show up in this DTO
        // and in any later reverse conversion.
        return allUhfReaderFrequencies;
    }

    /**
     * @param allUhfReaderFrequencies the allUhfReaderFrequencies to set
     */
    public void setAllUhfReaderFrequencies(List<UhfReaderFrequencyDTO> allUhfReaderFrequencies) {
        // Stores the reference as given, without copying it. A null list makes the reverse
        // conversion fail when it loops over the frequencies.
        this.allUhfReaderFrequencies = allUhfReaderFrequencies;
    }

    /**
     * The reader's configuration and workstation must be non-null, and so must the configuration's
     * region, its model and the model's brand. Otherwise the chained getters below throw
     * NullPointerException. The source is only read, and a new DTO is returned.
     */
    public static WorkstationUhfReaderConfigurationDTO convertUhfReaderConfigurationToWorksationUhfReaderConfigurationDTO(WorkstationUHFReader workstationUHFReader) {
        WorkstationUhfReaderConfigurationDTO workstationUhfReaderConfigurationDTO = new WorkstationUhfReaderConfigurationDTO();
        // Convert UhfReaderConfiguration to uhfReaderConfigurationEntity
        ReaderConfigurationDTO uhfReaderConfigurationDTO = ReaderConfigurationDTO.convertUhfReaderConfigToUhfReaderConfigEntity(workstationUHFReader.getUhfReaderConfiguration());
        workstationUhfReaderConfigurationDTO.setReaderConfigurationEntity(uhfReaderConfigurationDTO);
        // Convert Workstation to WorkstationUHFConcentratorDTO
        WorkstationUHFConcentratorDTO workstationDTO = WorkstationUHFConcentratorDTO.convertWorkstationToWorkstationEntity(workstationUHFReader.getWorkstation());
        // Must run after the configuration conversion, because it copies that configuration DTO's
        // id onto the workstation DTO and so ties the two halves together.
        workstationDTO.setUhfReaderConfigurationID(uhfReaderConfigurationDTO.getUhfReaderConfigurationId());
        workstationUhfReaderConfigurationDTO.setWorkstationEntity(workstationDTO);
        // tag validation interval, from Workstation
        workstationUhfReaderConfigurationDTO.setTagValidationInterval(workstationUHFReader.getWorkstation().getTagValidationInterval());
        // tag validation max batch size, from Workstation
        workstationUhfReaderConfigurationDTO.setTagValidationMaxBatchSize(workstationUHFReader.getWorkstation().getTagValidationMaxBatchSize());
        // disable fixedFreqMode, from UhfReaderConfiguration
        workstationUhfReaderConfigurationDTO.setRegionDisableFixedFreqMode(workstationUHFReader.getUhfReaderConfiguration().getUhfRegion().isDisableFixedFreqMode());
        // reader brand, from UhfReaderConfiguration
        workstationUhfReaderConfigurationDTO.setReaderBrandNumber(workstationUHFReader.getUhfReaderConfiguration().getUhfreadermodel().getUhfBrand().getBrandNumber());
        // allUhfReaderFrequency, from UhfReaderConfiguration
        List<UhfReaderFrequencyDTO> uhfReaderFrequencyDTOList = new ArrayList<>();
        // Copies each frequency field by field into a new DTO, keeping the source order, and an
        // empty source list yields an empty list. For example, three frequencies give three DTOs
        // carrying the same active flag, channel index and hop table id.
        for (UhfReaderFrequency uhfReaderFrequency : workstationUHFReader.getUhfReaderConfiguration().getAllUhfReaderFrequency()) {
            UhfReaderFrequencyDTO uhfReaderFrequencyDTO = new UhfReaderFrequencyDTO();
            uhfReaderFrequencyDTO.setActive(uhfReaderFrequency.isActive());
            uhfReaderFrequencyDTO.setChannelIndex(uhfReaderFrequency.getChannelIndex());
            uhfReaderFrequencyDTO.setHopTableId(uhfReaderFrequency.getHopTableId());
            uhfReaderFrequencyDTOList.add(uhfReaderFrequencyDTO);
        }
        workstationUhfReaderConfigurationDTO.setAllUhfReaderFrequencies(uhfReaderFrequencyDTOList);
        return workstationUhfReaderConfigurationDTO;
    }

    /**
     * Builds a new domain object from the DTO. The DTO's reader configuration, workstation and
     * frequency list must be non-null for the delegated converters and the loop to work.
     */
    public static WorkstationUHFReader convertWorkstationUhfReaderConfigDTOToWorkstationUHFReader(WorkstationUhfReaderConfigurationDTO workstationUhfReaderConfigurationDTO) {
        WorkstationUHFReader workstationUHFReader = new WorkstationUHFReader();
        // Convert uhfReaderConfigurationEntity to UhfReaderConfiguration
        UhfReaderConfiguration uhfReaderConfiguration = ReaderConfigurationDTO.convertUhfReaderConfigEntityToUhfReaderConfig(workstationUhfReaderConfigurationDTO.getReaderConfigurationEntity());
        // disable fixedFreqMode, to UhfReaderConfiguration
        UhfRegion uhfRegion = new UhfRegion();
        // The region is a fresh object that carries only the fixed-frequency flag from the DTO,
        // and every other region field keeps whatever a new UhfRegion holds.
        uhfRegion.setDisableFixedFreqMode(workstationUhfReaderConfigurationDTO.isRegionDisableFixedFreqMode());
        uhfReaderConfiguration.setUhfRegion(uhfRegion);
        // reader brand, to UhfReaderConfiguration
        UhfReaderModel uhfReaderModel = new UhfReaderModel();
        // Likewise, the model and the brand are new objects holding only the brand number. For
        // example, brand number 2 gives a model whose brand has number 2 and no other data from
        // the DTO.
        UhfReaderBrand uhfReaderBrand = new UhfReaderBrand();
        uhfReaderBrand.setBrandNumber(workstationUhfReaderConfigurationDTO.getReaderBrandNumber());
        uhfReaderModel.setUhfBrand(uhfReaderBrand);
        uhfReaderConfiguration.setUhfreadermodel(uhfReaderModel);
        // allUhfReaderFrequency, to UhfReaderConfiguration
        List<UhfReaderFrequency> allUhfReaderFrequency = new ArrayList<>();
        // Mirrors the forward loop, turning each frequency DTO into a new UhfReaderFrequency in
        // the same order.
        for (UhfReaderFrequencyDTO readerFrequencyDTO : workstationUhfReaderConfigurationDTO.getAllUhfReaderFrequencies()) {
            UhfReaderFrequency uhfReaderFrequency = new UhfReaderFrequency();
            uhfReaderFrequency.setActive(readerFrequencyDTO.isActive());
            uhfReaderFrequency.setChannelIndex(readerFrequencyDTO.getChannelIndex());
            uhfReaderFrequency.setHopTableId(readerFrequencyDTO.getHopTableId());
            allUhfReaderFrequency.add(uhfReaderFrequency);
        }
        // Set after the loop so that the configuration receives the complete list.
        uhfReaderConfiguration.setAllUhfReaderFrequency(allUhfReaderFrequency);
        workstationUHFReader.setUhfReaderConfiguration(uhfReaderConfiguration);
        // Convert WorkstationUHFConcentratorDTO to Workstation
        Workstation workstation = WorkstationUHFConcentratorDTO.convertWorkstationEntityToWorkstation(workstationUhfReaderConfigurationDTO.getWorkstationEntity());
        // tag validation interval, to Workstation
        workstation.setTagValidationInterval(workstationUhfReaderConfigurationDTO.getTagValidationInterval());
        // tag validation max batch size, to Workstation
        workstation.setTagValidationMaxBatchSize(workstationUhfReaderConfigurationDTO.getTagValidationMaxBatchSize());
        // The tag validation interval and max batch size are written onto the workstation after
        // its conversion, so these DTO values are the ones the returned reader carries.
        workstationUHFReader.setWorkstation(workstation);
        return workstationUHFReader;
    }

}
