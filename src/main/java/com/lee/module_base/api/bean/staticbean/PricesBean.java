/*
 * Holds a versioned price table whose info part groups priced entries by name. MEMBER, MIC_URL and
 * MIC_NAME share MEMBERBean, while PROFILE and BACKGROUND each use their own class with the same
 * three fields: a gold price, a validity in days and a service type. There are only plain getters
 * and setters, so nothing here checks or converts a value.
 */
package com.lee.module_base.api.bean.staticbean;

public class PricesBean {

    private String version;
    private InfoBean info;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * A field that was never set stays null, so readers must check an entry before calling
     * getGoldPrice on it.
     */
    public static class InfoBean {

        private MEMBERBean MEMBER;
        private PROFILEBean PROFILE;
        private BACKGROUNDBean BACKGROUND;
        /**
         * Typed as MEMBERBean, so its price fields come from the same class as MEMBER and
         * MIC_NAME.
         */
        private MEMBERBean MIC_URL;
        private MEMBERBean MIC_NAME;

        public MEMBERBean getMIC_URL() {
            return MIC_URL;
        }

        public void setMIC_URL(MEMBERBean MIC_URL) {
            this.MIC_URL = MIC_URL;
        }

        public MEMBERBean getMIC_NAME() {
            return MIC_NAME;
        }

        public void setMIC_NAME(MEMBERBean MIC_NAME) {
            this.MIC_NAME = MIC_NAME;
        }


        public MEMBERBean getMEMBER() {
            return MEMBER;
        }

        public void setMEMBER(MEMBERBean MEMBER) {
            this.MEMBER = MEMBER;
        }

        public PROFILEBean getPROFILE() {
            return PROFILE;
        }

        public void setPROFILE(PROFILEBean PROFILE) {
            this.PROFILE = PROFILE;
        }

        public BACKGROUNDBean getBACKGROUND() {
            return BACKGROUND;
        }

        public void setBACKGROUND(BACKGROUNDBean BACKGROUND) {
            this.BACKGROUND = BACKGROUND;
        }

        /**
         * Same fields as PROFILEBean and MEMBERBean, but the three are separate types, so one
         * cannot be passed where another is expected.
         */
        public static class BACKGROUNDBean {

            /**
             * Primitive ints default to 0 when never set, so a zero price or a zero-day validity
             * can also mean the value was absent.
             */
            private int goldPrice;
            private int validityDay;
            private String serviceType;

            public int getGoldPrice() {
                return goldPrice;
            }

            public void setGoldPrice(int goldPrice) {
                this.goldPrice = goldPrice;
            }

            public int getValidityDay() {
                return validityDay;
            }

            public void setValidityDay(int validityDay) {
                this.validityDay = validityDay;
            }

            public String getServiceType() {
                return serviceType;
            }

            public void setServiceType(String serviceType) {
                this.serviceType = serviceType;
            }
        }

        /**
         * Kept as its own type although its fields match BACKGROUNDBean, so an edit to one does
         * not carry over to the other.
         */
        public static class PROFILEBean {

            /**
             * goldPrice and validityDay read 0 and serviceType reads null until set.
             */
            private int goldPrice;
            private int validityDay;
            private String serviceType;

            public int getGoldPrice() {
                return goldPrice;
            }

            public void setGoldPrice(int goldPrice) {
                this.goldPrice = goldPrice;
            }

            public int getValidityDay() {
                return validityDay;
            }

            public void setValidityDay(int validityDay) {
                this.validityDay = validityDay;
            }

            public String getServiceType() {
                return serviceType;
            }

            public void setServiceType(String serviceType) {
                this.serviceType = serviceType;
            }
        }

        /**
         * Changing a field here changes the shape of the MEMBER, MIC_URL and MIC_NAME entries at
         * once.
         */
        public static class MEMBERBean {

            /**
             * As in the other two classes, the ints read 0 and serviceType reads null until set.
             */
            private int goldPrice;
            private int validityDay;
            private String serviceType;

            public int getGoldPrice() {
                return goldPrice;
            }

            public void setGoldPrice(int goldPrice) {
                this.goldPrice = goldPrice;
            }

            public int getValidityDay() {
                return validityDay;
            }

            public void setValidityDay(int validityDay) {
                this.validityDay = validityDay;
            }

            public String getServiceType() {
                return serviceType;
            }

            public void setServiceType(String serviceType) {
                this.serviceType = serviceType;
            }
        }
    }
}
