/*
 * Holds a parsed link's type code, display name and id.
 */
package com.hj.module.speech;

public class XRZTransmissionObject {
    public int type;
    public String name;
    public String id;
}
