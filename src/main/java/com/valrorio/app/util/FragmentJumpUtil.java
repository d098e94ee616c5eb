/*
 * Static navigation helpers that open app screens from a UsualFragment. Most methods build a fresh
 * Intent, put plain values or JSON strings from ParseUtil.toJsonString into its extras, and pass
 * it with a target fragment class to the caller's startFrameActivity or
 * startFrameActivityForResult. Nothing is stored between calls, so the helpers can be called in
 * any order. The for-result variants use request codes that the calling fragment must match when
 * the result comes back; most are constants on the target class, and two are the literals 10001
 * and 10002. toServiceProgress and toRemindFragment pick their target by looking up a string id in
 * a map built on every call.
 */
package com.valrorio.app.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.ui.CommonWebFragment;
import com.valrorio.app.module.common.ui.ImageGallery;
import com.valrorio.app.module.config.data.ConfigData;
import com.valrorio.app.module.login.ui.LoginAnotherWayFragment;
import com.valrorio.app.module.login.ui.LoginFindPwdFragment;
import com.valrorio.app.module.mine.ui.MineDeliveryAddressEditFragment;
import com.valrorio.app.module.mine.ui.MineDeliveryAddressFragment;
import com.valrorio.app.module.mine.ui.MineInformationsFragment;
import com.valrorio.app.module.mine.ui.MineOrdersFragment;
import com.valrorio.app.module.mine.ui.MineScheduleAddFragment;
import com.valrorio.app.module.mine.ui.MineScheduleReminderFragment;
import com.valrorio.app.module.mine.ui.MineSettingFragment;
import com.valrorio.app.module.order.ui.OrderInProgressUploadFileFragment;
import com.valrorio.app.module.order.ui.OrderInProgressUploadPhotoFragment;
import com.valrorio.app.module.order.ui.OrderInformationFragment;
import com.valrorio.app.module.order.ui.OrderJournalFragment;
import com.valrorio.app.module.order.ui.OrderLogisticsFragment2;
import com.valrorio.app.module.order.ui.OrderPruchaseStepPayFragment;
import com.valrorio.app.module.order.ui.OrderPruchaseStepSendBackFragment;
import com.valrorio.app.module.order.ui.OrderPruchaseStepSendFragment;
import com.valrorio.app.module.order.ui.OrderPruchaseStepServiceInfoFragment;
import com.valrorio.app.module.order.ui.OrderPruchaseStepUploadFileFragment;
import com.valrorio.app.module.order.ui.OrderPruchaseStepUploadPhotoFragment;
import com.valrorio.app.module.service.data.UiData;
import com.valrorio.app.module.service.entity.UploadProfile;
import com.valrorio.app.module.service.ui.ServiceEditBespeakFragment;
import com.valrorio.app.module.service.ui.ServiceEditCarInfoFragment;
import com.valrorio.app.module.service.ui.ServiceEditDriverCompleteInfoFragment;
import com.valrorio.app.module.service.ui.ServiceEditDriverInfoFragment;
import com.valrorio.app.module.service.ui.ServiceLicensePermitAddDriverFragment;
import com.valrorio.app.module.service.ui.ServicePayFindFragment;
import com.valrorio.app.module.service.ui.ServiceQueryRegulationCodeFragment;
import com.valrorio.app.module.service.ui.ServiceQueryRegulationFragment;
import com.valrorio.app.module.service.ui.ServiceQueryRegulationMapFragment;
import com.valrorio.app.module.service.ui.ServiceQueryRegulationParentFragment;
import com.valrorio.app.module.service.ui.ServiceSelectCarFragment;
import com.valrorio.app.module.service.ui.ServiceSelectCityFragment;
import com.valrorio.app.module.service.ui.ServiceSelectCouponFragment;
import com.valrorio.app.module.service.ui.ServiceSelectDriverFragment;
import com.valrorio.app.module.service.ui.ServiceSelectEntrustCityFragment;
import com.valrorio.app.module.service.ui.ServiceSelectPaymentFragment;
import com.valrorio.app.module.service.ui.ServiceSelectProvinceFragment;
import com.valrorio.app.module.service.ui.ServiceWebFragment;
import com.valrorio.app.module.service.ui.insurance.ServiceInsuranceCarFragment;
import com.valrorio.app.module.service.ui.insurance.ServiceInsurancePayInfoFragment;
import com.valrorio.app.module.service.ui.insurance.ServiceInsuranceUploadFileFragment;
import com.valrorio.app.module.service.ui.insurance.ServiceInsuranceUploadPhotoFragment;
import com.valrorio.app.module.service.ui.sub.ServiceLicenseRemindFragment;
import com.valrorio.app.module.service.ui.sub.ServiceRemindDetectionFragment2;
import com.valrorio.app.module.service.ui.sub.ServiceRemindInsuranceFragment2;
import com.valrorio.app.module.service.ui.sub.ServiceRemindMaintainFragment2;
import com.valrorio.app.module.store.ui.StoreMainFragment;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqDriveLicenseFinishData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsQuotePriceData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResMessageTotalData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderDetailUploadFileDetailData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderPreviewData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderProfileData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderProfileSampleData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserAddressData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserCouponListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserMineData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleLicenseNoticeData;
import com.valrorio.app.util.region.Region;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment跳转控制类
 */
