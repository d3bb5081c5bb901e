/*
 * Carries a list of ColumnIndexABean.ListBean items. The reference is stored as given, so later
 * changes made by the sender show through getMsg.
 */
package com.edu.lzdx.liangjianpro.event;

import com.edu.lzdx.liangjianpro.bean.ColumnIndexABean;
import java.util.List;

public class UpdatePlayListEvent {
    private List<ColumnIndexABean.ListBean> msg;

    public UpdatePlayListEvent(List<ColumnIndexABean.ListBean> msg) {
        this.msg = msg;
    }

    public List<ColumnIndexABean.ListBean> getMsg() {
        return msg;
    }
}
