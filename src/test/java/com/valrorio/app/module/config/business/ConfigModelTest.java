/*
 * Reads provinces, the cities of one province, a region by id and the car types through
 * ConfigModel, and compares them with fixed lists in their exact order. The data comes from the
 * shipped database the application opens at start, while the backend runs around each test. names
 * turns regions into their names, so lists can be compared with equals.
 */
package com.valrorio.app.module.config.business;

import static org.junit.Assert.assertEquals;

import com.valrorio.app.AppDriver;
import com.valrorio.app.module.config.data.CarTypeData;
import com.valrorio.app.server.BackendServer;
import com.valrorio.app.util.region.Region;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigModelTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void provincesTheirCitiesAndCarTypesComeFromTheShippedDatabase() {
        // Opened by AppApplication at start.
        ConfigModel config = ConfigModel.getInstace();

        List<Region> provinces = config.getProvinceList();
        // equals on lists checks order as well as content, so the province order is part of what
        // is tested.
        assertEquals(Arrays.asList("北京市", "上海市", "广东省", "浙江省", "江苏省", "四川省"), names(provinces));

        // Index 2 is 广东省 in the list just checked.
        Region guangdong = provinces.get(2);
        // Children are looked up by the province's id; the three cities must come back in this
        // order.
        assertEquals(Arrays.asList("广州市", "深圳市", "佛山市"), names(config.findChildRegions(guangdong.getId())));
        // Looking the province up by its own id must give back the same region.
        assertEquals("广东省", config.queryRegionById(guangdong.getId()).getName());

        List<String> types = new ArrayList<>();
        for (CarTypeData type : config.getCarTypes()) {
            types.add(type.getType());
        }
        assertEquals(Arrays.asList("小型汽车", "大型汽车", "新能源小型车", "摩托车"), types);
    }

    /**
     * Keeps the order of the regions, so comparing names also compares order.
     */
    private static List<String> names(List<Region> regions) {
        List<String> names = new ArrayList<>();
        for (Region region : regions) {
            names.add(region.getName());
        }
        return names;
    }
}
