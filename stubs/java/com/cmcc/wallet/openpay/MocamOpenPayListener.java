/*
 * Stand-in for the CMCC wallet (和包) SDK's payment callback, which no registry serves: the one
 * method the bundled SDK files call.
 */
package com.cmcc.wallet.openpay;

public interface MocamOpenPayListener {

    void onMocamPayResponse(int resultCode, String msg, String data);
}
