/*
 * Connects an i5OSQueryRAIR to an i5OSQueryRAIRView. Each checkbox or field edit is sent to the
 * view as a named property change. The view is then told whether the matching value is specified,
 * and the parent view is asked to refresh. updateView runs the other way: it loads every stored
 * flag, mode and string from the query into the view.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.installer.iseries.i5OSQueryRAIR;

public class i5OSQueryRAIRController {

	private i5OSQueryRAIR query = null;
	private i5OSQueryRAIRView view = null;

	public i5OSQueryRAIRController(i5OSQueryRAIR aQuery,
	                               i5OSQueryRAIRView aView) {

		query = aQuery;
		view = aView;
	}

	public void compareProductNameCbChanged(boolean newValue) {
		// The property name must match a property of the query, and the flag is boxed into a
		// Boolean. The old value is always null.
		view.propertyChange(query, "compareProductName", null, new Boolean(newValue));
		view.setCompareProductName(newValue);
		// This checks the query's stored product name, read after the property change was sent. An
		// empty name triggers the not-specified notice whether the box was checked or cleared.
		if (query.getProductName().equals("")) {
			view.notifyProductNameNotSpecified();
		}
		// Every checkbox and text handler ends by asking the parent view to refresh.
		view.updateParentView();
	}

	public void compareComponentNameCbChanged(boolean newValue) {
		view.propertyChange(query, "compareComponentName", null, new Boolean(newValue));
		view.setCompareComponentName(newValue);
		if (query.getComponentName().equals("")) {
			view.notifyComponentNameNotSpecified();
		}
		view.updateParentView();
	}

	public void compareComponentVersionCbChanged(boolean newValue) {
		view.propertyChange(query, "compareComponentVersion", null, new Boolean(newValue));
		view.setCompareComponentVersion(newValue);
		if (query.getComponentVersion().equals("")) {
			view.notifyComponentVersionNotSpecified();
		}
		view.updateParentView();
	}

	public void compareFeatureNameCbChanged(boolean newValue) {
		view.propertyChange(query, "compareFeatureName", null, new Boolean(newValue));
		view.setCompareFeatureName(newValue);
		if (query.getFeatureName().equals("")) {
			view.notifyFeatureNameNotSpecified();
		}
		view.updateParentView();
	}

	public void commentFieldChanged(String newValue) {

		// The comment has no specified or not-specified state, so no notification is sent for it.
		view.propertyChange(query, "comment", null, newValue);
		view.updateParentView();
	}

	public void productNameFieldChanged(String newValue) {

		// Only a non-null, non-empty value sends the specified notice. An empty or null value
		// sends no not-specified notice here; that happens only in updateView or when a compare
		// box changes.
		if (newValue != null && !newValue.equals("")) {
			view.notifyProductNameSpecified();
		}
		view.propertyChange(query, "productName", null, newValue);
		view.updateParentView();
	}

	public void componentNameFieldChanged(String newValue) {

		if (newValue != null && !newValue.equals("")) {
			view.notifyComponentNameSpecified();
		}
		view.propertyChange(query, "componentName", null, newValue);
		view.updateParentView();
	}

	public void componentVersionFieldChanged(String newValue) {

		if (newValue != null && !newValue.equals("")) {
			view.notifyComponentVersionSpecified();
		}
		view.propertyChange(query, "componentVersion", null, newValue);
		view.updateParentView();
	}

	public void featureNameFieldChanged(String newValue) {

		if (newValue != null && !newValue.equals("")) {
			view.notifyFeatureNameSpecified();
		}
		view.propertyChange(query, "featureName", null, newValue);
		view.updateParentView();
	}

	public void countVariableFieldChanged(String newValue) {

		if (newValue != null && !newValue.equals("")) {
			view.notifyCountVariableSpecified();
		}
		view.propertyChange(query, "countVariable", null, newValue);
		view.updateParentView();
	}

	public void instancesVariableFieldChanged(String newValue) {

		if (newValue != null && !newValue.equals("")) {
			view.notifyInstancesVariableSpecified();
		}
		view.propertyChange(query, "instancesVariable", null, newValue);
		view.updateParentView();
	}

	public void compareVersionModeChanged(int newMode) {
		// Unlike the other handlers, this one does not call updateParentView.
		view.propertyChange(query, "compareVersionMode", null, new Integer(newMode));
	}

	public void updateView() {

		// The compare flags, version mode and comment are set unconditionally. Each text value
		// below is handled by whether it is empty.
		view.setCompareProductName(query.getCompareProductName());
		view.setCompareComponentName(query.getCompareComponentName());
		view.setCompareComponentVersion(query.getCompareComponentVersion());
		view.setCompareFeatureName(query.getCompareFeatureName());
		view.setCompareVersionMode(query.getCompareVersionMode());
		view.setComment(query.getComment());

		// For an empty name, setProductName is never called, so the field keeps whatever the view
		// already showed and only the not-specified notice is sent. For a name such as "X", the
		// field is set to "X" and then marked specified.
		if (query.getProductName().equals("")) {
			view.notifyProductNameNotSpecified();
		} else {
			view.setProductName(query.getProductName());
			view.notifyProductNameSpecified();
		}

		if (query.getComponentName().equals("")) {
			view.notifyComponentNameNotSpecified();
		} else {
			view.setComponentName(query.getComponentName());
			view.notifyComponentNameSpecified();
		}

		if (query.getComponentVersion().equals("")) {
			view.notifyComponentVersionNotSpecified();
		} else {
			view.setComponentVersion(query.getComponentVersion());
			view.notifyComponentVersionSpecified();
		}

		if (query.getFeatureName().equals("")) {
			view.notifyFeatureNameNotSpecified();
		} else {
			view.setFeatureName(query.getFeatureName());
			view.notifyFeatureNameSpecified();
		}

		if (query.getCountVariable().equals("")) {
			view.notifyCountVariableNotSpecified();
		} else {
			view.setCountVariable(query.getCountVariable());
			view.notifyCountVariableSpecified();
		}

		if (query.getInstancesVariable().equals("")) {
			view.notifyInstancesVariableNotSpecified();
		} else {
			view.setInstancesVariable(query.getInstancesVariable());
			view.notifyInstancesVariableSpecified();
		}
	}
}
