/*
 * Holds a logistics lookup result: status code, tracking number and carrier at top, with a nested
 * Item giving carrier details and a Traces list of Child entries, each a zone, station and time.
 */
package com.android.jhl.bean;

import java.util.List;

/**
 * 物流详情
 */

public class ExpressDetailBean {
    public String sub_code; //为0即正常
    public Item logisticsMsg;
    public String express_number;
    public String logistics;

    /**
     * Item and Child are inner, not static, classes, so building one in code needs an enclosing
     * instance.
     */
    public class Item {
        public String status;
        public String status_detail;
        public String company;
        public String com; //物流公司编号
        public String no;
        public List<Child> Traces;

        public class Child {
            public String zone;
            public String AcceptStation;
            public String AcceptTime;
        }
    }
}
