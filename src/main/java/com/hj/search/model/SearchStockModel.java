/*
 * One stock search result: its code, display name, and whether it is in the user's watchlist. code
 * and name carry InjectParcelable indices 1 and 3, while personalOwn carries none.
 */
package com.hj.search.model;

import com.hj.utils.injectParcelable.InjectParcelable;

public class SearchStockModel {

	@InjectParcelable(1)
	private String code;
	//是否自选
	private boolean personalOwn;
	@InjectParcelable(3)
	private String name;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isPersonalOwn() {
		return personalOwn;
	}

	public void setPersonalOwn(boolean personalOwn) {
		this.personalOwn = personalOwn;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
}
