/*
 * Only a namespace for GuardListData, whose public String fields describe one guard;
 * UserGuardListBean lists these.
 */
package com.mm.michat.personal.entity;

/** A list of guards. */
public class MyGuardListContentModel {
    /** One guard. */
    public static class GuardListData {
        public String userid;
        public String nickname;
        public String headpho;
        public String guard_type;
        public String ctime;
        public String validity_desc;
    }
}
