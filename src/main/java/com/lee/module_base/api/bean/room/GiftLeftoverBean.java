/*
 * Holds an id, a long start value and two counts for a package gift, with plain accessors and no
 * derived values.
 */
package com.lee.module_base.api.bean.room;

public class GiftLeftoverBean {
	/**
	 * 包裹礼物id
	 */
	private int goodsId;
	/**
	 * 限时礼物有效期开始时间
	 */
	private long limitStartTimit;
	/**
	 * 已送个数
	 */
	private int sendNumber;
	/**
	 * 总个数
	 */
	private int totalNumber;


	public int getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public long getLimitStartTimit() {
		return limitStartTimit;
	}

	public void setLimitStartTimit(long limitStartTimit) {
		this.limitStartTimit = limitStartTimit;
	}

	public int getSendNumber() {
		return sendNumber;
	}

	public void setSendNumber(int sendNumber) {
		this.sendNumber = sendNumber;
	}

	/**
	 * Nothing here computes what is left; a caller subtracts sendNumber from totalNumber, e.g. a
	 * total of 10 with 3 sent leaves 7.
	 */
	public int getTotalNumber() {
		return totalNumber;
	}

	public void setTotalNumber(int totalNumber) {
		this.totalNumber = totalNumber;
	}
}