public class FragmentJumpUtil {

    /**
     * Returns true only when the user was not logged in and the login flow was started. It returns
     * false when a login already exists. A caller usually stops its own action on true and
     * continues on false.
     */
    public static boolean tryToLogin(UsualFragment from) {
        boolean isLogin = false;
        // The login state is read from the ApplicationData singleton at call time. Two calls in a
        // row can therefore give different answers if a login finishes in between.
        if (!ApplicationData.getInstance().isLogin()) {
            toLoginFragment(from);
            isLogin = true;
        }
        return isLogin;
    }

    /**
     * 进入登录app。
     *
     * @param from
     */
    public static void toLoginFragment(UsualFragment from, boolean isFirstEnter) {
        // Passes isFirstEnter through unchanged to LoginJumpHelper. What the flag changes in the
        // login flow is decided there.
        LoginJumpHelper.toLoginApp(from, isFirstEnter);
    }

    /**
     * 进入登录app。
     *
     * @param from
     */
    public static void toLoginFragment(UsualFragment from) {
        // This overload has no isFirstEnter argument and is the one tryToLogin uses.
        LoginJumpHelper.toLoginApp(from);
    }

    /**
     * 第三方账号绑定手机号，空实现。
     *
     * @param from
     */
    public static void toLoginThirdBindPhone(UsualFragment from, String loginType, String thirdAccount) {
    }

    /**
     * 进入网页
     *
     * @param from
     * @param title
     * @param url
     */
    public static void toWeb(UsualFragment from, String title, String url) {
        // The extra keys are bare string literals. If one is renamed here, it must be renamed the
        // same way wherever the web fragment reads its title and URL.
        Intent intent = new Intent();
        intent.putExtra("INTENT_EXTRA_TITLE", title);
        intent.putExtra("INTENT_EXTRA_URL", url);
        from.startFrameActivity(CommonWebFragment.class, intent);
    }

    /**
     * 打电话
     *
     * @param from
     * @param phone
     */
    public static void toCalling(UsualFragment from, String phone) {
        try {
            // The number is appended as is, so a null phone becomes the text "tel:null". Spaces or
            // other characters are not stripped here.
            Uri uri = Uri.parse("tel:" + phone);
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call. Because of that it needs no call permission.
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            from.startActivity(it);
        } catch (Exception e) {
            // Failures such as a missing dialer app are only printed. The caller gets no signal,
            // and the user sees nothing happen.
            e.printStackTrace();
        }

    }

    /**
     * Wraps a single URL in a one-item list and opens it at position 0. Both gallery entry points
     * therefore go through the same code.
     */
    public static void toImageGallery(UsualFragment from, String url) {
        List<String> images = new ArrayList<>();
        images.add(url);
        toImageGallery(from, images, 0);
    }

    public static void toImageGallery(UsualFragment from, List<String> images, int position) {
        // Copies into an ArrayList because putStringArrayListExtra accepts only that type. This
        // lets callers pass any List. A null images list fails at addAll with a
        // NullPointerException.
        ArrayList<String> imageList = new ArrayList<>();
        imageList.addAll(images);

        Intent intent = new Intent();
        intent.putStringArrayListExtra("images", imageList);
        // The position is not checked against the list size. For example, position 3 with two
        // images is passed through unchanged.
        intent.putExtra("pos", position);
        from.startFrameActivity(ImageGallery.class, intent);
    }

