/*
 * Checks that App.isCustomerLoggedIn needs a customer whose model id is set.
 */
package com.calletec.kwbapp.web.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.calletec.kwbapp.web.model.customer.Customer;

public class AppTest {

	@After
	public void logOut() {
		// The customer is static, so clearing it keeps state from leaking between tests.
		App.setCustomer(null);
	}

	@Test
	public void onlyACustomerWithAnIdIsLoggedIn() {
		assertFalse(App.isCustomerLoggedIn());
		Customer customer = new Customer();
		App.setCustomer(customer);
		assertFalse(App.isCustomerLoggedIn());
		customer.setModelId("42");
		assertTrue(App.isCustomerLoggedIn());
	}
}
