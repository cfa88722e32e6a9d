/*
 * Shows the agent portal's premium paid statement page in the PolicyStatus web screen, under the
 * title Premium Paid Statement.
 */
package com.fenvovan.Agent_Policy;

import com.fenvovan.Policy_Service.PolicyStatus;

public class Premium_Paid_Statement extends PolicyStatus {

    public Premium_Paid_Statement() {
        super("https://agency.licindia.in/AgentPortal/PremiumPaidStatement", "Premium Paid Statement");
    }
}
