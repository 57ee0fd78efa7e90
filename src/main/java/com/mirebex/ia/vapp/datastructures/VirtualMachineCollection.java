/*
 * A virtual machine collection is a node in a tree of virtual system entities: it holds a parent
 * link, child entities, product information records, optional startup settings and an identity
 * made of a UUID plus an id that is always set to 0 here. The factory and generateMyClone both
 * give the new node a freshly generated UUID. The clone copies product information and startup
 * settings field by field and asks each child to clone itself. Tree walks such as
 * getAllVirtualSystemEntitiesRecursively and getChild read the same children list that addChild
 * and removeChild change.
 */
package com.mirebex.ia.vapp.datastructures;

import com.mirebex.ia.vapp.datastructures.interfaces.VirtualApplianceEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualSystemEntity;
import com.zerog.ia.script.AbstractScriptObject;
import com.zerog.registry.UUID;

import java.util.ArrayList;
import java.util.List;

public class VirtualMachineCollection extends AbstractScriptObject implements VirtualMachineCollectionEntity{
	private VirtualSystemEntity parent;
	private List<ProductInformation>productInformationList=new ArrayList<ProductInformation>();
	private int id=0;
	private String name="";
	private String uuid="";
	private String info="";
	private VirtualSystemEntityStartupInfo vseStartupInfo;
	private List<VirtualSystemEntity> children = new ArrayList<VirtualSystemEntity>();
	
	
	/**
	 * Builds a collection with the given parent, name and info, id 0 and a new random UUID; the
	 * new node is not added to the parent's children here.
	 */
	public static VirtualMachineCollection createVirtualMachineCollection(VirtualSystemEntity parent,String name,String info) {
		
		VirtualMachineCollection collection = new VirtualMachineCollection();		
		collection.setParent(parent);
		collection.setId(getDefaultId());
		collection.setUUID(UUID.generate().toString());
		collection.setName(name);
		collection.setInfo(info);
		
		return collection;
	}
	
	/**
	 * Every collection made by the factory or by generateMyClone gets this id, so in practice only
	 * the UUID tells two collections apart.
	 */
	public static int getDefaultId() {
		
		return 0;
	}
	
	/**
	 * Deep copy: new ProductInformation and ProductInformationProperty objects are made for each
	 * entry, so editing the copy's lists leaves this object untouched. The copy gets a new UUID,
	 * so it is never equal to its source, and its own parent is left unset for the caller to fill
	 * in.
	 */
	@Override
	public VirtualEntity generateMyClone() {
		VirtualMachineCollection collection = new VirtualMachineCollection();
		
		//First do ProductInformation for myself
		for(ProductInformation pi:getProductInformationList()){
			ProductInformation pi1=new ProductInformation();
			pi1.setInternalUID(pi.getInternalUID());
			pi1.setProductInformation(pi.getProductInformation());
			pi1.setProductName(pi.getProductName());
			pi1.setProductVendor(pi.getProductVendor());
			pi1.setProductVersion(pi.getProductVersion());
			
			for(ProductInformationProperty pip:pi.getProductProperties()){
				ProductInformationProperty pip1=new ProductInformationProperty();
				pip1.setPropertyDescription(pip.getPropertyDescription());
				pip1.setPropertyKey(pip.getPropertyKey());
				pip1.setPropertyType(pip.getPropertyType());
				pip1.setPropertyUserConfigurable(pip.getPropertyUserConfigurable());
				pip1.setPropertyValue(pip.getPropertyValue());
				
				pi1.getProductProperties().add(pip1);
			}
			
			collection.getProductInformationList().add(pi1);
		}
			
		
		//Now Do primitives for the Virtual Machine Collection object
		collection.setId(getDefaultId());
		collection.setInfo(getInfo());
		collection.setName(getName());
		collection.setUUID(UUID.generate().toString());
		// Startup settings are copied only when present; with null the clone keeps a null
		// vseStartupInfo as well.
		if(getVseStartupInfo()!=null){
			VirtualSystemEntityStartupInfo startupInfo=new VirtualSystemEntityStartupInfo();
			startupInfo.setStartAction(getVseStartupInfo().getStartAction());
			startupInfo.setStartupDelaySeconds(getVseStartupInfo().getStartupDelaySeconds());
			startupInfo.setStopAction(getVseStartupInfo().getStopAction());
			startupInfo.setStopDelaySeconds(getVseStartupInfo().getStopDelaySeconds());
			startupInfo.setStartOrder(getVseStartupInfo().getStartOrder());
			startupInfo.setStopOrder(getVseStartupInfo().getStopOrder());
			collection.setVseStartupInfo(startupInfo);
		}
		
		//Now do whatever is left...and that is the children
		for(VirtualSystemEntity cl:getChildren()){
			
			// A child clone that is not a VirtualSystemEntity is dropped, and addChild may also
			// refuse an appliance clone.
			VirtualEntity clClone=cl.generateMyClone();
			
			if(clClone instanceof VirtualSystemEntity){
				collection.addChild((VirtualSystemEntity)clClone);
				((VirtualSystemEntity) clClone).setParent(collection);
			}
			
		}	
		return collection;
	}

	
	///////////////////Getters and Setters start here ////////////////////
	
