/*
 * Configuration row on PlantDataEntity describing a task: type, name, a completion count, a score
 * reward, a money amount and score text. The constructor replaces nulls with empty strings and
 * numbers with 0; the accessors are plain reads and writes.
 */
package com.valrorio.app.modules.peccancy.entity;

import com.plant.app.common.persistence.PlantDataEntity;

public class CarPecConfigTask extends PlantDataEntity<CarPecConfigTask> {

	private static final long serialVersionUID = 1L;
	private String 		type; // 类型
	private String 		name; // 任务名称
	private int     	finishTimes; // 完成次数
	private int     	score; // 积分
	/**
	 * A double, while score and finishTimes are ints; no method converts between them.
	 */
	private double     	rmbFee; // 钱
	private String 		scoreDesc; // 积分说明
	
	public CarPecConfigTask() {
		super();
		this.type = "";
		this.name = "";
		this.finishTimes = 0;
		this.score = 0;
		this.rmbFee = 0;
		this.scoreDesc = "";
	}
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public int getFinishTimes() {
		return finishTimes;
	}

	public void setFinishTimes(int finishTimes) {
		this.finishTimes = finishTimes;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public double getRmbFee() {
		return rmbFee;
	}

	public void setRmbFee(double rmbFee) {
		this.rmbFee = rmbFee;
	}

	public String getScoreDesc() {
		return scoreDesc;
	}

	public void setScoreDesc(String scoreDesc) {
		this.scoreDesc = scoreDesc;
	}

}
