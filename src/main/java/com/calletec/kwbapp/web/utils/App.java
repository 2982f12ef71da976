/*
 * Holds process-wide static state: the signed-in customer, a list of views, and the activity most
 * recently resumed.
 */
package com.calletec.kwbapp.web.utils;

import android.view.View;

import com.calletec.kwbapp.web.base.activity.BaseActivity;
import com.calletec.kwbapp.web.model.customer.Customer;

import java.util.ArrayList;

public class App {
    private static Customer customer;

    public static ArrayList<View> viewsStack = new ArrayList<View>();
    public static BaseActivity currentactivity = null;

    public static Customer getCustomer() {
        return customer;
    }

    public static void setCustomer(Customer customer) {
        App.customer = customer;
    }

    /**
     * Logged in only when a customer is set and its model id is non-null.
     */
    public static boolean isCustomerLoggedIn() {
        return (customer != null && customer.getModelId() != null);
    }


}