	public VirtualSystemEntity getParent() {
		return parent;
	}

	public void setParent(VirtualSystemEntity parent) {
		this.parent = parent;
	}

	/**
	 * Returns the live list, not a copy, so callers that add to it change this collection
	 * directly.
	 */
	public List<ProductInformation> getProductInformationList() {
		return productInformationList;
	}

	public void setProductInformationList(
			List<ProductInformation> productInformationList) {
		this.productInformationList = productInformationList;
	}

	public void addProductInformation(
			ProductInformation productInformation) {
		this.productInformationList.add(productInformation);
	}

	public void removeProductInformation(
			ProductInformation productInformation) {
		this.productInformationList.remove(productInformation);
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {

		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
	
	
	/**
	 * An appliance entity is refused: the call prints a message and a stack trace to standard
	 * error and returns without throwing, so the caller cannot tell the child was not added.
	 */
	@Override
	public void addChild(VirtualSystemEntity newChild) {
		if(newChild instanceof VirtualApplianceEntity){
			System.err.println("Cannot add another Virtual Appliance as a child to Virtual Appliance");
			Thread.dumpStack();
			return;
		}
		
		this.children.add(newChild);


	}

	@Override
	public void removeChild(VirtualSystemEntity child) {
		this.children.remove(child);
	}

	/**
	 * Only the argument is trimmed, so a stored UUID with surrounding spaces never matches; a null
	 * uuid throws NullPointerException from trim(). Only direct children are searched.
	 */
	@Override
	public VirtualSystemEntity getChild(String uuid) {

		for(VirtualSystemEntity vse:children){
			if(vse.getUUID().equals(uuid.trim())){
				return vse;
			}
		}
		return null;
	}

	@Override
	public List<VirtualSystemEntity> getAllChildren() {

		return this.getChildren();
	}

	public String getUUID() {
		return uuid;
	}

	public void setUUID(String uUID) {
		uuid = uUID;
	}
	
	/**
	 * Two collections are equal when both UUID and id match; since id is normally 0, this comes
	 * down to comparing UUIDs.
	 */
	public boolean equals(Object object){
		if(object instanceof VirtualMachineCollection){
			VirtualMachineCollection ot = (VirtualMachineCollection)object;
			if(uuid.equals(ot.getUUID()) && id==ot.getId()){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}

	public List<VirtualSystemEntity> getChildren() {
		return children;
	}

	public void setChildren(List<VirtualSystemEntity> children) {
		this.children = children;
	}

	/**
	 * Pre-order walk: this node comes first, then each child's subtree in list order, e.g. a
	 * collection with children A and B, where A has child C, yields [this, A, C, B].
	 */
	public List<VirtualSystemEntity> getAllVirtualSystemEntitiesRecursively(){
		List<VirtualSystemEntity> entities=new ArrayList<VirtualSystemEntity>();
		entities.add(this);
		
		for(VirtualSystemEntity vse:getChildren()){
			entities.addAll(vse.getAllVirtualSystemEntitiesRecursively());
		}	
		
		return entities;
	}
	
	
	public String toString(){
		return getName();
	}
	
	public VirtualSystemEntityStartupInfo getVseStartupInfo() {
		return vseStartupInfo;
	}

	public void setVseStartupInfo(VirtualSystemEntityStartupInfo vseStartupInfo) {
		this.vseStartupInfo = vseStartupInfo;
	}
	
	
	/**
	 * Looks only at the appliance's direct children, so collections nested inside other
	 * collections are not returned.
	 */
	public static List<VirtualMachineCollectionEntity> getAllVirtualMachineCollectionsForVApp(VirtualAppliance vApp){
		List<VirtualMachineCollectionEntity> virtualMachineCollectionList=new ArrayList<VirtualMachineCollectionEntity>();
		
		for(VirtualSystemEntity vse:vApp.getChildren()){
			if(vse instanceof VirtualMachineCollectionEntity){
				virtualMachineCollectionList.add((VirtualMachineCollectionEntity)vse);
			}
		}
		
		return virtualMachineCollectionList;	
	}
	
}