    /**
     * Maps uiData.getUiId() to a screen and opens it with the whole UiData as JSON. A null uiData,
     * a null fragment or an id with no entry opens nothing.
     */
    public static void toServiceProgress(UsualFragment fragment, UiData uiData) {

        if (uiData != null) {
            // The table is rebuilt on every call. Ids are strings, so the integer-looking id 10
            // must arrive as "10", not 10.
            Map<String, Class<? extends UsualFragment>> progressMap = new HashMap<>();

            progressMap.put("1", ServiceQueryRegulationFragment.class);//违章办理
            progressMap.put("2", ServiceQueryRegulationParentFragment.class);//车辆集成办理
            progressMap.put("3", ServicePayFindFragment.class); //车辆集成,选择缴费类型
            // Ids "4" and "8" both lead to StoreMainFragment. Only the carried uiData can tell
            // those two flows apart there.
            progressMap.put("4", StoreMainFragment.class);//年检办理
            progressMap.put("5", ServiceSelectCarFragment.class);// 续期服务办理
            progressMap.put("6", ServiceSelectDriverFragment.class); // 驾驶证续办
            progressMap.put("7", ServiceQueryRegulationCodeFragment.class);// 消分服务
            progressMap.put("8", StoreMainFragment.class);// 上门服务
            progressMap.put("9", OrderPruchaseStepServiceInfoFragment.class);// 购买流程，填写车牌信息
            progressMap.put("10", ServiceEditBespeakFragment.class);// 预约消分服务，填写预约人的信息，并填写渠道方的信息
            progressMap.put("11",ServiceInsuranceCarFragment.class);// 车辆选择界面，即我要投保
            progressMap.put("12", ServiceWebFragment.class);// 网页服务，带处罚决定书编号

            // Example: uiId "7" finds ServiceQueryRegulationCodeFragment and opens it. uiId "13",
            // or a null id, gets null from HashMap.get, and the method returns without navigating.
            Class<? extends UsualFragment> fragmentClass = progressMap.get(uiData.getUiId());
            if (fragment != null && fragmentClass != null) {
                Intent intent = new Intent();
                intent.putExtra("uiData", ParseUtil.toJsonString(uiData));
                // StoreBack is set to true for every screen this method opens, whichever id was
                // chosen.
                intent.putExtra("StoreBack", true);
                fragment.startFrameActivity(fragmentClass, intent);
            }
        }
    }

    /**
     * 新增、编辑提醒
     *
     * @param from
     * @param isAddMode
     * @param sId        编辑时，提醒id
     */
    public static void toAddSchedule(UsualFragment from, boolean isAddMode, String sId) {
        // ScheduleId is put in both modes. In add mode it is whatever the caller passes, often
        // nothing useful, so the target should rely on IsAddMode to pick its mode.
        Intent intent = new Intent();
        intent.putExtra("IsAddMode", isAddMode);
        intent.putExtra("ScheduleId", sId);
        from.startFrameActivity(MineScheduleAddFragment.class, intent);
    }

    /**
     * 添加、修改地址的入口
     *
     * @param from
     * @param isEditMode true为修改地址，false位新建地址
     * @param address
     */
    public static void toEditDeliverAddress(UsualFragment from, boolean isEditMode, MResUserAddressData address) {
        // The address travels as a JSON string under AddressData. The receiving screen has to
        // parse it back into MResUserAddressData.
        Intent intent = new Intent();
        intent.putExtra("IsEditMode", isEditMode);
        intent.putExtra("AddressData", ParseUtil.toJsonString(address));
        from.startFrameActivity(MineDeliveryAddressEditFragment.class, intent);
    }

    /**
     * 添加、修改地址的入口
     *
     * @param from
     * @param isEditMode 是否为编辑模式
     * @param isDefault  是否为默认地址
     */
    public static void toEditDeliverAddress(UsualFragment from, boolean isEditMode, boolean isDefault, boolean isOndoorService) {
        // This overload sends no AddressData, only flags. With isEditMode true the target gets an
        // edit request without an address from this path.
        Intent intent = new Intent();
        intent.putExtra("IsEditMode", isEditMode);
        intent.putExtra("IsDefault", isDefault);
        intent.putExtra("IsOndoorService", isOndoorService);
        from.startFrameActivity(MineDeliveryAddressEditFragment.class, intent);
    }

