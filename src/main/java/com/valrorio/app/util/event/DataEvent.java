package com.valrorio.app.util.event;

/**
 * Events about data (login, profile, messages, score, config), posted on the EventBus.
 */
public class DataEvent {

    /**
     * A login succeeded. isSwitchAccount tells whether another user than the last one logged in.
     */
    public static class OnLoginEvent {
        private boolean isSwitchAccount;

        public OnLoginEvent(boolean isSwitchAccount) {
            this.isSwitchAccount = isSwitchAccount;
        }

        public boolean isSwitchAccount() {
            return isSwitchAccount;
        }
    }

    /**
     * The login ended: logged out, or the server no longer knows the session.
     */
    public static class OnLoginInvaildEvent {
    }

    /**
     * The profile was loaded; ids as text.
     */
    public static class OnLoadProfile {
        private String proId;
        private String cityId;

        public OnLoadProfile(String proId, String cityId) {
            this.proId = proId;
            this.cityId = cityId;
        }

        public String getProId() {
            return proId;
        }

        public String getCityId() {
            return cityId;
        }
    }

    /**
     * The user changed the profile; ids as text.
     */
    public static class OnUpdateProfile {
        private String proId;
        private String cityId;

        public OnUpdateProfile(String proId, String cityId) {
            this.proId = proId;
            this.cityId = cityId;
        }

        public String getProId() {
            return proId;
        }

        public String getCityId() {
            return cityId;
        }
    }

    /**
     * The user's score is known.
     */
    public static class OnGetScoreEvent {
        private int score;

        public OnGetScoreEvent(int score) {
            this.score = score;
        }

        public int getScore() {
            return score;
        }
    }

    /**
     * A message was read.
     */
    public static class OnReadMsgEvent {
    }

    /**
     * A push message came in.
     */
    public static class OnReceivedMessageEvent {
    }

    /**
     * The config database was replaced by a newer one.
     */
    public static class OnDBUploadSuccess {
    }
}
