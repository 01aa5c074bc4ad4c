/*
 * Declares a public class with no fields or methods, so it holds no data.
 */
package com.hj.fnuser.model;

public class AdviserBroadcastMsgModel {

}