    /**
     * 获取我的消息列表
     *
     * @param from
     * @param data
     */
    public static void toInfomationList(UsualFragment from, MResMessageTotalData data) {
        // The whole message-total object is passed as JSON. The message screen can then show
        // counts without fetching them first.
        Intent intent = new Intent();
        intent.putExtra("MResMessageTotalData", ParseUtil.toJsonString(data));
        from.startFrameActivity(MineInformationsFragment.class, intent);
    }

    /**
     * 编辑车辆信息，携带数据进入
     *
     * @param from
     */
    public static void toEditCar(UsualFragment from, ServiceEditCarInfoFragment.CarEditData carData) {
        // toEditCar and both toAddCar overloads open the same ServiceEditCarInfoFragment. The
        // target can tell the cases apart only by which extra is present: carData, fromHome or
        // uiData.
        Intent intent = new Intent();
        intent.putExtra("carData", ParseUtil.toJsonString(carData));
        from.startFrameActivity(ServiceEditCarInfoFragment.class, intent);
    }

    /**
     * 添加车辆信息
     *
     * @param from
     */
    public static void toAddCar(UsualFragment from, boolean fromHome) {
        // Only the fromHome flag is sent. No car data or uiData comes with it, which marks a plain
        // add.
        Intent intent = new Intent();
        intent.putExtra("fromHome", fromHome);
        from.startFrameActivity(ServiceEditCarInfoFragment.class, intent);
    }

    /**
     * 带子流程信息 添加车辆信息
     *
     * @param from
     */
    public static void toAddCar(UsualFragment from, UiData uiData) {
        // Carries the sub-flow's uiData as JSON, so the car screen can go on with that service
        // flow after saving.
        Intent intent = new Intent();
        intent.putExtra("uiData", ParseUtil.toJsonString(uiData));
        from.startFrameActivity(ServiceEditCarInfoFragment.class, intent);
    }

    /**
     * 编辑车辆提醒，携带数据进入
     *
     * @param from
     */
    public static void toEditLicense(UsualFragment from, long vid) {
        // vid is put as a long. The reader must use a long getter, or it will get its default
        // value.
        Intent intent = new Intent();
        intent.putExtra("vid", vid);
        from.startFrameActivity(ServiceLicenseRemindFragment.class, intent);
    }

    /**
     * 编辑驾驶证信息，可返回结果
     *
     * @param from
     */
    public static void toEditLicenseBack(UsualFragment from) {
        // No Intent extras are sent. The result comes back to the caller under
        // ServiceEditDriverInfoFragment.CODE_REQUEST.
        from.startFrameActivityForResult(ServiceEditDriverInfoFragment.class, ServiceEditDriverInfoFragment.CODE_REQUEST);
    }

    /**
     * 添加驾驶证信息
     *
     * @param from
     */
    public static void toAddLicense(UsualFragment from, boolean fromHome) {
        // Same target as toEditLicenseBack, but started without a result. The edited licence is
        // therefore not handed back to the caller.
        Intent intent = new Intent();
        intent.putExtra("fromHome", fromHome);
        from.startFrameActivity(ServiceEditDriverInfoFragment.class, intent);
    }


    /**
     * 添加驾驶证信息 携带uiData
     *
     * @param from
     */

    public static void toAddLicense(UsualFragment from, UiData uiData) {
        // Like the car variant, this passes the service flow's uiData so the licence screen can
        // continue that flow.
        Intent intent = new Intent();
        intent.putExtra("uiData", ParseUtil.toJsonString(uiData));
        from.startFrameActivity(ServiceEditDriverInfoFragment.class, intent);
    }

    /**
     * 驾驶证补换办理中添加驾驶证 携带uiData
     *
     * @param from
     */
    public static void toLicenseRepermitAddLicense(UsualFragment from, UiData uiData) {
        // Goes to the renewal-specific add-licence screen rather than
        // ServiceEditDriverInfoFragment, again carrying uiData as JSON.
        Intent intent = new Intent();
        intent.putExtra("uiData", ParseUtil.toJsonString(uiData));
        from.startFrameActivity(ServiceLicensePermitAddDriverFragment.class, intent);
    }


    /**
     * 选择驾驶证,可返回有数据
     *
     * @param from
     */
    public static void toSelectLicense(UsualFragment from) {
        // Returns the chosen licence under ServiceSelectDriverFragment.CODE_REQUEST. Both
        // toSelectLicense overloads share that code, so the caller cannot tell them apart by code.
        from.startFrameActivityForResult(ServiceSelectDriverFragment.class, ServiceSelectDriverFragment.CODE_REQUEST);
    }

