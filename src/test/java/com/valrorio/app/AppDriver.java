package com.valrorio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.module.login.business.process.RegisterProgress;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.module.service.business.CarModel;
import com.valrorio.app.module.service.business.LicenseModel;
import com.valrorio.app.module.service.ui.InsuranceHelper;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqDriveLicenseEditData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqVehicleLicenseNoticeEditData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserLoginData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserRegisterData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserSendSmsData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqVehicleEditData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseEditData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleEditData;
import com.valrorio.app.server.BackendServer;
import com.valrorio.app.util.LoginJumpHelper;
import com.valrorio.app.util.OrderUiHelper;
import com.valrorio.app.util.request.Request;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

/**
 * Drives the app under Robolectric as a user would: the backend stand-in, the launcher activity,
 * the activities the screens start, and what each screen shows.
 */
public class AppDriver {
    private static final Map<Activity, ActivityController<? extends Activity>> sControllers = new HashMap<>();
    private static final Map<Activity, Activity> sParents = new HashMap<>();
    private static final Map<Activity, Intent> sRequests = new HashMap<>();

    /**
     * Starts the backend stand-in on a free port; the app reads its address when ApplicationData is
     * made.
     */
    public static void startBackend() {
        BackendServer.start(0);
        ApplicationData.destoryInstance();
        sControllers.clear();
        sParents.clear();
        sRequests.clear();
        // No order screen is open (Robolectric keeps the static flag of earlier tests' ones).
        OrderUiHelper.setIsOrderDetailExist(false);
        // Nor a login screen, which would keep LoginJumpHelper from opening another.
        LoginJumpHelper.onLoginFinished();
        // Nor do earlier tests' screens still hear the bus: their answers to this test's login
        // would carry a session this test's next login ends, and log it out.
        forgetEarlierScreens();
        if (LoginModel.getInstance().isLogin()) {
            LoginModel.getInstance().logout(false);
        }
    }

    private static void forgetEarlierScreens() {
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            Map<?, ?> bySubscriber = (Map<?, ?>) subscribers.get(EventBus.getDefault());
            for (Object subscriber : new ArrayList<>(bySubscriber.keySet())) {
                if (subscriber instanceof UsualFragment || subscriber instanceof InsuranceHelper) {
                    EventBus.getDefault().unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Registers this mobile with the backend and logs in with it, as the login screens do.
     */
    public static void login(final String mobile) throws InterruptedException {
        if (LoginModel.getInstance().isLogin()) {
            LoginModel.getInstance().logout(false);
        }
        final boolean[] done = new boolean[1];
        MReqUserSendSmsData sms = new MReqUserSendSmsData();
        sms.setType("5");
        sms.setMobile(mobile);
        RegisterProgress register = LoginModel.getInstance().startRegister();
        register.requestSms(sms, null);
        waitFor(new Condition() {
            public boolean met() {
                return BackendServer.lastSmsCode(mobile) != null;
            }
        });
        MReqUserRegisterData data = new MReqUserRegisterData();
        data.setMobile(mobile);
        data.setLoginPwd("secret1");
        data.setSmsCode(BackendServer.lastSmsCode(mobile));
        register.requestRegister(data, new OnDataBackListener<UserLoginData>() {
            public void onStart() {
            }

            public void onSuccess(UserLoginData login) {
                done[0] = true;
            }

            public void onFailed(NetData result) {
            }
        }, null);
        waitFor(new Condition() {
            public boolean met() {
                return done[0];
            }
        });
        MReqUserLoginData login = new MReqUserLoginData();
        login.setType("2");
        login.setMobile(mobile);
        login.setLoginPwd("secret1");
        LoginModel.getInstance().startLoginByPwd().requestLogin(login, null);
        waitFor(new Condition() {
            public boolean met() {
                return LoginModel.getInstance().isLogin();
            }
        });
    }

    /**
     * Adds a car to the logged-in account, as the car edit screen sends it; returns its id.
     */
    public static long addCar(String plateNumber, String vinNo) throws InterruptedException {
        MReqVehicleEditData car = new MReqVehicleEditData();
        car.setVehicleType("02");
        car.setPlateNumber(plateNumber);
        car.setVinNo(vinNo);
        Answer<MResVehicleEditData> added = new Answer<>();
        CarModel.getInstance().editCar(car, added);
        return added.await().getvId();
    }

    /**
     * Adds a licence on record (the seed's) to the logged-in account, as the licence edit screen
     * sends it, with a reminder of each notice type given (3 points, 5 change).
     */
    public static void addLicence(String driverName, String licenseNumber, String filesNumber, String... noticeTypes) throws InterruptedException {
        MReqDriveLicenseEditData licence = new MReqDriveLicenseEditData();
        licence.setDriverName(driverName);
        licence.setLicenseNumber(licenseNumber);
        licence.setFilesNumber(filesNumber);
        for (String noticeType : noticeTypes) {
            MReqVehicleLicenseNoticeEditData notice = new MReqVehicleLicenseNoticeEditData();
            notice.setNoticeType(noticeType);
            licence.getNoticeList().add(notice);
        }
        Answer<MResDriveLicenseEditData> added = new Answer<>();
        LicenseModel.getInstance().editLicense(licence, added);
        added.await();
    }

    /**
     * Gives the logged-in account an address, as the address screen saves it.
     */
    public static void addAddress() throws InterruptedException {
        Answer<Object> address = new Answer<>();
        Request.getUserupdateUserAddress("2", "0", "张三", "13800000001", "110000", "110100", "110105",
                "建国路1号", "1", ListenerAdapter.createObjectListener(Object.class, address));
        address.await();
    }

    public interface Condition {
        boolean met();
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.met()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static Activity startLauncher() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        String name = launchers.get(0).activityInfo.name;
        return start(main, Class.forName(name).asSubclass(Activity.class));
    }

    /**
     * Starts the app and goes on from the welcome screen (to its last guide page, where there are
     * several) to the main screen, which it returns once its first answers are in.
     */
    public static Activity startToMain() throws Exception {
        Activity welcome = startLauncher();
        ViewPager guide = (ViewPager) welcome.findViewById(R.id.welcome_vp);
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
        Activity main = openNext(welcome, 10000);
        settle(500);
        return main;
    }

    /**
     * The intent that opens a screen (a fragment in FrameActivity), as the app's own jumps make it.
     */
    public static Intent screen(Class<?> fragment) {
        return new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class)
                .putExtra(FrameActivity.EXTRA_JUMP_TO, fragment.getName());
    }

    /**
     * Shows the main screen's 我的 tab.
     */
    public static void showMine(Activity main) throws InterruptedException {
        main.findViewById(R.id.main_tab_mine).performClick();
        settle(500);
    }

    /**
     * Opens 全部服务 from the main screen's service grid and lets its list come.
     */
    public static Activity openAllServices(Activity main) throws Exception {
        findText(main.findViewById(R.id.service_main_service_list), "全部服务").performClick();
        Activity all = openNext(main, 5000);
        settle(500);
        return all;
    }

    /**
     * Starts the activity an intent names, as the system would.
     */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        return start(intent, Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class));
    }

