/*
 * Configuration row, built on PlantDataEntity, describing one violation code: its class id, code,
 * offence text, rule and penalty texts, a score and other descriptive strings. The constructor
 * sets every string to empty and the numbers to 0, so a fresh instance returns no nulls. Accessors
 * then read and write fields directly with no validation.
 */
package com.valrorio.app.modules.peccancy.entity;

import com.plant.app.common.persistence.PlantDataEntity;

public class CarPecConfigIllegalCode extends PlantDataEntity<CarPecConfigIllegalCode> {

	private static final long serialVersionUID = 1L;
	/**
	 * classId is a long reference while category below is a separate string; nothing here keeps
	 * the two consistent.
	 */
	private long		classId; // 类别
	private String 		code; // 违章代码
	private String 		offence; // 违章行为
	private String 		behaviorRegualation; // 行为分类
	private String 		punishmentBasis; // 处罚依据
	/**
	 * An int score, unlike fineAmount, which is text.
	 */
	private int     	recodeScore; // 记录分
	private String 		warning; // 提示
	/**
	 * Stored as a String, so ranges or wording can be kept, but no arithmetic is possible without
	 * parsing it first.
	 */
	private String 		fineAmount; // 罚款数额
	private String 		otherAdminPenalty; // 行政处罚
	private String 		category; // 类别
	private String 		basedOn; // 基准
	private String 		otherStep; // 其他步骤
	
	public CarPecConfigIllegalCode() {
		// super() runs first so the base entity is set up before these empty-string defaults are
		// applied.
		super();
		this.classId = 0;
		this.code = "";
		this.offence = "";
		this.behaviorRegualation = "";
		this.punishmentBasis = "";
		this.recodeScore = 0;
		this.warning = "";
		this.fineAmount = "";
		this.otherAdminPenalty = "";
		this.category = "";
		this.basedOn = "";
		this.otherStep = "";
	}

	public long getClassId() {
		return classId;
	}

	public void setClassId(long classId) {
		this.classId = classId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getOffence() {
		return offence;
	}

	public void setOffence(String offence) {
		this.offence = offence;
	}

	public String getBehaviorRegualation() {
		return behaviorRegualation;
	}

	public void setBehaviorRegualation(String behaviorRegualation) {
		this.behaviorRegualation = behaviorRegualation;
	}

	public String getPunishmentBasis() {
		return punishmentBasis;
	}

	public void setPunishmentBasis(String punishmentBasis) {
		this.punishmentBasis = punishmentBasis;
	}

	public int getRecodeScore() {
		return recodeScore;
	}

	public void setRecodeScore(int recodeScore) {
		this.recodeScore = recodeScore;
	}

	public String getWarning() {
		return warning;
	}

	public void setWarning(String warning) {
		this.warning = warning;
	}

	public String getFineAmount() {
		return fineAmount;
	}

	public void setFineAmount(String fineAmount) {
		this.fineAmount = fineAmount;
	}

	public String getOtherAdminPenalty() {
		return otherAdminPenalty;
	}

	public void setOtherAdminPenalty(String otherAdminPenalty) {
		this.otherAdminPenalty = otherAdminPenalty;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getBasedOn() {
		return basedOn;
	}

	public void setBasedOn(String basedOn) {
		this.basedOn = basedOn;
	}

	public String getOtherStep() {
		return otherStep;
	}

	public void setOtherStep(String otherStep) {
		this.otherStep = otherStep;
	}
}
