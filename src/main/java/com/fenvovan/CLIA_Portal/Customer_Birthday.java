/*
 * Shows the CLIA customer birthday page in the PolicyStatus web screen, under the title Customer
 * Birthday.
 */
package com.fenvovan.CLIA_Portal;

import com.fenvovan.Policy_Service.PolicyStatus;

public class Customer_Birthday extends PolicyStatus {

    public Customer_Birthday() {
        super("https://agency.licindia.in/AgentPortal/CLIA/CustomerBirthday", "Customer Birthday");
    }
}