    private static Activity start(Intent intent, Class<? extends Activity> cls) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        sControllers.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * Opens the screen that from starts, as the system does: from pauses, the new one starts, from
     * stops. Fails when from starts none before the timeout.
     */
    public static Activity openNext(Activity from, long timeoutMs) throws Exception {
        Intent next = waitForNextStarted(from, timeoutMs);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened nothing");
        }
        sControllers.get(from).pause();
        Activity top = start(next);
        sControllers.get(from).stop();
        sParents.put(top, from);
        sRequests.put(top, next);
        return top;
    }

    /**
     * Closes the top screen (finishing it when it has not yet) and brings back the one below it as the
     * system does: it restarts, gets the top one's result and resumes. Returns the one below.
     */
    public static Activity close(Activity top) throws InterruptedException {
        if (!top.isFinishing()) {
            top.finish();
        }
        ActivityController<? extends Activity> topController = sControllers.remove(top);
        Activity below = sParents.remove(top);
        topController.pause();
        ActivityController<? extends Activity> controller = sControllers.get(below);
        controller.restart();
        shadowOf(below).receiveResult(sRequests.remove(top), shadowOf(top).getResultCode(),
                shadowOf(top).getResultIntent());
        controller.resume();
        topController.stop().destroy();
        settle(300);
        return below;
    }

    /**
     * Runs the main looper until the activity starts another one (answers from the backend come on
     * it), or gives up after the timeout.
     */
    public static Intent waitForNextStarted(Activity from, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        return null;
    }

    /**
     * Lets requests in flight come back.
     */
    public static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes a photo on a screen whose photo dialog is open: its camera button, then the camera's
     * answer with a small JPEG written where the screen asked. The screen stops while the camera
     * shows and gets the answer as it comes back.
     */
    public static void takePhoto(Activity activity) throws Exception {
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("dialog");
        dialog.getDialog().findViewById(R.id.common_dialog_make_photo_btn_camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<? extends Activity> controller = sControllers.get(activity);
        controller.pause().stop();
        FileOutputStream photo = new FileOutputStream(new File(camera.getStringExtra("photo_path")));
        photo.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        photo.close();
        controller.restart();
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        controller.resume();
        settle(1000);
    }

    /**
     * Leaves the screen for another app and comes back to it, as the system runs it.
     */
    public static void leaveAndReturn(Activity activity) throws InterruptedException {
        sControllers.get(activity).pause().stop().restart().resume();
        settle(300);
    }

    /**
     * The texts on screen (not those of pages scrolled off it), in layout order.
     */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Taps the row of a list under view that shows this text, as the list hands a tap on.
     */
    public static void clickRow(View view, String text) {
        View row = findText(view, text);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    /**
     * The view on screen showing this text (the first in layout order), or null.
     */
    public static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /**
     * The shown text view under view whose text is text, or null.
     */
    public static TextView findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
