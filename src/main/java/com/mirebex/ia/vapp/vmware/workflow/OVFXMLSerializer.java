package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.vapp.datastructures.EULA;
import com.mirebex.ia.vapp.datastructures.OperatingSystemInformation;
import com.mirebex.ia.vapp.datastructures.ProductInformation;
import com.mirebex.ia.vapp.datastructures.ProductInformationProperty;
import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vapp.datastructures.VirtualMachine;
import com.mirebex.ia.vapp.datastructures.VirtualMachineCollection;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.datastructures.enums.ProductPropertyUserConfigurable;
import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceSubtype;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualCPU;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualHardDisk;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualHardwareInformation;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualHardwareProfile;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualNetworkAdapter;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualRAM;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.vapp.exceptions.OVFXMLException;
import com.sun.xml.bind.marshaller.NamespacePrefixMapper;
import com.zerog.ia.installer.util.ZGPathManager;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.dmtf.schemas.ovf.envelope._1.AnnotationSectionType;
import org.dmtf.schemas.ovf.envelope._1.ContentType;
import org.dmtf.schemas.ovf.envelope._1.DeploymentOptionSectionType;
import org.dmtf.schemas.ovf.envelope._1.DiskSectionType;
import org.dmtf.schemas.ovf.envelope._1.EnvelopeType;
import org.dmtf.schemas.ovf.envelope._1.EulaSectionType;
import org.dmtf.schemas.ovf.envelope._1.FileType;
import org.dmtf.schemas.ovf.envelope._1.InstallSectionType;
import org.dmtf.schemas.ovf.envelope._1.MsgType;
import org.dmtf.schemas.ovf.envelope._1.NetworkSectionType;
import org.dmtf.schemas.ovf.envelope._1.ObjectFactory;
import org.dmtf.schemas.ovf.envelope._1.OperatingSystemSectionType;
import org.dmtf.schemas.ovf.envelope._1.ProductSectionType;
import org.dmtf.schemas.ovf.envelope._1.RASDType;
import org.dmtf.schemas.ovf.envelope._1.ReferencesType;
import org.dmtf.schemas.ovf.envelope._1.ResourceAllocationSectionType;
import org.dmtf.schemas.ovf.envelope._1.SectionType;
import org.dmtf.schemas.ovf.envelope._1.StartupSectionType;
import org.dmtf.schemas.ovf.envelope._1.VSSDType;
import org.dmtf.schemas.ovf.envelope._1.VirtualDiskDescType;
import org.dmtf.schemas.ovf.envelope._1.VirtualHardwareSectionType;
import org.dmtf.schemas.ovf.envelope._1.VirtualSystemCollectionType;
import org.dmtf.schemas.ovf.envelope._1.VirtualSystemType;
import org.dmtf.schemas.wbem.wscim._1.cim_schema._2.cim_resourceallocationsettingdata.ResourceType;
import org.dmtf.schemas.wbem.wscim._1.common.CimString;
import org.dmtf.schemas.wbem.wscim._1.common.CimUnsignedLong;

/**
 * This class is used to work with the serialization process of Java objects into an XML file.
 */
public class OVFXMLSerializer {
	
	private ObjectFactory factory;
	/**
	 * This initializer runs at construction, so a context failure makes the constructor throw
	 * JAXBException.
	 */
	private JAXBContext context = JAXBContext.newInstance(EnvelopeType.class);
	private EnvelopeType envelope;
	private VirtualAppliance appliance;
	private boolean singleVirtualMachine;
	private static String diskSectionInfo = "List of the virtual Disks used in the package";
	private static String streamOptimizedFormat = "http://www.vmware.com/interfaces/specifications/vmdk.html#streamOptimized";
	private static String networkSectionInfo = "Logical Networks used in the package";
	private static String virtualHardwareFamily = "Virtual Hardware Family";
	private static String virtualHardwareInfo = "Virtual Hardware requirements: ";
	private static String osInfo = "The kind of installed guest operating system";
	private static String startupInfo = "Specifies how the VM tiers are powered-on and off";
	
	 
	/**
	 * Lazily created singleton instance.
	 */
	private static OVFXMLSerializer instance;
	
	/**
	 * Constructor instantiates the context, factory and envelope members of the class.
	 * @throws JAXBException Thrown when the JAXB context cannot be created. 
	 */
	private OVFXMLSerializer() throws JAXBException {
		factory = new ObjectFactory();
		envelope = new EnvelopeType();		
	}
	