    public static void toSelectLicense(UsualFragment from, String plateNumber, int jf) {
        Intent intent = new Intent();
        intent.putExtra("plateNumber", plateNumber);
        // jf is put as an int, and plateNumber may be null. Both are passed without checks.
        intent.putExtra("jf", jf);
        from.startFrameActivityForResult(ServiceSelectDriverFragment.class, intent, ServiceSelectDriverFragment.CODE_REQUEST);
    }

    /**
     * 选择城市
     *
     * @param from
     * @param location 是否自动定位
     */
    public static void toSelectCity(UsualFragment from, boolean location) {
        Intent intent = new Intent();
        intent.putExtra("location", location);
        // location tells the city picker whether to locate the device itself. The pick returns
        // under ServiceSelectCityFragment.CODE_REQUEST.
        from.startFrameActivityForResult(ServiceSelectCityFragment.class, intent, ServiceSelectCityFragment.CODE_REQUEST);
    }

    /**
     * 选择委托上牌城市
     *
     * @param from
     * @param plateName 上牌地区名称
     */
    public static void toSelectEntrustCity(UsualFragment from, String plateName) {
        Intent intent = new Intent();
        // The area name goes under the key plateAreaName, which differs from the parameter name
        // plateName.
        intent.putExtra("plateAreaName", plateName);
        from.startFrameActivityForResult(ServiceSelectEntrustCityFragment.class, intent, ServiceSelectEntrustCityFragment.CODE_REQUEST);
    }

    /**
     * 选择城市
     *
     * @param from
     * @param location 是否自动定位
     * @param regions  区域数据
     */
    public static void toSelectCity(UsualFragment from, boolean location, Region regions) {
        Intent intent = new Intent();
        intent.putExtra("location", location);
        // Same as the two-argument toSelectCity, plus the Region data as JSON. The picker can then
        // use supplied regions.
        intent.putExtra("regions", ParseUtil.toJsonString(regions));
        from.startFrameActivityForResult(ServiceSelectCityFragment.class, intent, ServiceSelectCityFragment.CODE_REQUEST);
    }

    /**
     * 选择地址，以选择模式进入
     *
     * @param from
     */
    public static void toSelectUserAddress(UsualFragment from) {
        // Defaults to select mode. A plain call like this expects an address back.
        toSelectUserAddress(from, true);
    }

    /**
     * 选择地址
     *
     * @param from
     * @param isSelectMode 是否为选择模式
     */
    public static void toSelectUserAddress(UsualFragment from, boolean isSelectMode) {
        Intent intent = new Intent();
        intent.putExtra("IsSelectMode", isSelectMode);
        // The address list returns its choice under MineDeliveryAddressFragment.CODE_REQUEST. This
        // holds for all three overloads.
        from.startFrameActivityForResult(MineDeliveryAddressFragment.class, intent, MineDeliveryAddressFragment.CODE_REQUEST);
    }

    public static void toSelectUserAddress(UsualFragment from, boolean isSelectMode, boolean isOndoorService) {
        Intent intent = new Intent();
        intent.putExtra("IsSelectMode", isSelectMode);
        // Adds the on-door-service flag. This is the same IsOndoorService key that the flag-only
        // toEditDeliverAddress overload uses.
        intent.putExtra("IsOndoorService", isOndoorService);
        from.startFrameActivityForResult(MineDeliveryAddressFragment.class, intent, MineDeliveryAddressFragment.CODE_REQUEST);
    }

    /**
     * 购买流程中，创建订单信息，携带数据
     *
     * @param from
     * @param mPreviewData
     */
    public static void toSendFragment(UsualFragment from, MResOrderPreviewData mPreviewData) {
        Intent intent = new Intent();
        // The key preivewData is spelled the same way in the four purchase-step helpers. Every
        // reader in that flow must use this exact spelling.
        intent.putExtra("preivewData", ParseUtil.toJsonString(mPreviewData));
        from.startFrameActivity(OrderPruchaseStepSendFragment.class, intent);
    }

