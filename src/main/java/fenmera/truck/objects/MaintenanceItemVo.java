package fenmera.truck.objects;

/**
 * Maintenance check list shown by CarMaintenanceItemActivity. Each entry is an Item.
 */
public class MaintenanceItemVo {

    /**
     * One check-list entry: the part to check and its replacement interval, both as display text
     * (e.g. "엔진오일 및 필터", "10,000 km").
     */
    public static class Item {
        private String checkListName;
        private String exchangeCycle;

        public String getCheckListName() {
            return checkListName;
        }

        public void setCheckListName(String checkListName) {
            this.checkListName = checkListName;
        }

        public String getExchangeCycle() {
            return exchangeCycle;
        }

        public void setExchangeCycle(String exchangeCycle) {
            this.exchangeCycle = exchangeCycle;
        }
    }
}
