/*
 * Shows the CLIA agent birthday page in the PolicyStatus web screen, under the title Agent
 * Birthday.
 */
package com.fenvovan.CLIA_Portal;

import com.fenvovan.Policy_Service.PolicyStatus;

public class Agent_Birthday extends PolicyStatus {

    public Agent_Birthday() {
        super("https://agency.licindia.in/AgentPortal/CLIA/AgentBirthday", "Agent Birthday");
    }
}