	/**
	 * Lazily created singleton. 
	 * @return OVFXMLSerializer instance, or null if it could not be created
	 */
	public static OVFXMLSerializer getInstance() {
		// This check is not synchronized, so two threads may each create an instance; the shared
		// instance also holds per-export state, so concurrent exports would overwrite each other.
		if (instance == null) {
			try {
				instance = new OVFXMLSerializer();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		return instance;
	}

	/**
	 * Main method that manages all the members of the OVFXMLSerializer class. 
	 * It initiates the export process of a Virtual Appliance topology.
	 * @param vApp - object containing all the members required for the creation process of the OVF package.
	 * @param dest - is the destination file where the OVF package is exported.  
	 * @param slvm - whether only a single virtual machine is exported instead of a virtual system collection.
	 * @throws FileNotFoundException When the OVF file was not found in the exporting process.
	 * @throws OVFXMLException When the OVF file could not be generated. 
	 * @throws JAXBException When a marshalling problem occurs.  
	 */
	public void serializeXML(VirtualAppliance vApp, File dest, Boolean slvm) throws FileNotFoundException, OVFXMLException, JAXBException {
		this.appliance = vApp;
		// Unboxing a null slvm throws NullPointerException.
		this.singleVirtualMachine = slvm;
		// The context, factory and envelope are rebuilt on each call so an earlier export does not
		// carry sections into this one.
		context = JAXBContext.newInstance(EnvelopeType.class);
		factory = new ObjectFactory();
		envelope = new EnvelopeType();		
		
		fillEnvelope(vApp);
		marshalToFile(dest);
		
	}
	
	/**
	 * The first part of the export process, the top level of the OVF file is generated.
	 * @param vApp - object containing all the members required for the creation process of the OVF package.
	 */
	private void fillEnvelope(VirtualAppliance vApp) {
		EULA appEula = this.appliance.getApplianceEula();
		
		ReferencesType references = createReferences(vApp);
		envelope.setReferences(references);
		
		List<VirtualMachineCollectionEntity> vmcs = ( List<VirtualMachineCollectionEntity>) VirtualMachineCollection.getAllVirtualMachineCollectionsForVApp(vApp);
		List<VirtualMachineEntity> vms = (List<VirtualMachineEntity>) vApp.getAllChildVirtualMachinesInAppliance();
		
		// The disk and network sections go onto the envelope before the content is built, so they
		// are written ahead of the VirtualSystem or VirtualSystemCollection.
		this.addDiskAndNetworkSections(vms);
		
		//In this IF, we create a Virtual System Collection holding one Virtual System per VM.
		if (!singleVirtualMachine){
			VirtualSystemCollectionType vsCollection = this.createVirtualSystemCollection();
			vsCollection.setId(vApp.getApplianceUUID());
			
			// A EULA section is added only when a license path is set and not empty; the same
			// check guards both branches.
			if (appEula != null && appEula.getLicenseFilePath() != null && !"".equals(appEula.getLicenseFilePath())) {
				this.addEulaSection(vApp, vsCollection);
			}
			
			this.addStartupSection(vApp, vsCollection);
			
			JAXBElement<VirtualSystemCollectionType> contentType = wrapContent(vsCollection);		
			
			for (VirtualMachineCollectionEntity vmc : vmcs) {
				List<VirtualMachineEntity> vmList = VirtualMachine.getAllVirtualMachinesForOneVMCollection(vmc);
				
				for (VirtualMachineEntity vm : vmList) {		
					VirtualSystemType system = (VirtualSystemType) this.buildVirtualSystem(vmc, vm);
					JAXBElement<VirtualSystemType> virtualSystem = wrapContent(system);
					vsCollection.getContent().add(virtualSystem);
				}
			}
			
			// The collection is wrapped before the loop adds its systems; this works because the
			// JAXBElement holds the same collection object, so systems added later are still
			// marshalled.
			envelope.setContent(contentType);
		}
		else {
			
			// Single-VM mode takes only the first collection and the first VM of the appliance;
			// both lists must be non-empty or get(0) throws IndexOutOfBoundsException. Other
			// collections and VMs are left out of the content, though their disks still appear in
			// References and the DiskSection.
			VirtualSystemType systemType = (VirtualSystemType) this.buildVirtualSystem(vmcs.get(0), vms.get(0));

			if (appEula != null && appEula.getLicenseFilePath() != null && !"".equals(appEula.getLicenseFilePath())) {
				this.addEulaSection(vApp, systemType);
			}
			
			
			JAXBElement<VirtualSystemType> virtualSystem = wrapContent(systemType);		
			envelope.setContent(virtualSystem);
		}
		
	}
	
	/**
	 * This method iterates on its input (a VirtualAppliance object including all the VirtualMachineCollection and VirtualMachine objects included inside).
	 * For each of those VirtualMachine objects, the virtual hardware profiles are extracted and, among their virtual hardware items, all those of the 
	 * VirtualHardDisk type are added to a newly created ReferencesType object and returned as output.
	 * Each File entry gets the disk's file reference id, the location of its disk file and its size.
	 * @param vApp - object containing all the members required for the creation process of the OVF package.
	 * @return ReferencesType object containing all the VirtualHardDisk objects extracted.
	 * @see org.dmtf.schemas.ovf.envelope._1.ObjectFactory#createReferencesType()
	 * @see org.dmtf.schemas.ovf.envelope._1.ObjectFactory#createFileType()
	 */
	private ReferencesType createReferences(VirtualAppliance vApp) {
		
		ReferencesType references = factory.createReferencesType();
		
		// This walks collections then VMs, while the disk section walks the list of all child VMs;
		// the two only line up if both give the same VMs.
		List<VirtualMachineCollectionEntity> vmcs = ( List<VirtualMachineCollectionEntity>) VirtualMachineCollection.getAllVirtualMachineCollectionsForVApp(vApp);
		
		for (VirtualMachineCollectionEntity vmc : vmcs) {
			List<VirtualMachineEntity> vmList = VirtualMachine.getAllVirtualMachinesForOneVMCollection(vmc);
			
			for (VirtualMachineEntity vm : vmList) {
				VirtualHardwareInformation vhwInformation = vm.getVirtualHardwareInformation();	
				
				List<VirtualHardwareProfile> vhwProfileList = vhwInformation.getVirtualHardwareProfileList(); 
				
				for (VirtualHardwareProfile virtualHardwareProfile : vhwProfileList) {
			
					List<VirtualHardwareEntity> vhwItems = virtualHardwareProfile.getHardwareItems();
					
					// Only VirtualHardDisk items get a File entry; each entry's id must match the
					// fileRef that createDiskSection sets for the same disk.
					for (int i = 0; i < vhwItems.size(); i++) {
						if (vhwItems.get(i) instanceof VirtualHardDisk) {
							VirtualHardDisk vhd = (VirtualHardDisk) vhwItems.get(i);
							
							FileType fType = factory.createFileType();
							
							fType.setId(vhd.getFileReferenceIDOfHardDisk());
							fType.setHref(vhd.getLocationOfDiskFile());
														
							// The File size is the disk's virtual quantity, as a BigInteger so the
							// value is not limited to int.
							java.math.BigInteger bigInt = java.math.BigInteger.valueOf(vhd.getVirtualQuantity());
							
							fType.setSize(bigInt);
							
							references.getFile().add(fType);
						}
					}
				}
			}
		}
		
		return references;
	}
		
	/**
	 * This method generates the first accessory sub-elements of the OVF Descriptor. In particular, it
	 * allows the generation of the End User License Agreement (EULA) entry.
	 * @param vApp - object containing all the members required for the creation process of the OVF package.
	 * @param vsCollection - the content (virtual system or virtual system collection) that receives the section.   
	 * @see org.dmtf.schemas.ovf.envelope._1.ObjectFactory#createEulaSectionType()
	 * @see org.dmtf.schemas.ovf.envelope._1.ObjectFactory#createMsgType()
	 */
	private void addEulaSection(VirtualAppliance vApp, ContentType vsCollection) {
		
		EulaSectionType eulaType = factory.createEulaSectionType();
		MsgType mType = factory.createMsgType();
		mType.setValue("EULA of the Appliance");
		eulaType.setInfo(mType);
		
		MsgType eulaMType = factory.createMsgType();
	
		// The license path passes through ZGPathManager substitution before it is read; an empty
		// or missing file yields an empty license text.
		String valuee = readFileContents(ZGPathManager.getInstance().getSubstitutedFilePath(vApp.getApplianceEula().getLicenseFilePath()));
		eulaMType.setValue(valuee);
		eulaType.setLicense(eulaMType);
		eulaType.setRequired(Boolean.TRUE);
		
		JAXBElement<EulaSectionType> eula = wrapSection(eulaType);
		vsCollection.getSection().add(eula);
		
	}
	
	/**
	 * This method generates the optional StartupSection entry, with one item per
	 * VirtualMachineCollection of the appliance.
	 * @param vApp - object containing all the members required for the creation process of the OVF package.
	 * @param vsCollection - object containing the VirtualSystemCollectionType object.  
	 */
	private void addStartupSection(VirtualAppliance vApp, ContentType vsCollection)
	{
		StartupSectionType startupSection = this.factory.createStartupSectionType();
		final List<StartupSectionType.Item> items = startupSection.getItem();
		
		MsgType mType = this.factory.createMsgType();
		mType.setValue(startupInfo);
		startupSection.setInfo(mType);
		
		final List<VirtualMachineCollectionEntity> vmcs = VirtualMachineCollection.getAllVirtualMachineCollectionsForVApp(vApp);
		
		for (final VirtualMachineCollectionEntity vmc : vmcs) {
			final StartupSectionType.Item startupItem = new StartupSectionType.Item();
			// Each startup item's id is the collection's name, matching the VirtualSystem id that
			// createVirtualSystem gives to VMs of that collection.
			startupItem.setId(vmc.getName());
			startupItem.setOrder(vmc.getVseStartupInfo().getStartOrder());
			startupItem.setStartAction(vmc.getVseStartupInfo().getStartAction().toString());
			// The delays are cast to int, so values above Integer.MAX_VALUE would wrap.
			startupItem.setStartDelay((int) vmc.getVseStartupInfo().getStartupDelaySeconds());
			startupItem.setStopAction(vmc.getVseStartupInfo().getStopAction().toString());
			startupItem.setStopDelay((int) vmc.getVseStartupInfo().getStopDelaySeconds());
			items.add(startupItem);
		}
		
		final JAXBElement<StartupSectionType> startup = this.wrapSection(startupSection);
		vsCollection.getSection().add(startup);
	}
	
	/**
	 * This method allows to read the information contained inside the End User License Agreement (EULA) file.
	 * @param path - is the location of the EULA file.
	 * @return the String line containing all the text included inside the file.
	 */
	private String readFileContents(String path) {
		
		if (path == null || path.isEmpty())
			return "";
		
		File file = new File(path);
		
		if (!file.exists())
			return "";
		
		String str = null;
		StringBuffer contents = new StringBuffer();
		
		try {
			FileInputStream fis = new FileInputStream(file);
			
			DataInputStream dis = new DataInputStream(fis);
			// The reader uses the platform default charset, and each line gets "\n", so CRLF files
			// come out with LF only and a trailing newline is always added.
			BufferedReader reader = new BufferedReader(new InputStreamReader(dis));
			
			while ((str = reader.readLine()) != null) {
				contents.append(str + "\n");
			}
			// Closing the DataInputStream also closes the reader's underlying file stream; on an
			// exception this close is skipped.
			dis.close();
			
		} catch (Exception ex) {
			ex.printStackTrace();			
		}
		
		return contents.toString();
	}
	
	/**
	 * This method generates the disk and network sections of the OVF Descriptor.
	 * @param vms - object containing all the VirtualMachine objects in the Virtual Appliance.
	 */
	private void addDiskAndNetworkSections(List<VirtualMachineEntity> vms) {
		
		DiskSectionType diskType = createDiskSection(vms);
		JAXBElement<DiskSectionType> disk = wrapSection(diskType);
		envelope.getSection().add(disk);
				
		NetworkSectionType netType = createNetworkSection(vms);
		JAXBElement<NetworkSectionType> net = wrapSection(netType);		
		envelope.getSection().add(net);		
	}
	
	/**
	 * This method builds a single Virtual System, with all its sections and items.
	 * @param vmc - the VirtualMachineCollection object the virtual machine belongs to.
	 * @param vm - the VirtualMachine object to describe.
	 * @return ContentType object containing all the elements of the Virtual System, with its Operating System section and Virtual Hardware section.
	 */
	private ContentType buildVirtualSystem(VirtualMachineCollectionEntity vmc, VirtualMachineEntity vm) {
		
		VirtualSystemType systemType = this.createVirtualSystem(vmc, vm);
		
		// Product sections are written only in collection mode; a single exported VM carries no
		// ProductSection.
		if (!singleVirtualMachine){
			List<ProductInformation> productInformationList = vm.getProductInformationList();		
			int instance = 0;		
			
			for (ProductInformation productInformation : productInformationList) {
				ProductSectionType productB = createProductSection(productInformation);
				// Spaces in the product name become underscores for the class, e.g. "My App" gives
				// class "My_App".
				productB.setClazz(productInformation.getProductName().replace(' ', '_'));
				// Instance numbers count up from 0 per virtual system, so two products of one VM
				// get "0" and "1" even if they have the same class.
				productB.setInstance(instance++ + "");
				
				JAXBElement<ProductSectionType> productSection = wrapSection(productB);
				systemType.getSection().add(productSection);
			}
		}
		
		
		OperatingSystemInformation osInfo = vm.getOSInformation();
		
		OperatingSystemSectionType osSectionType = this.createOperatingSystemSection(osInfo);
		
		JAXBElement<OperatingSystemSectionType> osSection = wrapSection(osSectionType);
		systemType.getSection().add(osSection);		
		
		VirtualHardwareSectionType vsType = createVirtualHardwareSection(vm);
		JAXBElement<VirtualHardwareSectionType> vhwSection = wrapSection(vsType);
		
		systemType.getSection().add(vhwSection);
		
		return systemType;
	}
	
	/**
	 * After all the elements of the OVF Descriptor are generated, all the methods invoked before lead to this final one.
	 * The OVF Descriptor object and the destination file are received as input, and the elements are put into a text 
	 * file by using the marshaller features.
	 * @param dest - is the OVF Descriptor file to be generated.
	 */
	private void marshalToFile(File dest) throws FileNotFoundException, OVFXMLException {
		Marshaller m;
		try {
			// The envelope must be wrapped with createEnvelope so the root element gets its name;
			// marshalling the bare EnvelopeType has no root element name to write.
			JAXBElement<EnvelopeType> envelopeJB = factory.createEnvelope(envelope);
			NamespacePrefixMapper mapper = createPrefixMapper();
			
			m = context.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			// The property name is the JAXB runtime's one, so it matches the
			// com.sun.xml.bind NamespacePrefixMapper imported above; the mapper and the
			// property name have to come from the same JAXB implementation.
			m.setProperty("com.sun.xml.bind.namespacePrefixMapper", mapper);
			
			m.marshal(envelopeJB, dest);			
		} catch (JAXBException e) {			
			e.printStackTrace();
			throw new IllegalStateException("The OVF descriptor could not be written to " + dest, e);
		}
		
	}
	
	/**
	 * This method is used to add some namespaces to the OVF Descriptor file.
	 * @return NamespacePrefixMapper object helping to set the namespaces required for the OVF Descriptor (xmlns:vmw, cim, xsi, vssd, rasd, the VMware ID for OVF, and so on).
	 */
	private NamespacePrefixMapper createPrefixMapper() {
		
		return new NamespacePrefixMapper() {
			
			@Override
			public String getPreferredPrefix(String ns, String suggestion, boolean requirePrefix) {
			
				if (ns.equals("http://schemas.dmtf.org/wbem/wscim/1/common")) {
					return "cim";
				}
				if (ns.equals("http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/CIM_ResourceAllocationSettingData")) {
					return "rasd";
				}
				
				if (ns.equals("http://www.vmware.com/schema/ovf")) {
					return "vmw";
				}
				if (ns.equals("http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/CIM_VirtualSystemSettingData")) {
					return "vssd";
				}
				if (ns.equals("http://www.w3.org/2001/XMLSchema-instance")) {
					return "xsi";
				}
				// Namespaces with no mapping here get an empty prefix, so only these six URIs get
				// a fixed prefix in the output.
				if (ns.equals("http://schemas.dmtf.org/ovf/envelope/1")) {
					return "ovf";
				}
				return "";
			}
			
			
		};
	}
	
	/**
	 * This method is used to wrap some methods for the creation of the JAXBElement objects containing the sections of the OVF file that will be generated, each one with its own corresponding type.
	 * @param section - object containing all the section of the OVF Descriptor.
	 * @return type supplied in the method implementation, or null for an unsupported section type.
	 */
	private <T extends SectionType> JAXBElement<T> wrapSection(T section) {
	
		// Sections of other types fall through and return null, and adding that null to a section
		// list would give a null entry.
		JAXBElement<?> jaxbElement = null;
		
		// The (Object) casts let instanceof compile for section types the compiler treats as not
		// related to T.
		if((Object) section instanceof DeploymentOptionSectionType) {
			jaxbElement = factory.createDeploymentOptionSection((DeploymentOptionSectionType) (Object) section);
		} else if(section instanceof StartupSectionType) {
			jaxbElement = factory.createStartupSection((StartupSectionType) section);
		} else if((Object) section instanceof InstallSectionType) {
			jaxbElement = factory.createInstallSection((InstallSectionType) (Object) section);
		} else if(section instanceof OperatingSystemSectionType) {
			jaxbElement = factory.createOperatingSystemSection((OperatingSystemSectionType) section);
		} else if((Object) section instanceof AnnotationSectionType) {
			jaxbElement = factory.createAnnotationSection((AnnotationSectionType) (Object) section);
		} else if(section instanceof NetworkSectionType) {
			jaxbElement = factory.createNetworkSection((NetworkSectionType) section);
		} else if(section instanceof EulaSectionType) {
			jaxbElement = factory.createEulaSection((EulaSectionType) section);
		} else if(section instanceof ProductSectionType) {
			jaxbElement = factory.createProductSection((ProductSectionType) section);
		} else if(section instanceof VirtualHardwareSectionType) {
			jaxbElement = factory.createVirtualHardwareSection((VirtualHardwareSectionType) section);
		} else if((Object) section instanceof ResourceAllocationSectionType) {
			jaxbElement = factory.createResourceAllocationSection((ResourceAllocationSectionType) (Object) section);
		} else if(section instanceof DiskSectionType) {
			jaxbElement = factory.createDiskSection((DiskSectionType) section);
		}
		
		return (JAXBElement<T>) jaxbElement;
		
	}

	/**
	 * This method is used to wrap a ContentType object of the Envelope type in the appropriate section of the OVF Descriptor.
	 * @param content - is the ContentType object supplied as input in the method.
	 * @return the Virtual System or the Virtual System Collection section of the OVF Descriptor.
	 */
	private <T extends ContentType> JAXBElement<T> wrapContent(T content) {
	
		JAXBElement<?> jaxbElement = null;
		
		// Any other content type returns null.
		if (content instanceof VirtualSystemType) {
			jaxbElement = factory.createVirtualSystem((VirtualSystemType) content);
		} else if (content instanceof VirtualSystemCollectionType){
			jaxbElement = factory.createVirtualSystemCollection((VirtualSystemCollectionType) content);
		}
		
		return (JAXBElement<T>) jaxbElement;
	}
	
	/**
	 * This method is used to generate the disk section entry of the OVF Descriptor file.
	 * It iterates among all the VirtualMachine objects in the Virtual Appliance to extract
	 * their virtual hardware profiles. Each one contains the VirtualHardwareEntity objects of the VM.
	 * All the objects pertaining to the VirtualHardDisk type are sub-elements of the disk section of the OVF.
	 * @param vms - object containing all the VirtualMachine objects in the Virtual Appliance.
	 * @return DiskSectionType object containing the disk structure profile for the OVF Descriptor.
	 */
	private DiskSectionType createDiskSection(List<VirtualMachineEntity> vms) {
	
		DiskSectionType diskType = factory.createDiskSectionType();
		MsgType msgType = factory.createMsgType();
		msgType.setValue(diskSectionInfo);
		diskType.setInfo(msgType);
		
		for (VirtualMachineEntity vm : vms) {
			VirtualHardwareInformation vhwInformation = vm.getVirtualHardwareInformation();	
			
			List<VirtualHardwareProfile> vhwProfileList = vhwInformation.getVirtualHardwareProfileList(); 
			
			for (VirtualHardwareProfile virtualHardwareProfile : vhwProfileList) {
				
				List<VirtualHardwareEntity> vhwItems = virtualHardwareProfile.getHardwareItems();
				
				for (VirtualHardwareEntity vhwItem : vhwItems) {
					if (vhwItem instanceof VirtualHardDisk) {
						VirtualHardDisk vhd = (VirtualHardDisk) vhwItem;
						
						VirtualDiskDescType diskDesc = factory.createVirtualDiskDescType();
						// Capacity comes from the disk's limit and its units from the allocation
						// unit, while the File size in References uses the virtual quantity.
						diskDesc.setCapacity(vhd.getLimit() + "");
						diskDesc.setCapacityAllocationUnits(vhd.getAllocationUnit());
						
						// the disk id is the last path segment of the host resource
						diskDesc.setDiskId(vhd.getHostResource().substring(vhd.getHostResource().lastIndexOf('/')+1, vhd.getHostResource().length()));
						diskDesc.setFileRef(vhd.getFileReferenceIDOfHardDisk());
						// Every disk is marked as stream-optimized VMDK, whatever its file really
						// holds.
						diskDesc.setFormat(streamOptimizedFormat);
						
						diskType.getDisk().add(diskDesc);
					}
				}
			}
		}
		
		return diskType;
	}
	
	
	/**
	 * This is to generate the network entity of the OVF Descriptor file.
	 * It searches the virtual hardware of the Virtual Appliance's VMs for network adapters;
	 * each distinct connection of a network adapter is added as a "<Network>" element.
	 * @param vms - object containing all the VirtualMachine objects of the Virtual Appliance.	 
	 * @return NetworkSectionType object containing the network sections information for the Descriptor.
	 * @see org.dmtf.schemas.ovf.envelope._1.NetworkSectionType.Network
	 * @see org.dmtf.schemas.ovf.envelope._1.MsgType
	 * @see org.dmtf.schemas.ovf.envelope._1.ObjectFactory#createNetworkSectionType()
	 * @see org.dmtf.schemas.ovf.envelope._1.ObjectFactory#createMsgType()
	 * @see org.dmtf.schemas.ovf.envelope._1.ObjectFactory#createNetworkSectionTypeNetwork()
	 */
	private NetworkSectionType createNetworkSection(List<VirtualMachineEntity> vms) {
	
		NetworkSectionType netType = factory.createNetworkSectionType();
		MsgType msgType = factory.createMsgType();
		msgType.setValue(networkSectionInfo);
		netType.setInfo(msgType);	
			
		for (VirtualMachineEntity vm : vms) {
			VirtualHardwareInformation vhwInformation = vm.getVirtualHardwareInformation();	
			
			List<VirtualHardwareProfile> vhwProfileList = vhwInformation.getVirtualHardwareProfileList(); 
			
			for (VirtualHardwareProfile virtualHardwareProfile : vhwProfileList) {
			
				List<VirtualHardwareEntity> vhwItems = virtualHardwareProfile.getHardwareItems();
				
				for (VirtualHardwareEntity vhwItem : vhwItems) {
					if (vhwItem instanceof VirtualNetworkAdapter) {
						VirtualNetworkAdapter vna = (VirtualNetworkAdapter) vhwItem;
						
						NetworkSectionType.Network netItem = factory.createNetworkSectionTypeNetwork();
						
						msgType = factory.createMsgType();
						msgType.setValue(vna.getDescription());
						netItem.setDescription(msgType);
						netItem.setName(vna.getConnection());
						// A network shared by several adapters is declared only once.
						boolean declared = false;
						for (NetworkSectionType.Network existing : netType.getNetwork()) {
							if (existing.getName() != null && existing.getName().equals(vna.getConnection())) {
								declared = true;
							}
						}
						if (!declared) {
							netType.getNetwork().add(netItem);
						}
					}
				}
			}
		}
		
		return netType;
	}
	
	/**
	 * This is to generate the VirtualSystemCollection entry of the OVF Descriptor file.
	 * This container entity is used to model a collection of virtual systems into an OVF Entity. 
	 * Its info is set from the appliance's description and then from the appliance's name.
	 * @return VirtualSystemCollectionType object. 
	 * @see org.dmtf.schemas.ovf.envelope._1.ObjectFactory#createVirtualSystemCollectionType()
	 * @see org.dmtf.schemas.ovf.envelope._1.ObjectFactory#createMsgType()
	 */
	private VirtualSystemCollectionType createVirtualSystemCollection() {
		
		VirtualSystemCollectionType vsCollType = factory.createVirtualSystemCollectionType();
		
		MsgType description = factory.createMsgType();
		description.setValue(this.appliance.getDescription());
		vsCollType.setInfo(description);
		
		MsgType vmInfoDescription = factory.createMsgType();
		// This second setInfo replaces the first one, so the info ends up holding the appliance
		// name and the description is not written.
		vmInfoDescription.setValue(this.appliance.getApplianceName());
		vsCollType.setInfo(vmInfoDescription);
		
		return vsCollType;
	}
	
	
	/**
	 * This is to generate the virtual system entity ("VirtualSystem") information for a virtual machine 
	 * included in the Virtual Appliance. Its id is the collection's name, its name is the VM's name and
	 * its info is the id of the VM's last virtual hardware profile.
	 * @param vmc - the VirtualMachineCollection object the virtual machine belongs to.	
	 * @param vm	- the VirtualMachine object to describe.
	 * @return VirtualSystemType object.
	 * @see org.dmtf.schemas.ovf.envelope._1.ObjectFactory#createVirtualSystemType()
	 * @see org.dmtf.schemas.ovf.envelope._1.ObjectFactory#createMsgType()
	 */
	private VirtualSystemType createVirtualSystem(VirtualMachineCollectionEntity vmc, VirtualMachineEntity vm) {
		VirtualSystemType vsType = factory.createVirtualSystemType();
		
		VirtualHardwareInformation vshInfom = vm.getVirtualHardwareInformation();
		
		List<VirtualHardwareProfile> profiles = vshInfom.getVirtualHardwareProfileList();
		
		// Each pass replaces vsType, so only the last profile decides the info text; with no
		// profiles the empty VirtualSystemType from line 640 is returned, without id or name.
		for (VirtualHardwareProfile virtualHardwareProfile : profiles) {
			vsType = factory.createVirtualSystemType();
			
			MsgType vsInfom = factory.createMsgType();
			vsInfom.setValue(virtualHardwareProfile.getProfileId());
			vsType.setInfo(vsInfom);
			// The virtual system id is the collection's name, not the VM's, so two VMs in one
			// collection get the same id.
			vsType.setId(vmc.getName());
			
			MsgType name = factory.createMsgType();
			name.setValue(vm.getName());
			vsType.setName(name);
		}
		
		return vsType;
	}
	
	
	/**
     * Generates the "<OperatingSystemSection>" entity of a VirtualSystem, which supplies the kind of operating 
     * system installed as a guest. Its id is the OS type of the JeOS type and its description is the
     * full name of the operating system.
     * 
     * @param osInfo - object containing the properties of the OperatingSystemInformation object. 
     * @return OperatingSystemSectionType object.
     * @see org.dmtf.schemas.ovf.envelope._1.ObjectFactory#createOperatingSystemSectionType()
     * @see org.dmtf.schemas.ovf.envelope._1.ObjectFactory#createMsgType() 
	 */
	private OperatingSystemSectionType createOperatingSystemSection(OperatingSystemInformation osInfo) {
	
		OperatingSystemSectionType osSection = factory.createOperatingSystemSectionType();
		osSection.setId(osInfo.getJeosType().getOsType());
		
		MsgType description = factory.createMsgType();
		description.setValue(osInfo.getOsFullName());
		osSection.setDescription(description);
		
		MsgType info = factory.createMsgType();
		info.setValue(OVFXMLSerializer.osInfo);
		osSection.setInfo(info);
		
		return osSection;
	}
	
	/**
	 * Generates the virtual hardware section, which describes the virtual system in terms of
	 * computing power, I/O and the like. The System entry gets the virtual hardware family, instance id,
	 * system type and system identifier; each hardware item becomes an Item with its allocation units,
	 * description, element name, instance id and resource type, plus type-specific values:
	 * network adapters (10) get their connection and, for CentOS JeOS, the VmxNet3 subtype;
	 * hard disks (17) get host resource, parent, address on parent and quantity;
	 * CPUs (3) and memory (4) get their quantity.
	 * @param vm - object containing the VirtualMachine objects of the Virtual Appliance.	 
	 * @return VirtualHardwareSectionType object.
	 * @see org.dmtf.schemas.ovf.envelope._1.ObjectFactory#createVSSDType()
	 * @see org.dmtf.schemas.ovf.envelope._1.ObjectFactory#createRASDType()
	 * @see org.dmtf.schemas.wbem.wscim._1.cim_schema._2.cim_resourceallocationsettingdata.ResourceType
	 */
	private VirtualHardwareSectionType createVirtualHardwareSection(VirtualMachineEntity vm) {
		VirtualHardwareInformation vhwInfom = vm.getVirtualHardwareInformation();
				
		List<VirtualHardwareProfile> vhwProfileList = null;
		vhwProfileList = vhwInfom.getVirtualHardwareProfileList();
		
		VirtualHardwareSectionType vhwSType = factory.createVirtualHardwareSectionType();
		
		// The guestInfo transport is set for every virtual hardware section.
		vhwSType.setTransport("com.vmware.guestInfo");
		MsgType msgType = factory.createMsgType();
		msgType.setValue(virtualHardwareInfo);
			
		vhwSType.setInfo(msgType);
		
		VSSDType vssdType = factory.createVSSDType();
		CimString elementName = new CimString();
		elementName.setValue(virtualHardwareFamily);
		vssdType.setElementName(elementName);
		
		CimString instanceId = new CimString();
		instanceId.setValue(vhwInfom.getInstanceId() + "");
		vssdType.setInstanceID(instanceId);
		
		CimString vsType = new CimString();
		vsType.setValue(vhwInfom.getSystemType().getDisplayString());
		vssdType.setVirtualSystemType(vsType);
		
		CimString vsIndentifier = new CimString();
		vsIndentifier.setValue(vhwInfom.getSystemType().getVirtualSystemIdentifier());
		vssdType.setVirtualSystemIdentifier(vsIndentifier);
		
		vhwSType.setSystem(vssdType);
		
		for (VirtualHardwareProfile virtualHardwareProfile : vhwProfileList) {
			
			List<VirtualHardwareEntity> vhwItems = virtualHardwareProfile.getHardwareItems();
			
			
			for (VirtualHardwareEntity vhwItem : vhwItems) {
				
				RASDType rasdType = factory.createRASDType();
				
				CimString allocUnit = new CimString();
				allocUnit.setValue(vhwItem.getAllocationUnit());
				rasdType.setAllocationUnits(allocUnit);
				
				CimString description = new CimString();
				description.setValue(vhwItem.getInfo());
				rasdType.setDescription(description);
				
				CimString elementName1 = new CimString();
				elementName1.setValue(vhwItem.getName()); 
				rasdType.setElementName(elementName1);
				
				CimString instanceId1 = new CimString();
				instanceId1.setValue(vhwItem.getId() + "");
				rasdType.setInstanceID(instanceId1);
				
				ResourceType resourceType = new ResourceType();
				resourceType.setValue((vhwItem.getVirtualHardwareResourceType().getResourceTypeConstantValue()) + "");
				
				rasdType.setResourceType(resourceType);
				
				// The item is added to the section before its type-specific fields are set; this
				// works because the list holds the same object.
				vhwSType.getItem().add(rasdType);
				
				// The type code picks the extra fields; items with any other code keep just the
				// common fields set above. Each cast assumes the item's class matches its code,
				// e.g. code 17 must be a VirtualHardDisk or a ClassCastException follows.
				if (vhwItem.getVirtualHardwareResourceType().getResourceTypeConstantValue() == 10) //10:NETWORK a network adapter has been added
				{
					CimString connectionValue = new CimString();
					connectionValue.setValue(((VirtualNetworkAdapter)vhwItem).getConnection());
					rasdType.getConnection().add(connectionValue);
					
					CimString elementNameValue = new CimString();
					elementNameValue.setValue(((VirtualNetworkAdapter)vhwItem).getName());
					// This replaces the element name set above with the adapter's own name.
					rasdType.setElementName(elementNameValue);
					
					// Only CentOS JeOS guests get the VmxNet3 adapter subtype; other guests carry
					// no ResourceSubType.
					if (vm.getOSInformation().getJeosType().equals(JeOS.LINUX_CENTOS_JEOS)) {						
						CimString adapterTypeValue = new CimString();
						adapterTypeValue.setValue(VirtualHardwareResourceSubtype.VmxNet3.getDisplayString());
						rasdType.setResourceSubType(adapterTypeValue);
					}
				}	
				else if (vhwItem.getVirtualHardwareResourceType().getResourceTypeConstantValue() == 17) //HD
				{
					CimString hostResourceValue = new CimString();
					hostResourceValue.setValue(((VirtualHardDisk)vhwItem).getHostResource());
					rasdType.getHostResource().add(hostResourceValue);
					
					CimString parentValue = new CimString();
					parentValue.setValue(((VirtualHardDisk)vhwItem).getParent() + "");
					rasdType.setParent(parentValue);
					
					CimString addressOnParentValue = new CimString();
					addressOnParentValue.setValue(((VirtualHardDisk)vhwItem).getAddressOnParent() + "");
					rasdType.setAddressOnParent(addressOnParentValue);
					
					CimUnsignedLong cul = new CimUnsignedLong();
					cul.setValue(BigInteger.valueOf(((VirtualHardDisk)vhwItem).getVirtualQuantity()));
					rasdType.setVirtualQuantity(cul);
										
				}
				else if (vhwItem.getVirtualHardwareResourceType().getResourceTypeConstantValue() == 3) //CPU
				{
					CimUnsignedLong cul = new CimUnsignedLong();
					cul.setValue(BigInteger.valueOf(((VirtualCPU)vhwItem).getVirtualQuantity()));
					rasdType.setVirtualQuantity(cul);
				}	
				else if (vhwItem.getVirtualHardwareResourceType().getResourceTypeConstantValue() == 4) //Memory
				{
					CimUnsignedLong cul = new CimUnsignedLong();
					cul.setValue(BigInteger.valueOf(((VirtualRAM)vhwItem).getVirtualQuantity()));
					rasdType.setVirtualQuantity(cul);
				}	
			}
		}
		
		return vhwSType;
	}
	
	/** 
	 * This is to generate the product section information in the OVF Descriptor file.
	 * Each product of a VirtualSystem gets a ProductSection with its info, name, vendor, version
	 * and its user-definable properties.
	 * @param pi - ProductInformation object to set the properties of the ProductSection object.	 
	 * @return ProductSectionType object.
	 * @see org.dmtf.schemas.ovf.envelope._1.ObjectFactory#createProductSectionType()
	 * @see org.dmtf.schemas.ovf.envelope._1.ProductSectionType.Property 
	 * @see org.dmtf.schemas.ovf.envelope._1.ObjectFactory#createProductSectionTypeProperty()
	 */
	private ProductSectionType createProductSection(ProductInformation pi) {
		ProductSectionType psType = factory.createProductSectionType();
		
		MsgType msgType = factory.createMsgType();
		msgType.setValue(pi.getProductInformation());
		psType.setInfo(msgType);
		
		MsgType msgType1 = factory.createMsgType();
		msgType1.setValue(pi.getProductName());		
		psType.setProduct(msgType1);
		
		MsgType msgType2 = factory.createMsgType();
		msgType2.setValue(pi.getProductVendor());
		psType.setVendor(msgType2);
		
		CimString cimString = new CimString();
		cimString.setValue(pi.getProductVersion());
		
		psType.setVersion(cimString);
		
		List<ProductInformationProperty> productProperties = pi.getProductProperties();
		
		for (ProductInformationProperty pip : productProperties) {
			ProductSectionType.Property prodTypeProperty = factory.createProductSectionTypeProperty();
			
			prodTypeProperty.setKey(pip.getPropertyKey());
			// The value is stringified with toString, so a null property value throws
			// NullPointerException.
			prodTypeProperty.setValueToFixError1(pip.getPropertyValue().toString());
			
			MsgType descr = factory.createMsgType();
			descr.setValue(pip.getPropertyDescription());
			prodTypeProperty.setDescription(descr);
			prodTypeProperty.setType(pip.getPropertyType().getDisplayString());
			// The user-configurable enum is converted to a Boolean for the property.
			prodTypeProperty.setUserConfigurable(ProductPropertyUserConfigurable.getBooleanResultForProductPropertyUserConfigurable(pip.getPropertyUserConfigurable()));
			psType.getCategoryOrProperty().add(prodTypeProperty);
		}
		
		return psType;
	}

}
