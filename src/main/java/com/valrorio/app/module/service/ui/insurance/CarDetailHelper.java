/*
 * Translates the code strings in a car's detail record into the Chinese labels shown to the user,
 * with one lookup table per field. A single shared instance creates all eight HashMaps in its
 * constructor and fills them once through initCarDetailMap, so every getter works right after
 * getInstance. Each getter is a plain map lookup. A code outside the table, or null, yields null,
 * and keys must match exactly, so "1" does not find an "01" entry.
 */
package com.valrorio.app.module.service.ui.insurance;

import java.util.HashMap;
import java.util.Map;

/**
 * 车辆详情的各个值处理
 */
public class CarDetailHelper {
	/**
	 * Created lazily by getInstance and then reused for the life of the process; nothing resets
	 * it.
	 */
	private static CarDetailHelper mInstance;

	/**
	 * The maps are public and mutable, so a caller that writes to one changes what its getter
	 * returns for everyone from then on.
	 */
	public Map<String, String> mMapLicenseFlag;//是否上牌

	public Map<String, String> mMapNonLocalFlag;//是否为外地车

	public Map<String, String> mMapEnergyType;//能源种类

	public Map<String, String> mMapLicenseTypeCode;//号牌种类编码

	public Map<String, String> mMapUseNature;//车辆用途码

	public Map<String, String> mMapUseNatureCode;//车辆用途编码

	public Map<String, String> mMapCountryNature;//国籍性质

	public Map<String, String> mMapTaxType;//缴税类型


	/**
	 * Checks for null both before and inside the class lock, so concurrent first calls end up
	 * sharing one instance and later calls skip the lock.
	 */
	public static CarDetailHelper getInstance() {
		if (mInstance == null) {
			synchronized (CarDetailHelper.class) {
				if (mInstance == null) {
					mInstance = new CarDetailHelper();
				}
			}
		}
		return mInstance;
	}

	private CarDetailHelper() {
		mMapLicenseFlag = new HashMap<>();
		mMapNonLocalFlag = new HashMap<>();
		mMapEnergyType = new HashMap<>();
		mMapLicenseTypeCode = new HashMap<>();
		mMapUseNature = new HashMap<>();
		mMapUseNatureCode = new HashMap<>();
		mMapCountryNature = new HashMap<>();
		mMapTaxType = new HashMap<>();

		// Runs only after all eight maps exist, because each init method puts entries into its own
		// map.
		initCarDetailMap();
	}

	private void initCarDetailMap() {
		initMapLicenseFlag();
		initMapNonLocalFlag();
		initEnergyTypeMap();
		initLicenseTypeCodeMap();
		initMapUseNature();
		initMapUseNatureCode();
		initMapCountryNature();
		initMapTaxType();
	}

	//是否上牌flag	STRING			0—未上牌
	//1—已上牌
	private void initMapLicenseFlag() {
		mMapLicenseFlag.put("1", "已上牌");
		mMapLicenseFlag.put("0", "未上牌");
	}

	public String getLicenseFlag(String flag) {
		return mMapLicenseFlag.get(flag);
	}

	//是否为外地车	STRING			0—本地车
	//1—外地车
	private void initMapNonLocalFlag() {
		mMapNonLocalFlag.put("1", "外地车");
		mMapNonLocalFlag.put("0", "本地车");
	}

	public String getNonLicneseFlag(String flag) {
		return mMapNonLocalFlag.get(flag);
	}


	//能源种类	STRING			1—燃油
	//2—纯电动
	//3—燃料电池
	//4—插电式混合动力
	//5—其他混合动力
	private void initEnergyTypeMap() {
		mMapEnergyType.put("1", "燃油");
		mMapEnergyType.put("2", "纯电动");
		mMapEnergyType.put("3", "燃料电池");
		mMapEnergyType.put("4", "插电式混合动力");
		mMapEnergyType.put("5", "其他混合动力");
	}

	public String getEnergyType(String type) {
		return mMapEnergyType.get(type);
	}

	//号牌种类编码	STRING			"01—大型汽车号牌
	//02—小型汽车号牌
	//03—使馆汽车号牌
	//04—领馆汽车号牌
	//05—境外汽车号牌
	//06—教练汽车号牌
	//07—挂车
	//08—其他车型"
	private void initLicenseTypeCodeMap() {
		// Unlike the flag and energy tables, these labels keep the code as a prefix, e.g.
		// getLicenseType("02") returns "02小型汽车号牌".
		mMapLicenseTypeCode.put("01", "01大型汽车号牌");
		mMapLicenseTypeCode.put("02", "02小型汽车号牌");
		mMapLicenseTypeCode.put("03", "03使馆汽车号牌");
		mMapLicenseTypeCode.put("04", "04领馆汽车号牌");
		mMapLicenseTypeCode.put("05", "05境外汽车号牌");
		mMapLicenseTypeCode.put("06", "06教练汽车号牌");
		mMapLicenseTypeCode.put("07", "07挂车");
		mMapLicenseTypeCode.put("08", "08其他车型");
	}

	public String getLicenseType(String type) {
		return mMapLicenseTypeCode.get(type);
	}


	//车辆用途码	STRING			1—营运，
	//2—非营运
	private void initMapUseNature() {
		mMapUseNature.put("1", "营运");
		mMapUseNature.put("2", "非营运");
	}

	public String getUseNature(String type) {
		return mMapUseNature.get(type);
	}

	//车辆用途码	STRING			01出租出赁
	//02城市公交营运
	//03公路客运营运
	//04旅游客运
	//211家庭自用汽车
	//212企业非营业车
	//213非营业货车
	//214营业货车
	//215机关、事业单位用车
	//216特种车
	private void initMapUseNatureCode() {
		// Keys mix two-digit codes 01–04 with three-digit codes 211–216, so a lookup must use the
		// exact width, e.g. getUseNatureCode("11") returns null.
		mMapUseNatureCode.put("01", "01出租出赁");
		mMapUseNatureCode.put("02", "02城市公交营运");
		mMapUseNatureCode.put("03", "03公路客运营运");
		mMapUseNatureCode.put("04", "04旅游客运");
		mMapUseNatureCode.put("211", "211家庭自用汽车");
		mMapUseNatureCode.put("212", "212企业非营业车");
		mMapUseNatureCode.put("213", "213非营业货车");
		mMapUseNatureCode.put("214", "214营业货车");
		mMapUseNatureCode.put("215", "215机关、事业单位用车");
		mMapUseNatureCode.put("216", "216特种车");
	}

	public String getUseNatureCode(String type) {
		return mMapUseNatureCode.get(type);
	}

	//国籍性质	STRING			01进口
	//02国产
	//03合资
	private void initMapCountryNature() {
		// Keys are zero-padded: getCountryNature("02") returns "国产", while getCountryNature("2")
		// returns null.
		mMapCountryNature.put("01", "进口");
		mMapCountryNature.put("02", "国产");
		mMapCountryNature.put("03", "合资");
	}

	public String getCountryNature(String type) {
		return mMapCountryNature.get(type);
	}


	//缴税类型	STRING			1—缴税
	//2—减税
	//3—免税
	//4—完税
	private void initMapTaxType() {
		// Keys here are single digits, unlike the zero-padded country table, so getTaxType("01")
		// returns null.
		mMapTaxType.put("1", "缴税");
		mMapTaxType.put("2", "减税");
		mMapTaxType.put("3", "免税");
		mMapTaxType.put("4", "完税");
	}

	public String getTaxType(String type) {
		return mMapTaxType.get(type);
	}


}
