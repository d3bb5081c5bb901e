/*
 * Response whose data list records VIP entries, each an int type with a long createTime and
 * expireTime. Fields have getters only, so getData and getList return null when absent.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class VipRecordBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int type;
            /**
             * Both times are long, so values beyond the int range are kept.
             */
            private long createTime;
            private long expireTime;

            public int getType() {
                return type;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getExpireTime() {
                return expireTime;
            }
        }
    }
}
