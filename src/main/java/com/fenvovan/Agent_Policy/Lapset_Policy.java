/*
 * Shows the agent portal's lapsed policy page in the PolicyStatus web screen, under the title
 * Lapsed Policy.
 */
package com.fenvovan.Agent_Policy;

import com.fenvovan.Policy_Service.PolicyStatus;

public class Lapset_Policy extends PolicyStatus {

    public Lapset_Policy() {
        super("https://agency.licindia.in/AgentPortal/LapsedPolicy", "Lapsed Policy");
    }
}
