/*
 * Serializable message record with string fields for its key, category, send time, device, sender
 * number and name, content, receiver number, status and read flag. Each field has a plain getter
 * and setter. The codes noted beside the fields, such as read type 1 to 4 and read state 0 or 1,
 * are stored as strings. Callers must compare them with equals, not as numbers.
 */
package com.selmeria.mimc.shsy.bean;

import java.io.Serializable;

public class BBsInfo implements Serializable {
	private String bodSeqn;// 主键
	private String readType;// 消息类型，1、检验；2、检查；3、用药；4、过敏；
	private String bodType;// 0、下拉刷新；1、上拉加载更多；
	private String bodDttm;// 发送时间
	private String bodIpad;// 发送设备号
	private String bodOper;// 发送方工号
	private String bodOpnm;// 发送方姓名
	private String bodSubj;// 消息内容
	private String bodNote;// 接收方工号
	private String bodEddt;// 消息状态
	private String bodStat;// 是否已读0、未读；1、已读
	
	
	public String getBodSeqn() {
		return bodSeqn;
	}

	public void setBodSeqn(String bodSeqn) {
		this.bodSeqn = bodSeqn;
	}

	public String getBodType() {
		return bodType;
	}

	public void setBodType(String bodType) {
		this.bodType = bodType;
	}

	public String getBodDttm() {
		return bodDttm;
	}

	public void setBodDttm(String bodDttm) {
		this.bodDttm = bodDttm;
	}

	public String getBodIpad() {
		return bodIpad;
	}

	public void setBodIpad(String bodIpad) {
		this.bodIpad = bodIpad;
	}

	public String getBodOper() {
		return bodOper;
	}

	public void setBodOper(String bodOper) {
		this.bodOper = bodOper;
	}

	public String getBodOpnm() {
		return bodOpnm;
	}

	public void setBodOpnm(String bodOpnm) {
		this.bodOpnm = bodOpnm;
	}

	public String getBodSubj() {
		return bodSubj;
	}

	public void setBodSubj(String bodSubj) {
		this.bodSubj = bodSubj;
	}

	public String getBodNote() {
		return bodNote;
	}

	public void setBodNote(String bodNote) {
		this.bodNote = bodNote;
	}

	public String getBodEddt() {
		return bodEddt;
	}

	public void setBodEddt(String bodEddt) {
		this.bodEddt = bodEddt;
	}

	public String getBodStat() {
		return bodStat;
	}

	public void setBodStat(String bodStat) {
		this.bodStat = bodStat;
	}

	public String getReadType() {
		return readType;
	}

	public void setReadType(String readType) {
		this.readType = readType;
	}

}
