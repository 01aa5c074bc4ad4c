/*
 * Stand-in for the CMCC wallet (和包) SDK's config class, which no registry serves: the one member
 * the bundled SDK files use, the session of the order being paid.
 */
package com.cmcc.wallet.openpay;

public class MocamOpenPayConfig {

    public static String orderSession;
}
