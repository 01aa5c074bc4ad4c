/*
 * Serializable bean pairing a time string with a list of body records. The fixed serialVersionUID
 * keeps stored instances readable while the fields stay compatible.
 */
package com.hj.model;

import java.io.Serializable;
import java.util.List;

public class HttpFirmOfferPicBeanVo implements Serializable{
	
	private static final long serialVersionUID = -7060210544600464481L;
	
	private String stime;

	private List<HttpFirmOfferPicBodyVo> tradeCap;
	
	
	public String getStime() {
		return stime;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public List<HttpFirmOfferPicBodyVo> getTradeCap() {
		return tradeCap;
	}

	public void setTradeCap(List<HttpFirmOfferPicBodyVo> tradeCap) {
		this.tradeCap = tradeCap;
	}

}
