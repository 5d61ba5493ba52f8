package com.dalnetra.cheku.bean;

import java.util.List;

/**
 * App settings from app/config: the home entrance row and the share settings of the mine tab.
 */
public class ConfigBean {
    public List<EntranceBean> entrances;
    /**
     * Null when the reply carries no share settings.
     */
    public ShareBean share;

    public List<EntranceBean> getEntrances() {
        return entrances;
    }

    public ShareBean getShare() {
        return share;
    }

    /**
     * One home entrance. Only status "1" is shown; stype "2" opens the tab named by content
     * (BuyFragment or SellFragment), any other stype opens content as a web address.
     */
    public static class EntranceBean {
        public String name;
        public String iconUrl;
        /**
         * A string; only "1" is shown.
         */
        public String status;
        public String content;
        /**
         * With "2", content holds a tab name, not a web address.
         */
        public String stype;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStype() {
            return stype;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }
    }

    /**
     * Whether the mine tab offers sharing the app, and the title it shares with.
     */
    public static class ShareBean {
        /**
         * false when missing, so the share entry then stays hidden.
         */
        public boolean shareShow;
        public String title;

        public boolean isShareShow() {
            return shareShow;
        }

        public String getTitle() {
            return title;
        }
    }
}
