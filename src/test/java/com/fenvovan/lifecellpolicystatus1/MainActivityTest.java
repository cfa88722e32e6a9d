package com.fenvovan.lifecellpolicystatus1;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void registeredStartOpensEachMenu() throws Exception {
        register();
        MainActivity main = launch(MainActivity.class);
        assertEquals(".M_Policy_Service", tap(main, R.id.layPolicy_Service));
        assertEquals(".M_Agent_Policy", tap(main, R.id.layAgent_Policy));
        assertEquals(".M_DO_Portal", tap(main, R.id.layDO_Portal));
        assertEquals(".M_CLIA_Portal", tap(main, R.id.layCLIA_Portal));
        assertEquals(".M_Other_Services", tap(main, R.id.layOther_Services));
        assertEquals(".M_Set_Up", tap(main, R.id.laySet_Up));
    }
}
