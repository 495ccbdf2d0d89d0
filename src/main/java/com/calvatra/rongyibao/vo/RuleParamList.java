package com.calvatra.rongyibao.vo;

/**
 * Placeholder for a rule parameter of ElementRuleList; it carries no data.
 */
public class RuleParamList {
}
