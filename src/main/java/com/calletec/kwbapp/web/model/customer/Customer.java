package com.calletec.kwbapp.web.model.customer;

/**
 * The logged-in customer; App.isCustomerLoggedIn treats one without a model id as logged out.
 */
public class Customer {

	private String modelId;

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}
}
