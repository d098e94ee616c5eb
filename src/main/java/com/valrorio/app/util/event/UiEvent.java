package com.valrorio.app.util.event;

/**
 * Events between screens, posted on the EventBus.
 */
public class UiEvent {

    /**
     * A vehicle was added.
     */
    public static class AddVehicleEvent {
    }

    /**
     * A driver's licence was added.
     */
    public static class AddLicenseEvent {
    }

    /**
     * An insurance purchase is done: the insurance screens close.
     */
    public static class BuyInsCompleteEvent {
    }

    /**
     * A photo or file finished uploading.
     */
    public static class FileUploadFinish {
    }

    /**
     * The order was placed: the purchase steps close for the order page.
     */
    public static class JumpToOrderInfoFragmentEvent {
    }

    public static class OrderCanceledEvent {
    }

    public static class OrderDeleteEvent {
    }

    /**
     * The order page reloads its order when it shows again.
     */
    public static class OrderDetailReloadEvent {
    }

    /**
     * The order page reloads its order at once.
     */
    public static class OrderDetailReloadNowEvent {
    }

    /**
     * Tells the main service screen whether to reload when it shows again.
     */
    public static class ServiceMainRefreshEvent {
        private boolean isRefresh;

        public ServiceMainRefreshEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        public boolean isRefresh() {
            return isRefresh;
        }
    }

    /**
     * Switches the main screen to the store tab.
     */
    public static class ShowStoreFragmentEvent {
    }
}
