/*
 * Calls every public static method of FragmentJumpUtil by reflection, with a running backend and a
 * logged-in user, each time starting from a fragment hosted in a FrameActivity. If a call starts
 * an activity of this app, AppDriver launches it and lets it settle. Any exception is recorded
 * with the first app frame of its stack instead of ending the loop, so one run reports every
 * failing screen. arguments() invents each call's parameters from their types.
 */
package com.valrorio.app.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valrorio.app.AppDriver;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.order.business.OrderFillModel;
import com.valrorio.app.module.order.business.OrderInfoDetailModel;
import com.valrorio.app.module.service.data.GroupData;
import com.valrorio.app.module.service.data.UiData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResMessageTotalData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderDetailData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderPreviewData;
import com.valrorio.app.module.service.ui.insurance.ServiceInsuranceTipFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every screen FragmentJumpUtil opens comes up in a FrameActivity, as the app opens it, with its
 * layout inflated and its views bound.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentJumpUtilTest {

    /**
     * JSON for parameter types that are parsed into objects instead of being built with their
     * no-argument constructor; arguments() looks it up by the exact parameter class.
     */
    private static final Map<Class<?>, String> SERVER_DATA = new HashMap<>();

    static {
        SERVER_DATA.put(MResMessageTotalData.class, "{\"type\":\"1\",\"typeDesc\":\"系统消息\"}");
        SERVER_DATA.put(MResOrderPreviewData.class, "{\"sendProfileList\":[{\"tId\":1,\"name\":\"快递寄送\"}],"
                + "\"backProfileList\":[{\"tId\":1,\"name\":\"快递回寄\"}]}");
    }

    /**
     * The fragment every jump starts from, set in setUp.
     */
    private UsualFragment mFrom;
    /**
     * Its activity, whose next started intent is read after each jump.
     */
    private Activity mHost;
    /**
     * One entry per failing method or ui id; JUnit makes a new test instance per test, so the list
     * starts empty each time.
     */
    private final List<String> mFailures = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The backend runs and a user is logged in before any screen comes up; tearDown stops the
        // backend again.
        AppDriver.startBackend();
        AppDriver.login("13900139000");
        Intent intent = new Intent();
        // The host opens ServiceInsuranceTipFragment as its first fragment, and that fragment is
        // then passed to each jump.
        intent.putExtra(FrameActivity.EXTRA_JUMP_TO, ServiceInsuranceTipFragment.class.getName());
        FrameActivity host = Robolectric.buildActivity(FrameActivity.class, intent).setup().get();
        mHost = host;
        // The first fragment of the host's manager; the cast throws if it is not a UsualFragment.
        mFrom = (UsualFragment) host.getSupportFragmentManager().getFragments().get(0);
    }

    @After
    public void tearDown() {
        com.valrorio.app.server.BackendServer.stop();
    }

    @Test
    public void everyScreenItOpensComesUp() throws Exception {
        int opened = 0;
        // Private and instance methods are skipped; declared-method order is not fixed, so
        // failures may be listed in any order.
        for (Method method : FragmentJumpUtil.class.getDeclaredMethods()) {
            if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            // toServiceProgress is called once per ui id, each time with an empty GroupData as
            // init data, and is reported under a name such as "toServiceProgress(4)".
            if (method.getName().equals("toServiceProgress")) {
                // 13 is an id this app does not know: nothing opens.
                for (int uiId : new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13}) {
                    UiData uiData = new UiData();
                    uiData.setUiId(String.valueOf(uiId));
                    uiData.setInitData(new GroupData());
                    opened += open(method, new Object[]{mFrom, uiData}, method.getName() + "(" + uiId + ")");
                }
            } else {
                opened += open(method, arguments(method), method.getName());
            }
        }
        // The failure list is the assertion message, so a failing run shows every broken screen
        // together.
        assertTrue(mFailures.toString(), mFailures.isEmpty());
        // More than 40 screens must actually come up, so jumps that quietly open nothing still
        // fail the test.
        assertTrue(opened > 40);
    }

    /**
     * Invokes one jump and returns 1 if it started an activity of this app that came up, otherwise
     * 0; errors are recorded, never rethrown.
     */
    private int open(Method method, Object[] args, String name) {
        // Both order models are renewed before every jump, so whatever a previous screen left in
        // them is replaced.
        try {
            // The order steps open inside an order being filled and one being shown.
            OrderFillModel.newInstance();
            OrderInfoDetailModel.newInstance().setOrderDetailData(new MResOrderDetailData());
            method.invoke(null, args);
            // Takes the intent the jump started. No intent, one without a component, or one for
            // another package counts as nothing opened.
            Intent next = shadowOf(mHost).getNextStartedActivity();
            if (next == null || next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                return 0;
            }
            // The screen is started and settled before it is finished, so errors while it is
            // created and does its first work land in the catch below.
            Activity screen = AppDriver.start(next);
            AppDriver.settle(300);
            screen.finish();
            return 1;
        } catch (Throwable e) {
            // Method.invoke wraps the jump's exception in InvocationTargetException, so the cause
            // is the real error; it is reported at its first com.valrorio stack frame.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            StringBuilder where = new StringBuilder(name + ": " + cause);
            for (StackTraceElement element : cause.getStackTrace()) {
                if (element.getClassName().startsWith("com.valrorio")) {
                    where.append(" at ").append(element);
                    break;
                }
            }
            mFailures.add(where.toString());
            return 0;
        }
    }

    /**
     * Builds one value per parameter from its type: the shared start fragment, fixed simple
     * values, an empty list, parsed JSON for the classes in SERVER_DATA, and otherwise a
     * no-argument constructor, which throws for a type without one.
     */
    private Object[] arguments(Method method) throws Exception {
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            if (type == UsualFragment.class) {
                args[i] = mFrom;
            } else if (type == String.class) {
                // "1" serves for every id or text argument.
                args[i] = "1";
            } else if (type == boolean.class) {
                args[i] = false;
            } else if (type == int.class) {
                args[i] = 1;
            } else if (type == long.class) {
                args[i] = 1L;
            } else if (type == List.class) {
                args[i] = new ArrayList<>();
            } else if (SERVER_DATA.containsKey(type)) {
                // What the server hands the screen that opens this one.
                args[i] = ParseUtil.parseObject(SERVER_DATA.get(type), type);
            } else {
                args[i] = type.getDeclaredConstructor().newInstance();
            }
        }
        return args;
    }
}
