/*
 * Shows the agent portal's policy holders birthday page in the PolicyStatus web screen, under the
 * title Policy Holders Birthday.
 */
package com.fenvovan.Agent_Policy;

import com.fenvovan.Policy_Service.PolicyStatus;

public class Policy_Holders_Birthday extends PolicyStatus {

    public Policy_Holders_Birthday() {
        super("https://agency.licindia.in/AgentPortal/PolicyHoldersBirthday", "Policy Holders Birthday");
    }
}
