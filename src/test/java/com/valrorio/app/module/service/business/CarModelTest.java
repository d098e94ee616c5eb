/*
 * Checks the car data path below the screens. A car added through CarModel.editCar comes back in
 * CarListProgress's list. Once that car is selected, its id flows through createNextGroupData into
 * PeccancyInfoProgress, which returns the car's violations. Each request reports into an Answer,
 * and the test awaits it before taking the next step.
 */
package com.valrorio.app.module.service.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrorio.app.Answer;
import com.valrorio.app.AppDriver;
import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.module.service.business.progress.CarListProgress;
import com.valrorio.app.module.service.business.progress.PeccancyInfoProgress;
import com.valrorio.app.module.service.data.UiData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqVehicleEditData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleEditData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehiclePeccancyListData;
import com.valrorio.app.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarModelTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.startBackend();
        // Logs out any session left over from an earlier test, so the login that follows is this
        // phone number's user.
        if (LoginModel.getInstance().isLogin()) {
            LoginModel.getInstance().logout(false);
        }
        AppDriver.login("13800138021");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void anAddedVehicleIsListedWithItsViolations() throws Exception {
        // As the edit screen sends it: area text + number box, type from the dictionary.
        MReqVehicleEditData car = new MReqVehicleEditData();
        car.setVehicleType("02");
        car.setPlateNumber("京" + "A12345");
        car.setVinNo("123456");
        Answer<MResVehicleEditData> added = new Answer<>();
        CarModel.getInstance().editCar(car, added);
        // A positive vId shows the backend created the car; the same id is then matched against
        // the listed entry.
        long vId = added.await().getvId();
        assertTrue(vId > 0);

        // The select-car step lists it and hands the chosen id to the violations step.
        CarListProgress cars = new CarListProgress();
        Answer<List<MResVehicleListData>> list = new Answer<>();
        cars.requestCarList(0, 20, list);
        // This phone's user has only the car just added, so the list holds exactly that one entry.
        assertEquals(1, list.await().size());
        assertEquals(vId, list.mData.get(0).getvId());
        assertEquals("京A12345", list.mData.get(0).getPlateNumber());
        // selectCar has to come before createNextGroupData, which carries the chosen car into the
        // next step's data.
        cars.selectCar("" + vId);

        UiData next = new UiData();
        next.setServiceId("1");
        next.setInitData(cars.createNextGroupData());
        PeccancyInfoProgress peccancies = new PeccancyInfoProgress();
        // The violations step reads its car from the UiData, as it would when opened from the
        // select-car step.
        peccancies.initWithUiData(next);
        Answer<List<MResVehiclePeccancyListData>> pecs = new Answer<>();
        peccancies.requestCarPeccancy(0, 200, pecs);

        List<String> places = new ArrayList<>();
        for (MResVehiclePeccancyListData pec : pecs.await()) {
            places.add(pec.getWfdz());
        }
        // The places are compared in the order the backend returns them, so a change in that order
        // also fails the test.
        assertEquals(Arrays.asList("长安街西单路口", "王府井大街东安门段", "G4京港澳高速K52"), places);
    }
}