    /**
     * 购买流程中，上传资料，携带数据
     *
     * @param from
     * @param mPreviewData
     * @param uploadProfiles
     */
    public static void toUploadFileListFragment(UsualFragment from, MResOrderPreviewData mPreviewData, List<MResOrderProfileData> uploadProfiles) {
        Intent intent = new Intent();
        intent.putExtra("preivewData", ParseUtil.toJsonString(mPreviewData));
        // Sends two JSON strings: the order preview and the list of profiles still to upload.
        intent.putExtra("uploadProfileDatas", ParseUtil.toJsonString(uploadProfiles));
        from.startFrameActivity(OrderPruchaseStepUploadFileFragment.class, intent);
    }

    /**
     * 上传资料的单项，携带数据
     *
     * @param from
     * @param pId
     * @param profileData
     */
    public static void toUploadFileFragment(UsualFragment from, long pId, List<MResOrderProfileSampleData> profileData) {
        Intent intent = new Intent();
        // The profile id is sent under profileId here, while the in-progress re-upload uses
        // profileDataID. The two photo screens each read their own key.
        intent.putExtra("profileData", ParseUtil.toJsonString(profileData));
        intent.putExtra("profileId", pId);
        from.startFrameActivity(OrderPruchaseStepUploadPhotoFragment.class, intent);
    }

    /**
     * 购买流程中，回寄信息，需要携带数据进入
     *
     * @param from
     * @param mPreviewData
     */
    public static void toSendBackFargment(UsualFragment from, MResOrderPreviewData mPreviewData) {
        Intent intent = new Intent();
        // Carries the same preview object onward, so the send-back step sees what earlier steps
        // built.
        intent.putExtra("preivewData", ParseUtil.toJsonString(mPreviewData));
        from.startFrameActivity(OrderPruchaseStepSendBackFragment.class, intent);
    }

    /**
     * 购买流程中,支付，需要携带数据进入
     *
     * @param from
     * @param mPreviewData
     */
    public static void toPayInfoFragment(UsualFragment from, MResOrderPreviewData mPreviewData) {
        Intent intent = new Intent();
        // The final purchase step also gets the preview as JSON under preivewData.
        intent.putExtra("preivewData", ParseUtil.toJsonString(mPreviewData));
        from.startFrameActivity(OrderPruchaseStepPayFragment.class, intent);
    }

    /**
     * 重新支付，需要携带orderId进入
     *
     * @param from
     * @param orderId
     */
    public static void toSelectPayment(UsualFragment from, String orderId) {
        Intent intent = new Intent();
        // Only the order id is sent. The payment screen has to load the order details itself.
        intent.putExtra("orderId", orderId);
        from.startFrameActivity(ServiceSelectPaymentFragment.class, intent);
    }

    /**
     * 进入办理中页面
     *
     * @param from
     * @param orderId
     */
    public static void toOrderInformationFragment(UsualFragment from, String orderId) {
        // TextUtils.isEmpty is true for both null and "". Neither opens the detail screen, and the
        // call quietly does nothing.
        if (!TextUtils.isEmpty(orderId)) {
            Intent intent = new Intent();
            intent.putExtra("orderId", orderId);
            from.startFrameActivity(OrderInformationFragment.class, intent);
        }

    }

    /**
     * 不符合要求订单详情中，进入上传资料，即进入下一个环节
     *
     * @param from
     */
    public static void toReUploadFileListFragment(UsualFragment from) {
        // Opened with no extras. The upload list screen gets its data from elsewhere.
        from.startFrameActivity(OrderInProgressUploadFileFragment.class);
    }

    /**
     * 不符合要求订单详情中，进入上传资料，即进入下一个环节
     *
     * @param from
     * @param profileDatas
     */
    public static void toReUploadFileFragment(UsualFragment from, long pId, List<MResOrderDetailUploadFileDetailData> profileDatas) {
        // Navigates only when ListUtils.isEmpty reports the list has items. Otherwise the call
        // does nothing.
        if (!ListUtils.isEmpty(profileDatas)) {
            Intent intent = new Intent();
            intent.putExtra("profileData", ParseUtil.toJsonString(profileDatas));
            intent.putExtra("profileDataID", pId);
            from.startFrameActivity(OrderInProgressUploadPhotoFragment.class, intent);
        }
    }

