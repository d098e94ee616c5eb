/*
 * Gives read access through LiteOrm to a configuration SQLite database shipped in the assets,
 * covering regions, car types, dictionaries, plate areas, regulation codes and other lookup
 * tables. One instance is created eagerly and registers with EventBus. init() must run before any
 * query, because it copies the database from the assets to a writable directory and opens
 * mLiteOrm. When the app version has risen, init() compares the kept copy with the asset by MD5
 * and deletes the kept copy if they differ, so a fresh one is copied in. A
 * DataEvent.OnDBUploadSuccess event reopens the connection on the same path.
 */
package com.valrorio.app.module.config.business;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.lib.util.FileHelper;
import com.valrorio.app.lib.util.MD5Util;
import com.valrorio.app.lib.util.PhoneInfo;
import com.valrorio.app.module.config.data.CarTypeData;
import com.valrorio.app.module.config.data.ConfigData;
import com.valrorio.app.module.config.data.ConfigSample;
import com.valrorio.app.module.config.data.DictData;
import com.valrorio.app.module.service.data.PlateArea;
import com.valrorio.app.module.service.entity.InsuranceKind;
import com.valrorio.app.module.service.entity.LogisticsCorp;
import com.valrorio.app.module.service.entity.RegulationCode;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.StorageUtil;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.util.region.OndoorRegion;
import com.valrorio.app.util.region.Region;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.impl.SingleSQLiteImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConfigModel {

    /**
     * Created when the class is first loaded, which also registers it with EventBus through the
     * constructor.
     */
    private static ConfigModel mConfigModel = new ConfigModel();

    /**
     * Null until init() runs. Every query method dereferences it without a check.
     */
    private LiteOrm mLiteOrm;
    /**
     * Kept from init() so that reload() can open a new connection.
     */
    private Context context;

    public static ConfigModel getInstace() {
        return mConfigModel;
    }

    /**
     * 析构
     */
    public static void destory() {
        // Closes the database, unregisters from the event bus and drops the singleton; getInstace() returns null afterwards.
        if (mConfigModel != null && mConfigModel.mLiteOrm != null)
            mConfigModel.mLiteOrm.close();
        if (mConfigModel != null)
            EventBus.getDefault().unregister(mConfigModel);
        mConfigModel = null;
    }

    private ConfigModel() {
        EventBus.getDefault().register(this);
    }

    public void init(Context context) {
        this.context = context;

        // The same relative path is used for the asset, for the kept copy and for the temporary
        // copy used in the comparison.
        final String assetsPath = "db/car_peccancy_config.db";
        String dbPath = ApplicationData.getInstance().getNotTempDir() + "db/car_peccancy_config.db";
        final String dbPathTmp = ApplicationData.getInstance().getTempDir() + "db/car_peccancy_config.db";

        int lastVersion = StorageUtil.getApkVersion(); // 找到APP 上次本的版本号，目前为 versionCode

        int nowVersion = PhoneInfo.getAndroidVersioncode(); // 获取 APP 现在的版本号

        if (nowVersion > lastVersion) { // 当前版本大于上次的版本，说明app已经被更新
            // The version is saved only when a kept database already exists. On a first install it
            // is not saved here, so the comparison runs again on the next start and the version is
            // saved then.
            File dbFile = new File(dbPath);
            if (dbFile.exists()) {
                File fileTmp = new File(dbPathTmp);
                // Any stale temporary copy is removed first, because copyAssets() never overwrites
                // an existing file.
                if (fileTmp.exists()) {
                    FileHelper.deleteFile(dbPathTmp);
                }
                copyAssets(context, assetsPath, dbPathTmp);
                String md5 = MD5Util.getMd5ByFile(dbPath);
                String md5Tmp = MD5Util.getMd5ByFile(dbPathTmp);
                // If either hash is null, the kept file stays. If the hashes differ, it is deleted
                // so that the copy below replaces it with the asset. Equal hashes keep the
                // existing file.
                if (md5 != null && md5Tmp != null && !md5.equals(md5Tmp)) {
                    FileHelper.deleteFile(dbPath);
                }
                StorageUtil.saveApkVersion(nowVersion); // 保存当前版本号
            }
        }

        // Copies only when dbPath is missing, that is on the first run or after the deletion
        // above.
        copyAssets(context, assetsPath, dbPath);
        mLiteOrm = SingleSQLiteImpl.newSingleInstance(context, dbPath);
    }

    /**
     * Reopens the database at the non-temporary path once that file has been replaced. It relies
     * on the context stored by init(), which is still null before init() has run.
     */
    public void reload() {
        String dbPath = ApplicationData.getInstance().getNotTempDir() + "db/car_peccancy_config.db";
        if (mLiteOrm != null) {
            mLiteOrm.close();
            mLiteOrm = null;
        }
        // 重新生成新的连接（使用刚更新过的文件）
        mLiteOrm = SingleSQLiteImpl.newSingleInstance(context, dbPath);
    }

    /**
     * 获取全部的车型
     * @return
     */
    public List<CarTypeData> getCarTypes() {
        return mLiteOrm.query(QueryBuilder.create(CarTypeData.class)
                .appendOrderAscBy("sort_order"));
    }

    /**
     * 获取所有的省份数据
     * @return
     */
    public List<Region> getProvinceList() {
        // Provinces are the regions whose parent_id is "0".
        return findChildRegions("0");
    }

    public List<Region> getProvinceLike(String key) {
        // The key is wrapped in % wildcards, so any substring matches, and a % or _ inside the key
        // also acts as a pattern. Results are ordered by sort and then by id, as in
        // findChildRegions().
        return mLiteOrm.query(QueryBuilder.create(Region.class)
                .whereEquals("parent_id", "0")
                .whereAppendAnd()
                .whereAppend("name like ?", "%" + key + "%")
                .appendOrderAscBy("sort")
                .appendOrderAscBy("id")
        );
    }

    /**
     * 获取所有城市数据
     * @return
     */
    public List<Region> getCityList() {
        // Runs one child query per province, so cities come grouped in province order. Levels
        // below the cities are not included.
        List<Region> provinces = getProvinceList();
        List<Region> citys = new ArrayList<Region>();

        if (!ListUtils.isEmpty(provinces)) {
            for(Region province : provinces) {
                List<Region> tmpCity = findChildRegions(province.getId());
                if (!ListUtils.isEmpty(tmpCity))
                    citys.addAll(tmpCity);
            }
        }

        return citys;
    }

    public List<RegulationCode> getRegulationCodeResult(String key, int start, int size) {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("%").append(key).append("%");
        String s = sBuilder.toString();
        // Matches the key as a substring of any of four columns. Rows are ordered by recode_score
        // as a number, since + 0 makes SQLite compare numerically and 12 therefore comes before 3
        // in descending order. The result is then paged by the start offset and the size.
        return mLiteOrm.query(QueryBuilder.create(RegulationCode.class)
                        .whereAppend("code like ?", s)
                        .whereAppendOr()
                        .whereAppend("offence like ?", s)
                        .whereAppendOr()
                        .whereAppend("recode_score like ?", s)
                        .whereAppendOr()
                        .whereAppend("fine_amount like ?", s)
                        .appendOrderDescBy("(recode_score + 0)")
                        .limit(start, size)
        );
    }

    public List<Region> queryCitysLike(String key) {
        // Unlike getProvinceLike(), this searches regions at every level and applies no ordering.
        return mLiteOrm.query(QueryBuilder.create(Region.class)
                .whereAppend("name like ?", "%" + key + "%"));
    }

    /**
     * 查询地区
     * @param id
     * @return
     */
    public Region queryRegionById(String id) {
        return mLiteOrm.queryById(id, Region.class);
    }

    public List<OndoorRegion> getOndoorRegionList() {
        return mLiteOrm.query(QueryBuilder.create(OndoorRegion.class));
    }

    /**
     * 根据父地区ID，查找它的所有直接子地区
     * @param parent_id
     * @return
     */
    public List<Region> findChildRegions(String parent_id) {
        // Ties in sort are broken by id, which keeps the order stable.
        return mLiteOrm.query(QueryBuilder
                .create(Region.class)
                .whereEquals("parent_id", parent_id)
                .appendOrderAscBy("sort")
                .appendOrderAscBy("id"));
    }

    /**
     * 获取性别类型列表
     * @return
     */
    public List<ConfigData> getGenderList() {
        return mLiteOrm.query(QueryBuilder
                .create(ConfigData.class)
                .whereEquals("type", "gender")
                .appendOrderAscBy("sort"));
    }

    public List<ConfigData> getNoticeTimeList() {
        return mLiteOrm.query(QueryBuilder
                .create(ConfigData.class)
                .whereEquals("type", "schedule_notice_time")
                .appendOrderAscBy("sort"));
    }

    public List<ConfigData> getFilterList() {
        return mLiteOrm.query(QueryBuilder
                .create(ConfigData.class)
                .whereEquals("type", "schedule_filter_condition")
                .appendOrderAscBy("sort"));
    }

    public List<LogisticsCorp> getLogisticsCorps() {
        return mLiteOrm.query(QueryBuilder.create(LogisticsCorp.class));
    }

    /**
     * 获取某个类型下的列表值
     * @param type
     * @return
     */
    public List<DictData> getDict(String type) {
        // Adding 0 makes sort compare as a number, so "10" comes after "9" and not after "1".
        return mLiteOrm.query(QueryBuilder.create(DictData.class)
                .whereEquals("type", type)
                .appendOrderAscBy("(sort + 0)")
        );
    }

    /**
     * 获取某个类型下的列表值
     * @param type
     * @return
     */
    public List<DictData> getDict(String type, String value) {
        // Same as the method above but narrowed to a single value, and it can still return more
        // than one row.
        return mLiteOrm.query(QueryBuilder.create(DictData.class)
                .whereEquals("type", type)
                .whereAppendAnd()
                .whereEquals("value", value)
                .appendOrderAscBy("(sort + 0)")
        );
    }

    public List<LogisticsCorp> getLogisticsCorps(String keyWord) { // 模糊查找
        StringBuilder sBuilder = new StringBuilder();

        sBuilder.append("%").append(keyWord).append("%");
        // Matches rows whose name or code contains the keyword, with no ordering.
        return mLiteOrm.query(QueryBuilder.create(LogisticsCorp.class)
                .whereAppend("name like ?", sBuilder.toString())
                .whereAppendOr()
                .whereAppend("code like ?", sBuilder.toString())
        );
    }

    /**
     * 获取车牌区域的list
     * @return
     */
    public List<PlateArea> getPlateAres() {
        // Selects only the plate_area column with DISTINCT, so each returned PlateArea carries
        // just that column and each area appears once.
        return mLiteOrm.query(QueryBuilder.create(PlateArea.class)
                .appendColumns(new String[]{"plate_area"})
                .distinct(true)
        );
    }

    /**
     * 获取车牌区域的list
     * @return
     */
    public List<PlateArea> getPlateAresOpen() {
        // Same as getPlateAres(), limited to rows whose open_query is "1".
        return mLiteOrm.query(QueryBuilder.create(PlateArea.class)
                .appendColumns(new String[]{"plate_area"})
                .whereEquals("open_query", "1")
                .distinct(true)
        );
    }

    /**
     * 获取指定类型的样例
     * @return
     */
    @Nullable
    public ConfigSample getConfigSample(String type) {
        List<ConfigSample> datas = mLiteOrm.query(QueryBuilder
                .create(ConfigSample.class)
                .whereEquals("type", type));

        // Returns the first matching row, or null when there is none. No order is set, so when
        // several rows match, the database decides which one comes first.
        if (!ListUtils.isEmpty(datas)) {
            return datas.get(0);
        }
        return null;
    }


    // 测试
    public Region getTestRegion(String parentId) {
        // With no matching rows, calling get(0) on the result throws instead of returning null.
        return  mLiteOrm.query(QueryBuilder.create(Region.class)
                .whereEquals("parent_id", parentId)).get(0);

    }


    public List<InsuranceKind> getInsuranceKind() {
        return mLiteOrm.query(InsuranceKind.class);
    }

    /**
     * 将asset下需要复制的包内文件，复制到Android可读写目录下面。
     *
     * @param context
     *            上下文
     * @param from
     *            assets下的文件
     * @param to
     *            需要复制到的目录（复制后的文件名，包也可以。考虑到覆盖的问提，建议加上包名）
     */
    private static void copyAssets(Context context, String from, String to) {
        File file = new File(to);
        // An existing target is never overwritten. Copy failures are printed and the partial file is
        // removed; init() still opens dbPath.
        if (!file.exists()) {
            // Parent directories are created first so that FileOutputStream can open the target
            // path.
            createParentDir(to);
            try {
                FileHelper.copyFile(
                        context.getAssets().open(from),
                        new FileOutputStream(to));
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
            }
        }
    }

    /**
     * 创建文件等到上级目录如果不存在则创建
     *
     * @param filePath
     */
    private static void createParentDir(String filePath) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        // The result of mkdirs() is not checked, and a failure only shows up when the output
        // stream is opened.
        if (parent != null && (!parent.exists())) {
            parent.mkdirs();
        }
    }

    @Subscribe
    public void onEvent(DataEvent.OnDBUploadSuccess event) {
        // No threadMode is given, so this runs on the posting thread, and reload() closes and
        // reopens the connection there.
        Log.i("Config", "数据库更新成功.");
        reload();
    }

    public PlateArea getPlateArea(String plate) {
        // Looks for the row for this plate_area whose palte_zm is empty, and returns the first
        // match or null.
        List<PlateArea> areas = mLiteOrm.query(QueryBuilder.create(PlateArea.class)
                .whereEquals("plate_area", plate)
                .whereAppendAnd()
                .whereEquals("palte_zm", ""));

        return !ListUtils.isEmpty(areas) ? areas.get(0) : null;
    }

    /**
     * 获取代办点城市
     * @return
     */
    public List<Region> getEntrustCitysWithout(String areaId) {
        // Returns regions of type "2" whose parent_id differs from areaId, with no ordering.
        return mLiteOrm.query(QueryBuilder
                .create(Region.class)
                .whereEquals("type", "2")
                .whereAppendAnd().whereNoEquals("parent_id", areaId));
    }

    /**
     * 根据名称模糊查找代办点
     * @param name
     * @return
     */
    public List<Region> getSearchEntrustcitysByNameWithout(String withOutAreaId, String name) {
        // Same filter as getEntrustCitysWithout(), plus a substring match on the name.
        return mLiteOrm.query(QueryBuilder
                .create(Region.class)
                .whereEquals("type", "2")
                .whereAppendAnd().whereNoEquals("parent_id", withOutAreaId)
                .whereAppendAnd().whereAppend("name like ?", "%" + name + "%"));
    }
}
