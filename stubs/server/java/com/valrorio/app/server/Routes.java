package com.valrorio.app.server;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (see BackendServer).
 * Every call the app's Request makes, by "Group/method", and whether it needs a login.
 */
class Routes {

    interface Call {
        /** The answer's data: a JSON object or array, or null. */
        Object handle(Req req) throws ApiError;
    }

    static class Route {
        final boolean needsLogin;
        final Call call;

        Route(boolean needsLogin, Call call) {
            this.needsLogin = needsLogin;
            this.call = call;
        }
    }

    private final Map<String, Route> mRoutes = new HashMap<>();

    Routes(Backend backend) {
        UserCalls user = new UserCalls(backend);
        CarCalls car = new CarCalls(backend);
        OrderCalls order = new OrderCalls(backend);
        InsCalls ins = new InsCalls(backend);

        open("User/login", user::login);
        open("User/register", user::register);
        open("User/sendSms", user::sendSms);
        open("User/modifyLoginPwd", user::modifyLoginPwd);
        login("User/changeMobileSendSms", user::changeMobileSendSms);
        login("User/changeMobile", user::changeMobile);
        login("User/loadMine", user::loadMine);
        login("User/loadProfile", user::loadProfile);
        login("User/updateProfile", user::updateProfile);
        login("User/setCity", user::setCity);
        login("User/signIn", user::signIn);
        login("User/loadMyScore", user::loadMyScore);
        login("User/listUserCoupon", user::listUserCoupon);
        login("User/listUserAddress", user::listUserAddress);
        login("User/updateUserAddress", user::updateUserAddress);
        login("UserSchedule/listSchedule", user::listSchedule);
        login("UserSchedule/info", user::scheduleInfo);
        login("UserSchedule/editSchedule", user::editSchedule);
        login("Message/listMessageTotal", user::listMessageTotal);
        login("Message/listMessage", user::listMessage);
        login("Message/readMessage", user::readMessage);
        login("Message/deleteMessage", user::deleteMessage);
        login("Message/loadMessageSetting", user::loadMessageSetting);
        login("Message/editMessageSetting", user::editMessageSetting);
        login("Task/shareSuccess", user::shareSuccess);
        login("Appointment/appointment", user::appointment);
        login("Appointment/list", user::listAppointment);
        login("Appointment/cancel", user::cancelAppointment);

        open("Config/loadConfig", car::loadConfig);
        open("Home/loadHomeData", car::loadHomeData);
        open("Home/listAllService", car::listAllService);
        open("Service/getWebInfo", car::getWebInfo);
        open("Service/getShopInfo", car::getShopInfo);
        login("Vehicle/listVehicle", car::listVehicle);
        login("Vehicle/editVehicle", car::editVehicle);
        login("Vehicle/vehicleInfo", car::vehicleInfo);
        login("Vehicle/listVehiclePeccancy", car::listVehiclePeccancy);
        login("DriveLicense/listDriveLicense", car::listDriveLicense);
        login("DriveLicense/editDriveLicense", car::editDriveLicense);
        login("DriveLicense/addDriveLicense", car::addDriveLicense);
        login("DriveLicense/driveLicenseInfo", car::driveLicenseInfo);
        login("DriveLicense/listDriveLicensePeccancy", car::listDriveLicensePeccancy);
        login("Notice/list", car::listNotice);
        login("Notice/editNotice", car::editNotice);

        login("FileUpload/uploadFile", order::uploadFile);
        login("Order/submitPreview", order::submitPreview);
        login("Order/submit", order::submit);
        login("Order/listOpenPayment", order::listOpenPayment);
        login("Order/pay", order::pay);
        login("Order/info", order::info);
        login("Order/listOrder", order::listOrder);
        login("Order/getOrderStatisticsData", order::statistics);
        login("Order/cancelOrder", order::cancelOrder);
        login("Order/deleteOrder", order::deleteOrder);
        login("Order/applyRefund", order::applyRefund);
        login("Order/listOrderLog", order::listOrderLog);
        login("Order/fillLogisticsInfo", order::fillLogisticsInfo);
        login("Order/queryLogistics", order::queryLogistics);
        login("Order/reUploadProfile", order::reUploadProfile);

        open("Ins/listInsCorps", ins::listInsCorps);
        open("Ins/listXZCode", ins::listXZCode);
        login("Ins/queryVehicleInfo", ins::queryVehicleInfo);
        login("Ins/quotedPrice", ins::quotedPrice);
        login("Ins/upLoadAuditPolicy", ins::upLoadAuditPolicy);
        login("Ins/pay", ins::pay);
    }

    Route get(String name) {
        return mRoutes.get(name);
    }

    private void open(String name, Call call) {
        mRoutes.put(name, new Route(false, call));
    }

    private void login(String name, Call call) {
        mRoutes.put(name, new Route(true, call));
    }
}
