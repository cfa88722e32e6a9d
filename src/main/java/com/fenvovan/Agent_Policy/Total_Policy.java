/*
 * Shows the agent portal's total policy page in the PolicyStatus web screen, under the title Total
 * Policy.
 */
package com.fenvovan.Agent_Policy;

import com.fenvovan.Policy_Service.PolicyStatus;

public class Total_Policy extends PolicyStatus {

    public Total_Policy() {
        super("https://agency.licindia.in/AgentPortal/TotalPolicy", "Total Policy");
    }
}
