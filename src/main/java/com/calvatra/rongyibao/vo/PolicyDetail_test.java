/*
 * Bean with a payment interval string and a list of PolicyDetailPlan entries. Its two private
 * helpers build a sample instance and then write it to JSON and read it back with the codehaus
 * Jackson ObjectMapper.
 */
package com.calvatra.rongyibao.vo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

public class PolicyDetail_test {

    private String payIntv;
    List<PolicyDetailPlan> policydetailplan;

    public String getPayIntv() {
        return payIntv;
    }

    public void setPayIntv(String payIntv) {
        this.payIntv = payIntv;
    }

    public List<PolicyDetailPlan> getPolicydetailplan() {
        return policydetailplan;
    }

    public void setPolicydetailplan(List<PolicyDetailPlan> policydetailplan) {
        this.policydetailplan = policydetailplan;
    }

    /* 初始化一个PolicyDetail_test对象 */
    private PolicyDetail_test initPolicyDetail_test() {
        // Builds a new instance rather than filling this one, and sets each string it touches to
        // an empty value.
        PolicyDetail_test pd = new PolicyDetail_test();
        pd.setPayIntv("");

        List<PolicyDetailPlan> list = new ArrayList<PolicyDetailPlan>();
        PolicyDetailPlan pdp = new PolicyDetailPlan();
        pdp.setInsuYearFlag("");
        pdp.setPayAmnt("");
        pdp.setPayAmnt("");
        pdp.setPayIntv("");
        // The list holds exactly one plan, so the written JSON carries a one-element array under
        // the policydetailplan property.
        list.add(pdp);
        pd.setPolicydetailplan(list);
        return pd;

    }

    /* 测试jackson */
    private void testJackson() {
        PolicyDetail_test pd = initPolicyDetail_test();

        ObjectMapper om = new ObjectMapper();

        String jsonString = "";
        // Writing and parsing are in separate try blocks, so a failed write is printed and the
        // read is still attempted.
        try {
            jsonString = om.writeValueAsString(pd);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // Parsing uses the implicit no-argument constructor and the setters above; the result
            // stays in this local, so the method reports only through printed stack traces.
            PolicyDetail_test detail_test = om.readValue(jsonString,
                    PolicyDetail_test.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
