package com.fenvovan.Policy_Service;

import android.os.Bundle;

/**
 * A web screen like View_Bonus, with its own title and page: by default the merchant portal's
 * sign-in page; the agent and CLIA list screens pass theirs.
 */
public class PolicyStatus extends View_Bonus {

    String mTitle;

    public PolicyStatus() {
        this("https://merchant.onlinelic.in/LICMerchant/Login/begin.do", "Policy Status");
    }

    protected PolicyStatus(String webUrl, String title) {
        mWebUrl = webUrl;
        mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtTitle.setText(mTitle);
    }
}