    /**
     * 日程提醒，进入选择提醒时间
     *
     * @param from
     * @param noticeTimeList
     */
    public static void toSelectNoticeTime(UsualFragment from, List<ConfigData> noticeTimeList) {
        Intent intent = new Intent();
        intent.putExtra("SelectedTimeList", ParseUtil.toJsonString(noticeTimeList));
        // Uses the literal request code 10001, not a constant on the target. The caller's result
        // handling must check for exactly 10001.
        from.startFrameActivityForResult(MineScheduleReminderFragment.class, intent, 10001);
    }

    /**
     * 进入物流详情页面
     *
     * @param from
     * @param orderId
     * @param send    true发件物流，false收件物流
     */
    public static void toLogisticDetailFragment(UsualFragment from, String orderId, boolean send) {
        Intent intent = new Intent();
        intent.putExtra("mOrderId", orderId);
        // The boolean becomes a string code: true, an outgoing shipment, gives "1", and false, a
        // return shipment, gives "2".
        intent.putExtra("logisticsType", send ? "1" : "2");
        from.startFrameActivity(OrderLogisticsFragment2.class, intent);
    }

    /**
     * 进入买流程，选择优惠券页面
     *
     * @param from
     */
    public static void toSelectCouponFragment(UsualFragment from, List<MResUserCouponListData> coupons) {
        Intent intent = new Intent();
        intent.putExtra("coupons", ParseUtil.toJsonString(coupons));
        // The candidate coupons go as JSON. The chosen one comes back under
        // ServiceSelectCouponFragment.CODE_REQUEST.
        from.startFrameActivityForResult(ServiceSelectCouponFragment.class, intent, ServiceSelectCouponFragment.CODE_REQUEST);
    }

    /**
     * 跳转到我的订单
     *
     * @param from
     * @param isToComplete
     */
    public static void toOrderList(UsualFragment from, boolean isToComplete) {
        Intent intent = new Intent();
        // IsToComplete is a flag the orders screen reads on opening, so it only affects how the
        // list first appears.
        intent.putExtra("IsToComplete", isToComplete);
        from.startFrameActivity(MineOrdersFragment.class, intent);
    }

    /**
     * 进入历程页面
     *
     * @param from
     * @param orderId
     */
    public static void toJournalDetailFragment(UsualFragment from, String orderId) {
        Intent intent = new Intent();
        // The key is mOrderId, the same key the logistics helper uses, and not orderId as in
        // toSelectPayment.
        intent.putExtra("mOrderId", orderId);
        from.startFrameActivity(OrderJournalFragment.class, intent);
    }

    /**
     * 进入地图导航
     *
     * @param from
     * @param data
     */
    public static void toMapFragment(UsualFragment from, ServiceQueryRegulationMapFragment.RegulationMapData data) {
        Intent intent = new Intent();
        // The map data travels as a JSON string and must parse back into RegulationMapData.
        intent.putExtra("RegulationMapData", ParseUtil.toJsonString(data));
        from.startFrameActivity(ServiceQueryRegulationMapFragment.class, intent);
    }

    /**
     * 忘记密码或者修改密码，因为页面相同，携带该参数通过flag来设置标题
     *
     * @param from
     * @param isFindPwd true为忘记密码，false为修改密码
     */
    public static void toFindPwdFragment(UsualFragment from, boolean isFindPwd) {
        Intent intent = new Intent();
        // One screen serves both cases. IsFindPwd true sets it up for forgotten-password recovery
        // and false for changing the password.
        intent.putExtra("IsFindPwd", isFindPwd);
        from.startFrameActivity(LoginFindPwdFragment.class, intent);
    }

    /**
     * 进入绑定手机页
     *
     * @param from
     * @param type
     * @param account
     */
    public static void toBindMobile(UsualFragment from, String type, String account) {
        Intent intent = new Intent();
        intent.putExtra("Type", type);
        intent.putExtra("Account", account);
        // Uses the literal request code 10002, so the caller must check for that value when the
        // binding result comes back.
        from.startFrameActivityForResult(LoginAnotherWayFragment.class, intent, 10002);
    }

    /**
     * 进入保险支付界面
     *
     * @param from
     * @param data
     */
    public static void toInsurancePayInfoFragment(UsualFragment from, MResInsQuotePriceData data) {
        Intent intent = new Intent();
        // The whole quote, including price data, goes to the payment screen as JSON.
        intent.putExtra("MResInsQuotePriceData", ParseUtil.toJsonString(data));
        from.startFrameActivity(ServiceInsurancePayInfoFragment.class, intent);
    }

