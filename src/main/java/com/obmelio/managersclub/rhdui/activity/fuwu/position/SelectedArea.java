/*
 * Value object for one chosen province/city pair, holding both names, both ids and the owning
 * activity. Equality and hash cover all five fields, so a hash set treats two picks of the same
 * city under the same activity as one entry.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

class SelectedArea {
	final FuwuZhiweiSendActivity activity;
	private String       cityName;
	private String       provinceName;
	private String       cityId;
	private String       provinceId;

	public SelectedArea(FuwuZhiweiSendActivity activity, String cityName,
			String provinceName, String cityId, String provinceId) {
		super();
		this.activity = activity;
		this.cityName = cityName;
		this.provinceName = provinceName;
		this.cityId = cityId;
		this.provinceId = provinceId;
	}

	private FuwuZhiweiSendActivity getActivity() {
		return activity;
	}

	public String getCityName() {
		return cityName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getCityId() {
		return cityId;
	}

	public String getProvinceId() {
		return provinceId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SelectedArea other = (SelectedArea) obj;
		// Areas built for different activity instances are never equal, even with identical names
		// and ids.
		if (!getActivity().equals(other.getActivity()))
			return false;
		// Each string field is compared null-safely: two nulls match, but a null and a non-null do
		// not.
		if (cityId == null) {
			if (other.cityId != null)
				return false;
		} else if (!cityId.equals(other.cityId))
			return false;
		if (cityName == null) {
			if (other.cityName != null)
				return false;
		} else if (!cityName.equals(other.cityName))
			return false;
		if (provinceId == null) {
			if (other.provinceId != null)
				return false;
		} else if (!provinceId.equals(other.provinceId))
			return false;
		if (provinceName == null) {
			if (other.provinceName != null)
				return false;
		} else if (!provinceName.equals(other.provinceName))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Combines the same five fields as equals, multiplying by 31 at each step. A null field
		// adds 0, which keeps the hash consistent with equals.
		final int prime = 31;
		int result = 1;
		result = prime * result + getActivity().hashCode();
		result = prime * result + ((cityId == null) ? 0 : cityId.hashCode());
		result = prime * result
				+ ((cityName == null) ? 0 : cityName.hashCode());
		result = prime * result
				+ ((provinceId == null) ? 0 : provinceId.hashCode());
		result = prime * result
				+ ((provinceName == null) ? 0 : provinceName.hashCode());
		return result;
	}

}