    /**
     * 进入车辆、交警提醒，通过提醒类型判断进入哪个页面
     *
     * @param from
     * @param data
     */
    public static void toRemindFragment(UsualFragment from, MResVehicleLicenseNoticeData data) {
        // Picks the reminder screen from data.getNoticeType(). A null data object, or a type with
        // no entry, opens nothing.
        if (data != null) {
            String type = data.getNoticeType();
            Map<String, Class<? extends UsualFragment>> map = new HashMap<>();
            map.put("1", ServiceRemindDetectionFragment2.class);//年检
            map.put("2", ServiceRemindMaintainFragment2.class);// 保养
            // Types "3" and "5" both open ServiceLicenseRemindFragment. The carried notice data is
            // what tells them apart.
            map.put("3", ServiceLicenseRemindFragment.class);//续期
            map.put("4", ServiceRemindInsuranceFragment2.class); //保险
            map.put("5", ServiceLicenseRemindFragment.class);//续证
            // Example: type "4" finds ServiceRemindInsuranceFragment2 and opens it. Type "6", or a
            // null type, finds nothing, and the method returns.
            if (map.get(type) != null) {
                Intent intent = new Intent();
                intent.putExtra("MResVehicleLicenseNoticeData", ParseUtil.toJsonString(data));
                // Besides the full notice JSON, the vehicle id is put separately under vid, the
                // same key toEditLicense uses for that screen.
                intent.putExtra("vid", data.getVdId());
                from.startFrameActivity(map.get(type), intent);
            }
        }
    }

    /**
     * 进入信息补全页面
     *
     * @param from
     * @param data
     */
    public static void toCompleteLicenseDataFragment(UsualFragment from, MReqDriveLicenseFinishData data) {
        Intent intent = new Intent();
        intent.putExtra("MReqDriveLicenseFinishData", ParseUtil.toJsonString(data));
        // The constant here is named REQUEST_CODE, not CODE_REQUEST as on the other targets. The
        // caller must compare against this exact constant.
        from.startFrameActivityForResult(ServiceEditDriverCompleteInfoFragment.class, intent, ServiceEditDriverCompleteInfoFragment.REQUEST_CODE);
    }

    /**
     * 进入选择省份
     *
     * @param from
     */
    public static void toSelectProvince(UsualFragment from) {
        // No extras are sent. The chosen province returns under
        // ServiceSelectProvinceFragment.CODE_REQUEST.
        from.startFrameActivityForResult(ServiceSelectProvinceFragment.class, ServiceSelectProvinceFragment.CODE_REQUEST);
    }

    /**
     * 进入设置
     *
     * @param from
     * @param mineData
     */
    public static void toSettingFragment(UsualFragment from, MResUserMineData mineData) {
        Intent intent = new Intent();
        // The user's profile data is passed as JSON, so the settings screen can show it without
        // loading it again.
        intent.putExtra("MResUserMineData", ParseUtil.toJsonString(mineData));
        from.startFrameActivity(MineSettingFragment.class, intent);
    }

    /**
     * 进入上传保险资料
     *
     * @param from
     * @param cpId
     * @param profiles
     */
    public static void toInsUploadFilesFragmentForResult(UsualFragment from, long cpId, List<UploadProfile> profiles) {
        Intent intent = new Intent();
        // cpId is put as a long, next to the profile list under the same uploadProfileDatas key
        // that the purchase upload list uses.
        intent.putExtra("cpId", cpId);
        intent.putExtra("uploadProfileDatas", ParseUtil.toJsonString(profiles));
        from.startFrameActivityForResult(ServiceInsuranceUploadFileFragment.class, intent, ServiceInsuranceUploadFileFragment.CODE_REQUEST);
    }

    /**
     * 进入保险投保单个上传资料页面
     *
     * @param from
     * @param profileData
     */
    public static void toInsUploadFileFragment(UsualFragment from, UploadProfile profileData) {
        Intent intent = new Intent();
        // Wraps the single profile in a one-item list before serialising. The photo screen
        // therefore always receives a JSON array under profileData, as the other single-item
        // upload screen does.
        List<UploadProfile> profiles = new ArrayList<>(1);
        profiles.add(profileData);
        intent.putExtra("profileData", ParseUtil.toJsonString(profiles));
        from.startFrameActivity(ServiceInsuranceUploadPhotoFragment.class, intent);
    }

}
